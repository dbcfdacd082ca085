/*
 * Robolectric test of the room icon setting. An icon picked in the grid is saved in preferences
 * per room. It shows highlighted in the grid, in white in the icons list and in the room detail,
 * and is still selected after the screen is reopened.
 */
package com.galnotia.smartresidence.fragments;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.providers.AppPreferences;

import org.junit.Test;

public class RoomIconsTest extends SettingsTestCase {

    /**
     * Returns the i-th bound row of the recycler view with the given id.
     */
    private static View row(MainActivity main, int list, int i) {
        return ((RecyclerView) main.findViewById(list)).getChildAt(i);
    }

    @Test
    public void pickedIconShowsInListAndRoomDetailAndSurvivesReopening() {
        MainActivity main = signedIn();
        openSetting(main, R.id.settingItemRoomIcons);
        assertEquals("Living room\nBedroom\n", texts(main.findViewById(R.id.roomsIconsRecyclerView)));
        row(main, R.id.roomsIconsRecyclerView, 0).performClick();
        idle();
        GridView grid = main.findViewById(R.id.roomGridViewIcons);
        // Position 6 of the grid is the ic_letto icon.
        grid.performItemClick(grid.getChildAt(6), 6, 0);
        assertEquals("ic_letto", AppPreferences.getRoomIconNameById(app, "r1"));
        // The picked cell shows the _h drawable, while the lists below show the _w one.
        assertEquals(R.drawable.ic_letto_h, imageRes((ImageView) grid.getChildAt(6)));
        main.findViewById(R.id.backButton).performClick();
        idle();
        assertEquals(R.drawable.ic_letto_w, imageRes(row(main, R.id.roomsIconsRecyclerView, 0).findViewById(R.id.imgRoomIcon)));

        main.findViewById(R.id.action_rooms).performClick();
        idle();
        row(main, R.id.roomsRecyclerView, 0).performClick();
        waitFor("room detail icon", () -> imageRes(main.findViewById(R.id.roomIcon)) == R.drawable.ic_letto_w);

        openSetting(main, R.id.settingItemRoomIcons);
        assertEquals(R.drawable.ic_letto_w, imageRes(row(main, R.id.roomsIconsRecyclerView, 0).findViewById(R.id.imgRoomIcon)));
        row(main, R.id.roomsIconsRecyclerView, 0).performClick();
        idle();
        // After reopening, the grid cell's tag marks that icon as the selected one.
        assertEquals("ic_letto_h", ((GridView) main.findViewById(R.id.roomGridViewIcons)).getChildAt(6).getTag());
    }
}
