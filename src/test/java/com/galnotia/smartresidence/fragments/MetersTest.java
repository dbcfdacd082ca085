/*
 * Robolectric tests of the battery-state settings screen, reached through the SettingsTestCase
 * helpers. A signed-in user sees meters grouped under their room, each with its battery level and
 * a grey background at zero. The setting row is hidden once the RAD cottage gateway is selected.
 * The demo shows its own meters and sends no cloud request.
 */
package com.galnotia.smartresidence.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;

import org.junit.Test;

public class MetersTest extends SettingsTestCase {

    /**
     * Opens the battery-state row from Settings and waits until the list is visible; idle() then
     * lets pending work finish so the rows are bound before callers read their texts.
     */
    private static View meters(MainActivity main) {
        openSetting(main, R.id.settingItemBatteryState);
        View list = main.findViewById(R.id.metersRecyclerView);
        waitFor("meters", () -> list.getVisibility() == View.VISIBLE);
        idle();
        return list;
    }

    @Test
    public void batteryStateShowsMetersPerRoomWithGreyBatteryAtZero() {
        MainActivity main = signedIn();
        // The second valve has no percentage text; it is the zero-charge valve checked below.
        assertEquals("Living room\nThermostatic valve\n80%\nThermostatic valve\n", texts(meters(main)));
        ViewGroup valves = main.findViewById(R.id.innerLayout);
        assertEquals(80, ((ProgressBar) valves.getChildAt(0).findViewById(R.id.batteryProgress)).getProgress());
        // A valve with charge gets no background image; only the zero-charge valve gets the grey
        // one.
        assertNull(((ImageView) valves.getChildAt(0).findViewById(R.id.imgBatterybg)).getDrawable());
        assertEquals(R.drawable.bg_battery_grey, imageRes(valves.getChildAt(1).findViewById(R.id.imgBatterybg)));
    }

    @Test
    public void batteryStateIsHiddenForRadGateways() {
        MainActivity main = signedIn();
        selectCottage(main);
        main.findViewById(R.id.action_settings).performClick();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.settingItemBatteryState).getVisibility());
    }

    @Test
    public void demoBatteryStateShowsMockedMeters() {
        String s = texts(meters(demo()));
        assertTrue(s, s.startsWith("Bambini\nThermostatic valve\n100%\n"));
        assertTrue(cloud.requests().isEmpty());
    }
}
