/*
 * Covers the account and away/home settings screens: logging out, demo mode offline, switching the
 * working mode through the cloud, following a mode changed outside the app, and keeping the icons
 * when the gateway refuses a switch. Each test starts a signed-in or demo main screen and opens a
 * setting. It then clicks views directly and checks preferences, the content provider, the cloud's
 * recorded state and the drawable behind each icon.
 */
package com.galnotia.smartresidence.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.LoginActivity;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;

import org.junit.Test;

public class AccountAndAwayModeTest extends SettingsTestCase {

    @Test
    public void accountShowsUserAndLogoutClearsPreferencesAndDatabase() {
        MainActivity main = signedIn();
        openSetting(main, R.id.settingItemAccount);
        assertTrue(screen(main).contains(USER));

        // Logout must clear the stored user and token and empty the gateway and room tables. It
        // must also finish the activity, so that the next one started is the login screen.
        main.findViewById(R.id.logoutButton).performClick();
        assertNull(AppPreferences.getUsername(app));
        assertNull(AppPreferences.getApiAccessToken(app));
        assertEquals("", gateways("mac_address"));
        assertEquals(0, app.getContentResolver().query(DbContract.RoomEntry.CONTENT_URI, null, null, null, null).getCount());
        assertTrue(main.isFinishing());
        follow(main, LoginActivity.class);
    }

    @Test
    public void demoAccountAndAwayModeWorkWithoutNetwork() {
        MainActivity main = demo();
        openSetting(main, R.id.settingItemAwayHome);
        // In demo mode the switch is stored at once, so no wait is needed before the check.
        main.findViewById(R.id.activateAwayModeBlock).performClick();
        assertTrue(AppPreferences.isAwayWorkingModeSet(app));

        openSetting(main, R.id.settingItemAccount);
        String s = screen(main);
        assertTrue(s, s.contains(main.getString(R.string.demo)) && s.contains(main.getString(R.string.exit_demo_description)));
        // Leaving the demo turns demo mode off and leads to login, and the whole test must not
        // produce a single cloud request.
        main.findViewById(R.id.logoutButton).performClick();
        assertFalse(AppPreferences.isDemoModeEnabled(app));
        follow(main, LoginActivity.class);
        assertTrue(cloud.requests().isEmpty());
    }

    @Test
    public void awayModeShowsStoredModeSendsSwitchesAndHomeLabelFollows() throws Exception {
        MainActivity main = signedIn();
        openSetting(main, R.id.settingItemAwayHome);
        settle(); // the screen's own status request: its answer would overwrite a quicker switch
        // Before any switch the stored mode is normal, so the at-home icon shows its selected
        // drawable.
        assertEquals(R.drawable.ic_at_home_selected, backgroundRes(main.findViewById(R.id.atHomeIcon)));

        main.findViewById(R.id.activateAwayModeBlock).performClick();
        waitFor("away stored", () -> AppPreferences.isAwayWorkingModeSet(app));
        // The cloud's record for the gateway must hold the new mode, which shows the switch was
        // sent and not only stored.
        assertEquals("vacationNoFreeze", cloud.workingMode(MAC));
        main.findViewById(R.id.action_home).performClick();
        // Back on the home screen the away block follows the stored mode: VISIBLE for away,
        // INVISIBLE for normal.
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.awayModeBlock).getVisibility());

        openSetting(main, R.id.settingItemAwayHome);
        settle();
        assertEquals(R.drawable.ic_home_away_selected, backgroundRes(main.findViewById(R.id.awayHomeIcon)));
        main.findViewById(R.id.deactivateAwayModeBlock).performClick();
        waitFor("at home stored", () -> "normal".equals(AppPreferences.getCurrentWorkingMode(app)));
        assertEquals("normal", cloud.workingMode(MAC));
        main.findViewById(R.id.action_home).performClick();
        idle();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.awayModeBlock).getVisibility());
    }

    @Test
    public void awayModeIconsFollowTheModeChangedElsewhere() throws Exception {
        MainActivity main = signedIn();
        // The mode is changed on the cloud side before the screen opens, so only the screen's
        // status read can select the away icon.
        cloud.device(MAC).workingMode = "vacationNoFreeze";
        openSetting(main, R.id.settingItemAwayHome);
        settle();
        assertEquals(R.drawable.ic_home_away_selected, backgroundRes(main.findViewById(R.id.awayHomeIcon)));
        assertEquals(R.drawable.ic_at_home_unselected, backgroundRes(main.findViewById(R.id.atHomeIcon)));
    }

    @Test
    public void awayModeRefusedKeepsIconsOnStoredMode() throws Exception {
        MainActivity main = signedIn();
        openSetting(main, R.id.settingItemAwayHome);
        settle();
        // Taking the gateway offline after the screen settled makes the switch fail with the
        // "gateway offline" message.
        cloud.setDeviceOnline(MAC, false);
        main.findViewById(R.id.activateAwayModeBlock).performClick();
        waitFor("error", () -> "gateway offline".equals(snackbar(main)));
        // A refused switch leaves the stored mode normal, and both icons keep the drawables they
        // had before the tap.
        assertEquals("normal", AppPreferences.getCurrentWorkingMode(app));
        assertEquals(R.drawable.ic_at_home_selected, backgroundRes(main.findViewById(R.id.atHomeIcon)));
        assertEquals(R.drawable.ic_home_away_unselected, backgroundRes(main.findViewById(R.id.awayHomeIcon)));
    }
}
