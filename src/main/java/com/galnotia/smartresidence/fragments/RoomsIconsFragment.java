/*
 * Lists the rooms from a cursor supplied by the host MainActivity and opens an icon picker for the
 * tapped room. onAttach keeps the activity as the source of cursors and navigation, and registers
 * this fragment in the activity's onRoomsIconsFragmentListener field so the activity can push
 * fresh data through swapRoomsCursor. onCreateView builds the list and calls swapRoomsCursor once.
 * That call hands the cursor to the adapter and switches between the list and a blank state. A row
 * tap arrives in onClick(String, String), which replaces the container with SelectRoomIconFragment
 * and passes the room id and name as arguments.
 */
package com.galnotia.smartresidence.fragments;

import android.content.Context;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.adapters.RoomsIconsFragmentAdapter;
import com.galnotia.smartresidence.databinding.FragmentRoomsIconsBinding;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.listeners.OnRoomsIconsFragmentListener;

public class RoomsIconsFragment extends Fragment implements RoomsIconsFragmentAdapter.RoomsIconsAdapterOnClickHandler, OnRoomsIconsFragmentListener {

    /**
     * Scroll target for swapRoomsCursor. It starts as NO_POSITION and becomes 0 on the first swap;
     * nothing here moves it afterwards.
     */
    private int mPosition = RecyclerView.NO_POSITION;

    private FragmentRoomsIconsBinding fragmentRoomsIconsBinding;
    private RoomsIconsFragmentAdapter roomsIconsFragmentAdapter;

    private OnMainActivityListener onMainActivityListener;

    public static RoomsIconsFragment newInstance() {
        return new RoomsIconsFragment();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not MainActivity. The same activity
        // object is both the navigation and cursor source and the holder of this fragment as
        // listener.
        onMainActivityListener = (MainActivity) context;
        ((MainActivity)context).onRoomsIconsFragmentListener = RoomsIconsFragment.this;
    }

    /**
     * The loader stays visible until swapRoomsCursor picks the list or the blank state.
     */
    private void showLoading() {
        fragmentRoomsIconsBinding.roomsIconsRecyclerView.setVisibility(View.INVISIBLE);
        fragmentRoomsIconsBinding.roomsIconsFragmentLoader.setVisibility(View.VISIBLE);
    }

    private void showRoomsDataView() {
        fragmentRoomsIconsBinding.roomsIconsRecyclerView.setVisibility(View.VISIBLE);
        fragmentRoomsIconsBinding.roomsIconsFragmentLoader.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides both the list and the loader, so neither is visible. Used when the cursor is null or
     * empty, and by resetView.
     */
    private void showEmptyRecordsText() {
        fragmentRoomsIconsBinding.roomsIconsRecyclerView.setVisibility(View.INVISIBLE);
        fragmentRoomsIconsBinding.roomsIconsFragmentLoader.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentRoomsIconsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_rooms_icons, container, false);
        View rootView = fragmentRoomsIconsBinding.getRoot();

        fragmentRoomsIconsBinding.singleSettingTopRow.settingPageTitle.setText(getString(R.string.room_icons));
        fragmentRoomsIconsBinding.topBar.backButton.setVisibility(View.VISIBLE);
        fragmentRoomsIconsBinding.topBar.backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onMainActivityListener.goSettingsFragment();
            }
        });

        fragmentRoomsIconsBinding.roomsIconsRecyclerView.setHasFixedSize(true);

        showLoading();

        // Passing this fragment as the click handler is what routes row taps into onClick(String,
        // String).
        roomsIconsFragmentAdapter = new RoomsIconsFragmentAdapter(getContext(), RoomsIconsFragment.this);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        fragmentRoomsIconsBinding.roomsIconsRecyclerView.setLayoutManager(linearLayoutManager);
        fragmentRoomsIconsBinding.roomsIconsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        fragmentRoomsIconsBinding.roomsIconsRecyclerView.setAdapter(roomsIconsFragmentAdapter);

        // Must come after the binding, adapter and layout manager are set, because swapRoomsCursor
        // uses both the adapter and the binding. It also relies on onAttach having stored the
        // listener.
        swapRoomsCursor();

        return rootView;
    }

    /**
     * The "roomId" and "roomName" keys must match the ones SelectRoomIconFragment reads from its
     * arguments.
     */
    @Override
    public void onClick(String selectedRoomId, String selectedRoomNameName) {

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        SelectRoomIconFragment selectRoomIconFragment = SelectRoomIconFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", selectedRoomId);
        bundle.putString("roomName", selectedRoomNameName);
        selectRoomIconFragment.setArguments(bundle);

        // The first two animations play for this replace; the last two play if the transaction is
        // later popped.
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
        fragmentTransaction.replace(R.id.fragment_container, selectRoomIconFragment);
        fragmentTransaction.commit();
    }

    /**
     * Runs from onCreateView and from any holder of this fragment as OnRoomsIconsFragmentListener,
     * so the binding and adapter must already exist. For example, a cursor with 5 rows goes to the
     * adapter, the list scrolls to row 0 and the list is shown; a null cursor still goes to the
     * adapter, but the blank state is shown.
     */
    @Override
    public void swapRoomsCursor() {

        Cursor data = onMainActivityListener.getRoomsCursor();

        roomsIconsFragmentAdapter.swapCursor(data);
        if (mPosition == RecyclerView.NO_POSITION) mPosition = 0;
        fragmentRoomsIconsBinding.roomsIconsRecyclerView.smoothScrollToPosition(mPosition);

        // The null test comes first so getCount is never called on a missing cursor.
        if (data == null || data.getCount() == 0) {
            showEmptyRecordsText();
        } else {
            showRoomsDataView();
        }
    }

    /**
     * isVisible is true only when the fragment is added, not hidden, and its view is attached and
     * visible.
     */
    @Override
    public boolean isVisibleToUser() {
        return this.isVisible();
    }

    /**
     * Needs onCreateView to have run, since the binding is null before that.
     */
    public void resetView() {
        showEmptyRecordsText();
    }
}
