package com.galnotia.smartresidence.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotia.smartresidence.MainScreenTestCase;
import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.LoginActivity;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;

import java.util.ArrayList;

/** Reaches the main screen as the app does (saved log-in or demo) and the settings rows from there. */
public abstract class SettingsTestCase extends MainScreenTestCase {

    /** Saved credentials: login fetches the gateways, main opens a session and the rooms sync. */
    protected MainActivity signedIn() {
        MainActivity main = openMain();
        waitFor("session", () -> cloud.hasSession(AppPreferences.getSelectedGatewayMacAddress(app)));
        return main;
    }

    /** "Try the demo" on the login screen. */
    protected MainActivity demo() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, login.getString(R.string.login_try_demo));
        MainActivity main = follow(login, MainActivity.class);
        waitFor("demo home", () -> main.getSelectedGateway() != null
                && main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        return main;
    }

    /** Bottom navigation Settings, then the settings row. */
    protected static void openSetting(MainActivity main, int rowId) {
        main.findViewById(R.id.action_settings).performClick();
        idle();
        main.findViewById(rowId).performClick();
        idle();
    }

    /** Homes: taps the other gateway, "Cottage", and waits for its session. */
    protected void selectCottage(MainActivity main) {
        openSetting(main, R.id.settingItemHousing);
        ((RecyclerView) main.findViewById(R.id.gatewaysRecyclerView)).getChildAt(0).performClick();
        idleFor(100);
        waitFor("Cottage's session", () -> cloud.hasSession(MAC2));
    }

    protected static String screen(Activity a) {
        idle();
        return texts(a.getWindow().getDecorView());
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void tap(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        idle();
    }

    /** The drawable resource an image view or a view's background was last given. */
    protected static int imageRes(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    protected static int backgroundRes(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** One column of the gateway rows, ordered by MAC. */
    protected String gateways(String column) {
        StringBuilder b = new StringBuilder();
        try (Cursor c = app.getContentResolver().query(DbContract.GatewayEntry.CONTENT_URI,
                new String[]{column}, null, null, "mac_address")) {
            while (c.moveToNext()) b.append(c.getString(0)).append(' ');
        }
        return b.toString().trim();
    }

    /** A column of the gateway row with that MAC, or null without one. */
    protected String gateway(String mac, String column) {
        try (Cursor c = app.getContentResolver().query(DbContract.GatewayEntry.CONTENT_URI,
                new String[]{column}, "mac_address = ?", new String[]{mac}, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
