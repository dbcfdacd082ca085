/*
 * Lets the user pick an icon for one room and stores the choice as soon as it is tapped.
 * onCreateView reads the room id and name from the arguments, loads the room's stored icon name
 * from AppPreferences and feeds both to the grid adapter. The highlighted tile is marked in two
 * ways: its tag carries an "_h" suffix, and it shows the drawable of the same suffixed name. A tap
 * turns the old highlight back to the plain tag and drawable, highlights the tapped tile and saves
 * its name. The back button replaces the container with a new RoomsIconsFragment.
 */
package com.galnotia.smartresidence.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.adapters.SettingSelectIconGridAdapter;
import com.galnotia.smartresidence.databinding.FragmentSelectRoomIconBinding;
import com.galnotia.smartresidence.providers.AppPreferences;

public class SelectRoomIconFragment extends Fragment implements View.OnClickListener {

    /**
     * selectedIconName is the name whose tile should be highlighted. When it is null,
     * getSelectedIconName supplies "ic_undefined" instead.
     */
    private String selectedRoomId, selectedRoomName, selectedIconName;

    private FragmentSelectRoomIconBinding fragmentSelectRoomIconBinding;

    public static SelectRoomIconFragment newInstance() {
        return new SelectRoomIconFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentSelectRoomIconBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_room_icon, container, false);
        View rootView = fragmentSelectRoomIconBinding.getRoot();

        // Without arguments, the id and name stay null and are passed on as null.
        if(getArguments() != null) {
            Bundle bundle = getArguments();
            selectedRoomId = bundle.getString("roomId");
            selectedRoomName = bundle.getString("roomName");
        }

        selectedIconName = AppPreferences.getRoomIconNameById(getContext(), selectedRoomId);

        fragmentSelectRoomIconBinding.topBar.backButton.setVisibility(View.VISIBLE);
        fragmentSelectRoomIconBinding.topBar.backButton.setOnClickListener(this);

        fragmentSelectRoomIconBinding.roomName.setText(selectedRoomName);
        fragmentSelectRoomIconBinding.roomGridViewIcons.setAdapter(new SettingSelectIconGridAdapter(getContext(), selectedRoomId, selectedIconName));

        fragmentSelectRoomIconBinding.roomGridViewIcons.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Finds the currently highlighted tile by its "_h" tag. With "ic_kitchen"
                // selected, it looks for "ic_kitchen_h", then restores the tag and drawable
                // "ic_kitchen". The result is null if no child view carries that tag.
                ImageView highlightedImageView = (ImageView) adapterView.findViewWithTag(getSelectedIconName() + "_h");
                if(highlightedImageView != null) {
                    // getIdentifier returns 0 when no drawable has that name.
                    int drawableResourceId = getContext().getResources().getIdentifier(getSelectedIconName(), "drawable", getContext().getPackageName());
                    highlightedImageView.setTag(getSelectedIconName());
                    highlightedImageView.setImageResource(drawableResourceId);
                }

                ImageView clickedImageView = (ImageView) view;
                // This tag is read after the reset above. When the tapped tile was already
                // highlighted, it is the same view, so its tag is plain again here and never gets
                // "_h" twice.
                String spriteName = (String) clickedImageView.getTag();
                int drawableResourceId = getContext().getResources().getIdentifier(spriteName + "_h", "drawable", getContext().getPackageName());
                clickedImageView.setTag(spriteName + "_h");
                clickedImageView.setImageResource(drawableResourceId);

                // Updating the field makes the next tap clear this tile's highlight.
                AppPreferences.setRoomIconNameById(getContext(), selectedRoomId, spriteName);
                selectedIconName = spriteName;
            }
        });

        return rootView;
    }

    /**
     * Used to build the "_h" lookup tag, so the fallback only matches a tile tagged
     * "ic_undefined_h".
     */
    public String getSelectedIconName() {
        return selectedIconName != null ? selectedIconName : "ic_undefined";
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; the replace below sets just enter and exit animations.
        switch (view.getId()){
            case R.id.backButton:
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                RoomsIconsFragment roomsIconsFragment = RoomsIconsFragment.newInstance();
                fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.right_out);
                fragmentTransaction.replace(R.id.fragment_container, roomsIconsFragment);
                fragmentTransaction.commit();
                break;
        }
    }
}
