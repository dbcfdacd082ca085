/*
 * Robolectric tests of the room detail screen, driven through the mode switch, the temperature bar
 * and the side program cards. Each change must reach the fake cloud API and then the rooms
 * database. A refused change must put the switch, bar and cards back to their previous state. In
 * demo mode only the database changes. A program changed directly in the database must be shown
 * without being sent back to the API.
 */
package com.galnotia.smartresidence.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galnotia.smartresidence.MainScreenTestCase;
import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.LoginActivity;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.providers.DbContract;

import org.junit.Test;

public class RoomDetailFragmentTest extends MainScreenTestCase {
    private MainActivity main;

    /**
     * Opens the rooms tab and taps a row, then polls until the switch exists and is visible,
     * because the detail fragment is attached asynchronously.
     */
    private void openDetail(int row) {
        tap(main, R.id.action_rooms);
        ((RecyclerView) main.findViewById(R.id.roomsRecyclerView)).getChildAt(row).performClick();
        waitFor("detail", () -> main.findViewById(R.id.temperatureModeSwitch) != null
                && main.findViewById(R.id.temperatureModeSwitch).getVisibility() == View.VISIBLE);
    }

    private CompoundButton modeSwitch() {
        return main.findViewById(R.id.temperatureModeSwitch);
    }

    private SeekBar bar() {
        return main.findViewById(R.id.manualTemperatureSeekBar);
    }

    private String central() {
        return ((TextView) main.findViewById(R.id.centralTemperatureTitle)).getText().toString();
    }

    /** A drag of the temperature bar to the given step (0.5° each from 10°). */
    private void slide(int units) {
        // Calling the listener's start and stop tracking around setProgress reproduces a finished
        // user drag, not just a bare progress change.
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar()).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar());
        bar().setProgress(units);
        l.onStopTrackingTouch(bar());
        idle();
    }

    @Test
    public void manualSwitchAndBarSetTheRoomThroughApiThenDatabase() {
        main = openMain();
        openDetail(0);
        // Turning manual on keeps the room's 22.0° manual temperature, stored in tenths as 220.
        modeSwitch().performClick();
        waitFor("manual", () -> "manual".equals(dbRoom("r1", "active_program")));
        assertEquals("manual", cloud.room(MAC, "r1").activeProgram);
        assertEquals(220, cloud.room(MAC, "r1").manualTemperature);
        assertEquals("220", dbRoom("r1", "manual_temperature"));

        // 30 steps of 0.5° from 10° give 25.0°, which the API and the database hold as 250.
        slide(30);
        waitFor("bar temperature", () -> "250".equals(dbRoom("r1", "manual_temperature")));
        assertEquals(250, cloud.room(MAC, "r1").manualTemperature);

        // Turning manual off goes back to the scheduled program, here comfort.
        modeSwitch().performClick();
        waitFor("scheduled program", () -> "comfort".equals(dbRoom("r1", "active_program")));
        assertEquals("comfort", cloud.room(MAC, "r1").activeProgram);
    }

    @Test
    public void tappedOrSwipedSideCardBecomesTheRoomProgram() {
        main = openMain();
        openDetail(0);
        assertEquals("COMFORT", central());
        // A touch with no movement on the right card selects eco. The -300 move below swipes the
        // cards on to standby.
        touch(main.findViewById(R.id.rightTemperatureContainer), 0);
        waitFor("eco", () -> "eco".equals(dbRoom("r1", "active_program")) && "ECO".equals(central()));
        assertEquals("eco", cloud.room(MAC, "r1").activeProgram);
        touch(main.findViewById(R.id.rightTemperatureContainer), -300);
        waitFor("standby", () -> "standby".equals(dbRoom("r1", "active_program")) && "STANDBY".equals(central()));
        assertEquals("standby", cloud.room(MAC, "r1").activeProgram);
    }

    @Test
    public void refusedChangesPutSwitchBarAndCardsBack() throws Exception {
        // r2 starts in manual, so its detail opens with the switch checked.
        cloud.room(MAC, "r2").activeProgram = "manual";
        main = openMain();
        openDetail(0);
        // With the gateway offline, every change below is refused by the API.
        cloud.setDeviceOnline(MAC, false);
        touch(main.findViewById(R.id.rightTemperatureContainer), 0);
        waitFor("message", () -> "gateway offline".equals(snackbar(main)));
        assertEquals("COMFORT", central());
        // The card keeps its touch listener after the refusal, so it can still be used.
        assertNotNull(shadowOf((View) main.findViewById(R.id.rightTemperatureContainer)).getOnTouchListener());
        assertEquals("comfort", dbRoom("r1", "active_program"));
        modeSwitch().performClick();
        settle();
        assertFalse(modeSwitch().isChecked());

        openDetail(1);
        assertTrue(modeSwitch().isChecked());
        slide(30);
        // Progress 22 is 21.0°, the stored 210, so the refused drag put the bar back.
        waitFor("bar back", () -> bar().getProgress() == 22);
        // Counts r2's requests before the click, so the next check proves that the click sent
        // exactly one more.
        long sent = cloud.requests().stream().filter(r -> r.path.contains("/rooms/r2/")).count();
        modeSwitch().performClick();
        settle();
        assertTrue(modeSwitch().isChecked());
        assertEquals(sent + 1, cloud.requests().stream().filter(r -> r.path.contains("/rooms/r2/")).count());
        assertEquals("manual", dbRoom("r2", "active_program"));
        assertEquals("210", dbRoom("r2", "manual_temperature"));
    }

    @Test
    public void demoChangesOnlyTheDatabase() {
        LoginActivity login = start(LoginActivity.class);
        clickText(login.getWindow().getDecorView(), "Try the demo");
        main = follow(login, MainActivity.class);
        // Polls until the demo rooms are loaded, since openDetail taps the first row.
        waitFor("demo rooms", () -> main.getRoomsCursor() != null && main.getRoomsCursor().getCount() > 0);
        openDetail(0);
        modeSwitch().performClick();
        // Gives any request time to be sent before checking that none went out.
        idleFor(1000);
        assertEquals("manual", dbRoom("kdPNfVNJl8pVM2AnKgzJ", "active_program"));
        assertTrue(cloud.requests().isEmpty());
    }

    /**
     * Updating through the content resolver stands for a change made elsewhere. settle() then lets
     * any echo reach the API before the check that r1 got no request.
     */
    @Test
    public void programChangedElsewhereIsShownWithoutBeingSent() throws Exception {
        main = openMain();
        openDetail(0);
        ContentValues values = new ContentValues();
        values.put("active_program", "manual");
        app.getContentResolver().update(DbContract.RoomEntry.buildRoomUriWithId("r1"), values, null, null);
        waitFor("switch on", () -> modeSwitch().isChecked());
        settle();
        assertFalse(cloud.requests().stream().anyMatch(r -> r.path.contains("/rooms/r1/")));
    }
}
