package com.galnotia.smartresidence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotia.smartresidence.activities.LoginActivity;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.fragments.GatewaysFragment;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Opens the main screen as the launcher does for a signed-in user, and reads what it shows. */
public abstract class MainScreenTestCase extends AppTestCase {
    protected ActivityController<MainActivity> controller;

    protected MainActivity openMain() {
        signIn();
        return mainFromLogin(true);
    }

    protected MainActivity mainFromLogin(boolean waitForRooms) {
        LoginActivity login = start(LoginActivity.class);
        waitFor("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        if (waitForRooms) {
            waitFor("rooms", () -> {
                runStartedServices();
                return main.getRoomsCursor() != null && main.getRoomsCursor().getCount() > 0;
            });
        }
        idle();
        return main;
    }

    /** A signed-in user who owns no gateway: main opens the homes screen. */
    protected MainActivity mainWithoutGateways() {
        cloud.addUser("new@example.com", PASSWORD);
        AppPreferences.setUsername(app, "new@example.com");
        AppPreferences.setPassword(app, PASSWORD);
        AppPreferences.setApiAccessToken(app, cloud.issueToken("new@example.com"));
        MainActivity main = mainFromLogin(false);
        waitFor("homes screen", () -> shown(main) instanceof GatewaysFragment);
        return main;
    }

    /** The app goes to background and comes back, its stored session then that many minutes old. */
    protected void backAfter(int sessionMinutes) {
        controller.pause().windowFocusChanged(false).stop();
        age("-session-last-update-date", sessionMinutes);
        controller.restart().resume();
        idle();
    }

    /** Makes a stored update time of the selected gateway that many minutes old. */
    protected void age(String key, int minutes) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong(AppPreferences.getSelectedGatewayMacAddress(app) + key, System.currentTimeMillis() - minutes * 60000L).commit();
    }

    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Clicks the shown view under root whose text is the given one. */
    protected static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            idle();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A tap (dx 0) or a horizontal swipe of dx pixels on the view, then the 0.6 s a card slides. */
    protected static void touch(View view, int dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 50, 0));
        if (dx != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200 + dx / 2f, 50, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200 + dx, 50, 0));
        idleFor(600);
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected static String snackbar(Activity a) {
        idle();
        TextView t = a.findViewById(R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    /** A column of the room's row in the app's database. */
    protected String dbRoom(String id, String column) {
        try (Cursor c = app.getContentResolver().query(DbContract.RoomEntry.buildRoomUriWithId(id),
                new String[]{column}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
