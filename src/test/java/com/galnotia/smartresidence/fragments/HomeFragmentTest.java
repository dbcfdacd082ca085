/*
 * Tests the home screen, whose arc and text show one room at a time and cycle rooms on a tap and
 * every five seconds. The tests also cover the weather line and the plus, minus and arc drags that
 * set a timed manual temperature. Further cases are the away label, a refused change, demo mode, a
 * RAD system and a room whose temperature is null. Temperature changes are checked in order: the
 * arc moves at once, the cloud request goes out about a second later, and the database then holds
 * the new manual temperature and program.
 */
package com.galnotia.smartresidence.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.galnotia.smartresidence.MainScreenTestCase;
import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.LoginActivity;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;
import com.galnotia.smartresidence.utilities.SeekArc;

import org.junit.Test;

public class HomeFragmentTest extends MainScreenTestCase {
    /**
     * Cloud path of the selected room's manual temperature, read to tell whether a change was
     * sent.
     */
    private static final String MANUAL = "/gateways/" + MAC + "/sessions/" + MAC + "/rooms/r1/manual-temperature";

    private static SeekArc arc(MainActivity main) {
        return main.findViewById(R.id.roomTemperaturesSeekArc);
    }

    private static String screen(MainActivity main) {
        // Text of the shown fragment's views, or "" while no fragment is shown.
        return shown(main) == null ? "" : texts(shown(main).getView());
    }

    /** A finger put down and lifted on the arc where it shows the given progress. */
    private static void drag(SeekArc arc, int progress) {
        // The arc spans 270 degrees starting at 135 for progress 0 to 200. For example, progress
        // 150 gives 135 + 202.5 = 337.5 degrees.
        double a = Math.toRadians(135 + 270.0 * progress / 200);
        // The touch point lies 80% of half the view's smaller side away from its centre.
        float r = 0.8f * Math.min(arc.getWidth(), arc.getHeight()) / 2;
        float x = arc.getWidth() / 2f + r * (float) Math.cos(a), y = arc.getHeight() / 2f + r * (float) Math.sin(a);
        long t = SystemClock.uptimeMillis();
        arc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point, 50 ms apart, with no move event in between.
        arc.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void showsCurrentRoomChangingOnTapAndEveryFiveSecondsWithWeather() throws Exception {
        MainActivity main = openMain();
        waitFor("weather", () -> {
            runStartedServices();
            return screen(main).contains("7.5 °C outside") && screen(main).contains("LIVING ROOM\n21.5°");
        });
        settle();
        assertEquals(R.drawable.ic_weather_rain, shadowOf(((ImageView) main.findViewById(R.id.weatherIcon)).getDrawable()).getCreatedFromResId());
        // Living room's 21.5° shows as progress 120.
        assertEquals(120, arc(main).getProgress());
        assertEquals(R.drawable.ic_warming_on, shadowOf(((ImageView) main.findViewById(R.id.poweringIcon)).getDrawable()).getCreatedFromResId());
        tap(main, R.id.insideSeekArcRoomInfoContainer);
        assertTrue(screen(main).contains("BEDROOM\n19.0°"));
        assertEquals(50, arc(main).getProgress());
        // After five seconds the display cycles from Bedroom back to Living room, and the away
        // block stays hidden in normal mode.
        idleFor(5000);
        assertTrue(screen(main).contains("LIVING ROOM\n21.5°"));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.awayModeBlock).getVisibility());
    }

    @Test
    public void plusAndDragSendTimedManualTemperatureThenDatabaseThenArc() {
        MainActivity main = openMain();
        tap(main, R.id.increaseTemperatureButton);
        tap(main, R.id.increaseTemperatureButton);
        // Each tap moves the arc by 5 at once, so two taps take 120 to 130.
        assertEquals(130, arc(main).getProgress());
        idleFor(900);
        // Nothing is sent at 900 ms; the request goes out by 1000 ms after the last tap.
        assertNull(cloud.lastRequest(MANUAL));
        idleFor(100);
        // Progress 130 is sent and stored as 230 with the program set to timedManual, and the arc
        // keeps 130.
        waitFor("database", () -> "230".equals(dbRoom("r1", "manual_temperature")));
        assertEquals("timedManual", cloud.room(MAC, "r1").activeProgram);
        assertEquals(230, cloud.room(MAC, "r1").manualTemperature);
        assertEquals("timedManual", dbRoom("r1", "active_program"));
        assertEquals(130, arc(main).getProgress());

        // A drag to 150 follows the same path and ends as 250 in the cloud and the database.
        drag(arc(main), 150);
        waitFor("dragged temperature", () -> "250".equals(dbRoom("r1", "manual_temperature")));
        assertEquals(250, cloud.room(MAC, "r1").manualTemperature);
        assertEquals(150, arc(main).getProgress());
    }

    @Test
    public void awayLabelWhileWorkingModeIsAway() {
        cloud.device(MAC).workingMode = "vacationNoFreeze";
        MainActivity main = openMain();
        waitFor("away label", () -> main.findViewById(R.id.awayModeBlock).getVisibility() == View.VISIBLE);
        // In away mode the arc is GONE while the away block is visible.
        assertEquals(View.GONE, arc(main).getVisibility());
    }

    @Test
    public void refusedTemperatureResetsArcAndShowsMessage() {
        cloud.room(MAC, "r1").manualTemperature = 250; // not the column of the room's comfort program
        MainActivity main = openMain();
        cloud.setDeviceOnline(MAC, false);
        tap(main, R.id.decreaseTemperatureButton);
        // The arc moves to 115 first, then returns to 120 once the offline gateway refuses; the
        // stored program stays comfort.
        assertEquals(115, arc(main).getProgress());
        idleFor(1000);
        waitFor("message", () -> "gateway offline".equals(snackbar(main)));
        assertEquals(120, arc(main).getProgress());
        assertEquals("comfort", dbRoom("r1", "active_program"));
    }

    @Test
    public void demoSetsTemperatureOnlyInDatabase() {
        LoginActivity login = start(LoginActivity.class);
        // Enters demo mode from login; the plus tap there is stored as 225 with timedManual and
        // sends no cloud request.
        clickText(login.getWindow().getDecorView(), "Try the demo");
        MainActivity main = follow(login, MainActivity.class);
        waitFor("demo room", () -> screen(main).contains("BEDROOM\n21.4°"));
        tap(main, R.id.increaseTemperatureButton);
        idleFor(1000);
        assertEquals("225", dbRoom("kdPNfVNJl8pVM2AnKgzJ", "manual_temperature"));
        assertEquals("timedManual", dbRoom("kdPNfVNJl8pVM2AnKgzJ", "active_program"));
        assertTrue(cloud.requests().isEmpty());
    }

    @Test
    public void plusOnRadSystemGoesOnAboveThirtyDegrees() {
        cloud.addRoom(MAC2, "k1", "Kitchen", 234, 55, true, true, "comfort", 320, 170, 150);
        AppPreferences.setSelectedGatewayMacAddress(app, MAC2);
        // The RAD system type is set before the screen opens; there, 220 plus one tap becomes 225
        // and is stored as 325.
        AppPreferences.setSelectedGatewaySystemType(app, "RAD");
        MainActivity main = openMain();
        assertEquals(220, arc(main).getProgress());
        tap(main, R.id.increaseTemperatureButton);
        assertEquals(225, arc(main).getProgress());
        idleFor(1000);
        waitFor("database", () -> "325".equals(dbRoom("k1", "manual_temperature")));
    }

    @Test
    public void roomWithoutTemperatureKeepsTheRoomsCycling() {
        MainActivity main = openMain();
        ContentValues values = new ContentValues();
        values.putNull("temperature");
        app.getContentResolver().update(DbContract.RoomEntry.buildRoomUriWithId("r2"), values, null, null);
        // Waits until Bedroom, at position 1, reads null in column 2, the column the test cleared,
        // before tapping to show it.
        waitFor("bedroom without temperature", () -> main.getRoomsCursor().moveToPosition(1) && main.getRoomsCursor().isNull(2));
        tap(main, R.id.insideSeekArcRoomInfoContainer);
        assertTrue(screen(main).contains("BEDROOM"));
        // A room with no temperature must not stop the five-second cycle.
        idleFor(5000);
        assertTrue(screen(main).contains("LIVING ROOM\n21.5°"));
    }

    @Test
    public void leavingRightAfterPlusSendsNothingAndRestartsTheRefresh() throws Exception {
        MainActivity main = openMain();
        tap(main, R.id.increaseTemperatureButton);
        // Leaving before the one-second delay ends must send nothing, and the periodic room
        // refresh must be running again afterwards.
        tap(main, R.id.action_rooms);
        idleFor(1000);
        settle();
        assertNull(cloud.lastRequest(MANUAL));
        assertTrue(MainActivity.isPeriodicallySetCurrentRoomCursorIndexStarted);
    }
}
