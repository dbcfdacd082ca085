/*
 * Drives the main screen for a gateway set to "wifi" mode with a local IP. It checks that the
 * status read, a room program change, a plus-tap manual temperature and the away working mode all
 * go to the gateway's own HTTP paths. The cloud never receives a session request along the way.
 * The gateway keeps the last request per path, and the test waits on the UI, the database and
 * preferences before reading those records.
 */
package com.galnotia.smartresidence.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.galnotia.smartresidence.MainScreenTestCase;
import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.providers.AppPreferences;

import org.junit.Test;

public class WifiModeTest extends MainScreenTestCase {
    /**
     * Returns the body of the last request the gateway got on the path, or null when none arrived,
     * so it can be polled inside waitFor.
     */
    private String body(String path) {
        return device.lastRequest(path) == null ? null : device.lastRequest(path).body;
    }

    @Test
    public void wifiGatewayIsCommandedOnItsIpWithoutCloudSession() {
        AppPreferences.setGatewayConnectionModeByMacAddress(app, MAC, "wifi");
        AppPreferences.setGatewayWifiIpByMacAddress(app, MAC, "127.0.0.1");
        MainActivity main = openMain();
        assertTrue(texts(shown(main).getView()).contains("STUDIO\n20.5°"));
        assertEquals("GET", device.lastRequest("/trm/sys/0/system/status").method);
        assertTrue(cloud.requests().stream().noneMatch(r -> r.path.contains("/sessions")));

        tap(main, R.id.action_rooms);
        ((RecyclerView) main.findViewById(R.id.roomsRecyclerView)).getChildAt(0).performClick();
        waitFor("detail", () -> main.findViewById(R.id.rightTemperatureContainer) != null);
        // Touching the right temperature container in the room detail picks a program, which the
        // test expects to arrive as eco.
        touch(main.findViewById(R.id.rightTemperatureContainer), 0);
        waitFor("program", () -> "{\"program\":\"eco\"}".equals(body("/trm/sys/0/rooms/w1")));

        tap(main, R.id.action_home);
        tap(main, R.id.increaseTemperatureButton);
        // The plus tap is sent only after a pause, so the test idles a second before polling the
        // database for the new value.
        idleFor(1000);
        waitFor("manual temperature", () -> "160".equals(dbRoom("w1", "manual_temperature")));
        assertEquals("{\"program\":\"timedManual\",\"manualTemperature\":160}", body("/trm/sys/0/rooms/w1"));

        tap(main, R.id.action_settings);
        tap(main, R.id.settingItemAwayHome);
        // The screen reads the working mode when it opens; tapping away only after that read is
        // stored keeps its answer from landing after the switch.
        waitFor("working mode read", () -> "normal".equals(AppPreferences.getCurrentWorkingMode(app)));
        tap(main, R.id.activateAwayModeBlock);
        waitFor("working mode", () -> AppPreferences.isAwayWorkingModeSet(app));
        assertEquals("{\"workingMode\":\"vacationNoFreeze\"}", body("/trm/sys/0/status/workingmode"));
        assertEquals("vacationNoFreeze", device.workingMode());
        // Checked again at the end, so that no step of the flow, not only start-up, asked the
        // cloud for a session.
        assertTrue(cloud.requests().stream().noneMatch(r -> r.path.contains("/sessions")));
    }
}
