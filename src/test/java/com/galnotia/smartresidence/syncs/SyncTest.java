/*
 * Robolectric tests of the background sync. Fired alarms start the sync services, whose results
 * land in the rooms and gateways tables and in AppPreferences. A session check with a session that
 * is due runs at once, with no alarm. A sync refused for revoked tokens raises the
 * authorization-failed flag.
 */
package com.galnotia.smartresidence.syncs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.database.Cursor;

import com.galnotia.smartresidence.MainScreenTestCase;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class SyncTest extends MainScreenTestCase {
    /** Fires every alarm the app has set, as the system would when they are due. */
    private void fireAlarms() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(a);
        }
        // Lets the work posted by the fired alarms run before the caller polls.
        idle();
    }

    private int gateways() {
        try (Cursor c = app.getContentResolver().query(DbContract.GatewayEntry.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void alarmsRunTheSyncServiceIntoDatabaseAndPreferences() {
        MainActivity main = openMain();
        // Schedules the alarms that fireAlarms triggers below.
        main.startPeriodicallyRefreshGateways();
        cloud.room(MAC, "r1").temperature = 230;
        cloud.device(MAC).opMode = "summer";
        cloud.setWeather(LAT, LON, 9.0, "snow");
        cloud.addDevice("AA0000000003", "SN-3", "TRV", true);
        cloud.addGateway(USER, "AA0000000003", "Chalet", null, null);
        // Backdates the saved last-update times so the system and session refreshes are due when
        // the alarms fire.
        age("-system-last-update-date", 6);
        age("-session-last-update-date", 13);
        String put = "/gateways/" + MAC + "/sessions/" + MAC;
        fireAlarms();
        waitFor("synced data", () -> {
            // Each poll runs the services the alarms started, since they do not run by themselves
            // under the test.
            runStartedServices();
            return "230".equals(dbRoom("r1", "temperature")) && "snow".equals(AppPreferences.getWeatherIcon(app))
                    && gateways() == 3 && cloud.lastRequest(put) != null && AppPreferences.isSessionStillValid(app);
        });
        assertEquals("summer", AppPreferences.getCurrentOpMode(app));
        assertEquals("9.0", AppPreferences.getWeatherTemperature(app));
        assertEquals("PUT", cloud.lastRequest(put).method);
        // After the session was renewed, no session action is left pending.
        assertNull(AppPreferences.getSessionAction(app));
    }

    @Test
    public void sessionCheckRunsAtOnceWhenTheGatewayHasASession() {
        MainActivity main = openMain();
        // Stopping first means the restart below must run the check itself, with the session
        // already aged.
        main.stopPeriodicallySessionCheck();
        age("-session-last-update-date", 13);
        main.startPeriodicallySessionCheck();
        String put = "/gateways/" + MAC + "/sessions/" + MAC;
        waitFor("renewal without an alarm", () -> {
            runStartedServices();
            return cloud.lastRequest(put) != null;
        });
        assertEquals("PUT", cloud.lastRequest(put).method);
    }

    @Test
    public void unauthorizedSyncRaisesTheAuthorizationFlag() {
        openMain();
        // With its tokens revoked the user's next sync is refused, and that refusal must set the
        // flag.
        cloud.revokeTokens(USER);
        fireAlarms();
        waitFor("flag", () -> {
            runStartedServices();
            return AppPreferences.isAuthorizationFailed(app);
        });
    }
}
