/*
 * Tests the launcher screen, which is the login form. With nothing stored it shows the form. With
 * saved credentials or demo mode it moves on to the main screen without input. A typed login gets
 * a token, fetches the gateways into the database and then starts main. The launch and tap helpers
 * are package-visible, and the help and register tests reuse them.
 */
package com.galnotia.smartresidence.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galnotia.smartresidence.AppTestCase;
import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class LoginActivityTest extends AppTestCase {

    /**
     * Asserts that the manifest's launch intent targets LoginActivity, then builds the activity
     * from that intent, so it starts as the launcher would start it.
     */
    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, i).setup().get();
    }

    private String gatewayMacs() {
        StringBuilder b = new StringBuilder();
        // Sorted by mac_address and joined with single spaces, so an assert compares one ordered
        // string; an empty table gives an empty string after the trim.
        try (Cursor c = app.getContentResolver().query(DbContract.GatewayEntry.CONTENT_URI,
                new String[]{"mac_address"}, null, null, "mac_address")) {
            while (c.moveToNext()) b.append(c.getString(0)).append(' ');
        }
        return b.toString().trim();
    }

    private static void waitForStart(Activity a) {
        // Polls, because the next activity starts only after the background login or gateway fetch
        // is done.
        waitFor("next activity", () -> shadowOf(a).peekNextStartedActivity() != null);
    }

    /** Follows to the main screen and lets its loaders settle until a fragment shows. */
    private static MainActivity main(Activity from) {
        MainActivity m = follow(from, MainActivity.class);
        // Following is not enough: the container receives its fragment later, once the main
        // screen's loaders finish.
        waitFor("main screen", () -> m.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        return m;
    }

    private static String screen(Activity a) {
        // Runs pending main-looper work first, so that newly set error texts are in the views
        // being read.
        idle();
        return texts(a.getWindow().getDecorView());
    }

    /** Types into the login form and taps the button with the given text. */
    private static void login(Activity a, String user, String pwd, boolean remember) {
        ((EditText) a.findViewById(R.id.usernameInput)).setText(user);
        ((EditText) a.findViewById(R.id.passwordInput)).setText(pwd);
        ((CheckBox) a.findViewById(R.id.rememberCredentialsCheckbox)).setChecked(remember);
        tap(a, a.getString(R.string.login_button));
    }

    /**
     * Matches views by their visible text and requires exactly one match, so a missing or
     * duplicated label fails with the text as the message instead of clicking the wrong view.
     */
    static void tap(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    @Test
    public void startShowsFormThenWithSavedCredentialsFetchesGatewaysAndOpensMain() {
        Activity form = launch();
        assertTrue(screen(form).contains(app.getString(R.string.login_button)));
        // With nothing stored, the form stays and no other activity is started.
        assertNull(shadowOf(form).peekNextStartedActivity());

        // With credentials now stored, a second launch leaves the form at once and fetches the
        // gateways before main starts.
        signIn();
        Activity a = launch();
        waitForStart(a);
        assertEquals(MAC2 + " " + MAC, gatewayMacs());
        main(a);
    }

    @Test
    public void startInDemoModeOpensMainAtOnce() {
        AppPreferences.setDemoMode(app, true);
        Activity a = launch();
        // The login screen is already finishing right after setup, and no gateway request is ever
        // made.
        assertTrue(a.isFinishing());
        main(a);
        assertNull(cloud.lastRequest("/gateways"));
    }

    @Test
    public void logInStoresTokenAndPasswordAndGatewaysThenOpensMain() {
        Activity a = launch();
        login(a, USER, PASSWORD, true);
        waitForStart(a);
        String token = AppPreferences.getApiAccessToken(app);
        // The stored token keeps its Bearer prefix, and the gateway request sends exactly that
        // string as its Authorization header.
        assertTrue(token, token.startsWith("Bearer "));
        assertEquals(token, cloud.lastRequest("/gateways").header("Authorization"));
        assertEquals(USER, AppPreferences.getUsername(app));
        assertEquals(PASSWORD, AppPreferences.getPassword(app));
        assertEquals(MAC2 + " " + MAC, gatewayMacs());
        main(a);
    }

    @Test
    public void demoFillsMockedGatewaysAndRoomsAndHomeShowsFirstRoom() {
        Activity a = launch();
        tap(a, a.getString(R.string.login_try_demo));
        assertTrue(AppPreferences.isDemoModeEnabled(app));
        // These are the three mocked gateways in sorted order, written without any request.
        assertEquals("189CBF1C1DA6 2DB88E3A39DE DEB06BF4C976", gatewayMacs());
        MainActivity m = follow(a, MainActivity.class);
        // The home screen shows room names in upper case.
        String room = app.getString(R.string.bedroom).toUpperCase();
        waitFor("first mocked room on home", () -> screen(m).contains(room));
        try (Cursor c = app.getContentResolver().query(DbContract.RoomEntry.CONTENT_URI, null, null, null, null)) {
            // Demo mode stores seven mocked rooms.
            assertEquals(7, c.getCount());
        }
        assertTrue(cloud.requests().isEmpty());
    }

    @Test
    public void logInRejectsEmptyFieldInvalidEmailWrongCredentialsAndForgetsPasswordUnlessRemembered() {
        Activity a = launch();
        login(a, USER, "", false);
        assertTrue(screen(a).contains(a.getString(R.string.all_fields_required_error_message)));
        // "anna" is not an e-mail address. Neither this check nor the empty-field check reaches
        // the token endpoint.
        login(a, "anna", PASSWORD, false);
        assertTrue(screen(a).contains(a.getString(R.string.login_username_invalid_email_error_message)));
        assertNull(cloud.lastRequest("/oauth/token"));

        login(a, USER, "wrong-password", false);
        String msg = a.getString(R.string.login_invalid_credentials_error_message);
        waitFor("invalid credentials", () -> screen(a).contains(msg));
        assertNull(shadowOf(a).peekNextStartedActivity());
        // A rejected login stores no username.
        assertNull(AppPreferences.getUsername(app));

        login(a, USER, PASSWORD, false);
        waitForStart(a);
        assertEquals(USER, AppPreferences.getUsername(app));
        // Without remember, the username is kept but the password is not stored.
        assertNull(AppPreferences.getPassword(app));
        main(a);
    }
}
