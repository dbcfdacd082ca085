/*
 * Lists the rooms in a RecyclerView, taking the cursor from the main activity rather than loading
 * it itself. On attach it registers as the activity's rooms listener, so the activity can call
 * swapRoomsCursor whenever new room data arrives; the view also calls it once when created.
 * Tapping a room opens RoomDetailFragment on the back stack, with that room's content URI in its
 * arguments. A loader view shows until the first swap, then either the list or nothing, depending
 * on whether the cursor has rows.
 */
package com.galnotia.smartresidence.fragments;

import android.content.Context;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.adapters.RoomsFragmentAdapter;
import com.galnotia.smartresidence.databinding.FragmentRoomsBinding;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.listeners.OnRoomsFragmentListener;
import com.galnotia.smartresidence.providers.DbContract;
import com.galnotia.smartresidence.utilities.Utils;

public class RoomsFragment extends Fragment
		implements RoomsFragmentAdapter.RoomsAdapterOnClickHandler,
		OnRoomsFragmentListener {

	/*
	This fragment shows to the user a list view with his rooms
	 */
	public static final String BUNDLE_ROOM_URI_KEY = "room_uri";
	private RoomsFragmentAdapter roomsFragmentAdapter;
	private FragmentRoomsBinding fragmentRoomsBinding;
	private OnMainActivityListener onMainActivityListener;
	/**
	 * Scroll target for each swap; it starts at NO_POSITION and is set to 0 on the first swap.
	 */
	private int mPosition = RecyclerView.NO_POSITION;


	public RoomsFragment() {
	}


	public static RoomsFragment newInstance() {
		return new RoomsFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The context must be a MainActivity, and storing this fragment there is how the activity
		// reaches swapRoomsCursor.
		this.onMainActivityListener = (MainActivity) context;
		((MainActivity) context).onRoomsFragmentListener = this;
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		this.fragmentRoomsBinding = DataBindingUtil.inflate(inflater,
				R.layout.fragment_rooms, container, false);
		View rootView = fragmentRoomsBinding.getRoot();
		this.fragmentRoomsBinding.topBar.connectionModeIcon.setImageResource(Utils.getActiveConnectionModeHomeIcon(getContext()));
		this.fragmentRoomsBinding.topBar.connectionModeIcon.setVisibility(View.VISIBLE);
		// The loader stays visible until swapRoomsCursor below picks the list or the empty state.
		showLoading();
		roomsFragmentAdapter = new RoomsFragmentAdapter(getContext(), this);
		fragmentRoomsBinding.roomsRecyclerView.setHasFixedSize(true);
		LinearLayoutManager llm = new LinearLayoutManager(getContext());
		fragmentRoomsBinding.roomsRecyclerView.setLayoutManager(llm);
		fragmentRoomsBinding.roomsRecyclerView.setItemAnimator(new DefaultItemAnimator());
		fragmentRoomsBinding.roomsRecyclerView.setAdapter(roomsFragmentAdapter);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
				LinearLayoutManager.VERTICAL);
		Drawable horizontalDivider = ContextCompat.getDrawable(getContext(), R.drawable.rooms_recycler_view_devider);
		dividerItemDecoration.setDrawable(horizontalDivider);
		fragmentRoomsBinding.roomsRecyclerView.addItemDecoration(dividerItemDecoration);
		// Alternates row backgrounds by adapter position, grey for even and black for odd; the
		// offsets stay as the base class sets them.
		fragmentRoomsBinding.roomsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				if(parent.getChildAdapterPosition(view)%2==0){
					view.setBackgroundResource(R.color.grey);
				}else{
					view.setBackgroundResource(R.color.black);
				}
			}
		});
		// Fills the list from whatever cursor the activity holds now, before any later swap
		// arrives.
		swapRoomsCursor();

		return rootView;
	}


	/**
	 * This method will make the loading indicator visible and the data view hidden.
	 */
	private void showLoading() {
		fragmentRoomsBinding.roomsRecyclerView.setVisibility(View.INVISIBLE);
		fragmentRoomsBinding.roomsFragmentLoader.setVisibility(View.VISIBLE);
	}

	/**
	 * This method will make the View for the rooms data visible and
	 * hide the loading indicator.
	 */
	private void showRoomsDataView() {
		fragmentRoomsBinding.roomsRecyclerView.setVisibility(View.VISIBLE);
		fragmentRoomsBinding.roomsFragmentLoader.setVisibility(View.INVISIBLE);
	}

	/**
	 * Hides both the list and the loader; resetView uses it too.
	 */
	private void showEmptyRecordsText() {
		fragmentRoomsBinding.roomsRecyclerView.setVisibility(View.INVISIBLE);
		fragmentRoomsBinding.roomsFragmentLoader.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(String roomId) {
		// Only the URI string is passed to the detail fragment, which parses it back in
		// onActivityCreated.
		Uri uriForRoomToOpen = DbContract.RoomEntry.buildRoomUriWithId(roomId);
		RoomDetailFragment roomDetailFragment = RoomDetailFragment.newInstance();
		Bundle roomDetailBundleArgs = new Bundle();
		roomDetailBundleArgs.putString(BUNDLE_ROOM_URI_KEY, uriForRoomToOpen.toString());
		roomDetailFragment.setArguments(roomDetailBundleArgs);
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Four animations: enter and exit for this change, and the reverse pair used when the back
		// stack is popped.
		fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.left_out,
				R.anim.left_in, R.anim.right_out);
		fragmentTransaction.replace(R.id.fragment_container, roomDetailFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}


	@Override
	public void swapRoomsCursor() {
		// Called from onCreateView and by the activity; the adapter gets the cursor even when it
		// is null or empty.
		Cursor rooms = onMainActivityListener.getRoomsCursor();
		roomsFragmentAdapter.swapCursor(rooms);
		if (mPosition == RecyclerView.NO_POSITION) mPosition = 0;
		fragmentRoomsBinding.roomsRecyclerView.smoothScrollToPosition(mPosition);
		// A missing, empty or closed cursor hides both the list and the loader.
		if (rooms == null || rooms.getCount() == 0 || rooms.isClosed()) {
			showEmptyRecordsText();
		}else{
			showRoomsDataView();
		}
	}

	/**
	 * Clears the screen without swapping a cursor.
	 */
	public void resetView(){
		showEmptyRecordsText();
	}
}
