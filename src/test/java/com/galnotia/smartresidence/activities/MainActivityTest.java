/*
 * Tests the main screen after login. It covers the selected gateway, the bottom navigation, and
 * the gateway session, which is created under a modal and, on return from background, reused or
 * renewed depending on its stored age. A dialog appears when the gateway or the network is off or
 * the session fails. The cloud records each request, so counts of POSTs and PUTs on the session
 * path show what the app did. Some tests trigger a new attempt by writing a session action into
 * AppPreferences. The file also covers token renewal from saved credentials and behaviour across
 * activity recreation.
 */
package com.galnotia.smartresidence.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.design.widget.BottomNavigationView;
import android.widget.TextView;

import com.galnotia.smartresidence.MainScreenTestCase;
import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.fragments.GatewaysFragment;
import com.galnotia.smartresidence.fragments.HomeFragment;
import com.galnotia.smartresidence.fragments.RoomsFragment;
import com.galnotia.smartresidence.fragments.SettingsFragment;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.views.GatewayConnectionDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.Stream;

import standins.CloudApiStandIn;

public class MainActivityTest extends MainScreenTestCase {
    private static final String SESSION = "/gateways/" + MAC + "/sessions";

    private static boolean enabled(MainActivity main, int item) {
        return ((BottomNavigationView) main.findViewById(R.id.bottomNavigationContainer)).getMenu().findItem(item).isEnabled();
    }

    private long sessionCalls(String method) {
        // Counts requests with the given method whose path starts with the gateway's session path
        // and is no longer than that path plus "/" and a MAC. This keeps the collection and one id
        // below it, and drops deeper paths.
        return cloud.requests().stream().filter(r -> r.method.equals(method) && r.path.startsWith(SESSION)
                && r.path.length() <= (SESSION + "/" + MAC).length()).count();
    }

    private static AlertDialog dialog() {
        // Returns the latest alert only while it is still showing; a dismissed one gives null.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static Stream<Dialog> sessionModals() {
        // Only connection modals that are still showing count, whichever activity owns them.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GatewayConnectionDialog && d.isShowing());
    }

    private static String title(AlertDialog d) {
        return shadowOf(d).getTitle().toString();
    }

    @Test
    public void firstGatewaySelectedAndBottomNavigationSwitchesScreens() {
        MainActivity main = openMain();
        assertEquals(MAC, AppPreferences.getSelectedGatewayMacAddress(app));
        assertTrue(shown(main) instanceof HomeFragment);
        tap(main, R.id.action_rooms);
        assertTrue(shown(main) instanceof RoomsFragment);
        tap(main, R.id.action_settings);
        assertTrue(shown(main) instanceof SettingsFragment);
        tap(main, R.id.action_home);
        // Back on home, the first room's name shows in upper case.
        assertTrue(texts(shown(main).getView()).contains("LIVING ROOM"));
    }

    @Test
    public void noGatewayOpensHomesScreenWithHomeAndRoomsDisabled() {
        MainActivity main = mainWithoutGateways();
        // Without a gateway, home and rooms cannot be chosen; only settings stays enabled.
        assertFalse(enabled(main, R.id.action_home));
        assertFalse(enabled(main, R.id.action_rooms));
        assertTrue(enabled(main, R.id.action_settings));
    }

    @Test
    public void sessionCreatedWithModalThenRecentReusedAndOlderRenewed() {
        MainActivity main = openMain();
        Dialog modal = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GatewayConnectionDialog).findFirst().get();
        assertEquals("Home", ((TextView) modal.findViewById(R.id.modalGatewayName)).getText().toString());
        // The modal was shown while the session was being created and is gone once it is done;
        // exactly one create was sent.
        assertFalse(modal.isShowing());
        assertEquals(MAC, AppPreferences.getSelectedGatewaySessionId(app));
        assertTrue(cloud.hasSession(MAC));
        assertEquals(1, sessionCalls("POST"));

        // A five-minute-old session is reused: no new create and no renewal.
        backAfter(5);
        assertTrue(enabled(main, R.id.action_home));
        assertEquals(1, sessionCalls("POST"));
        assertEquals(0, sessionCalls("PUT"));

        // At thirteen minutes old the session is renewed by PUT and is not recreated by POST.
        backAfter(13);
        waitFor("renewal", () -> sessionCalls("PUT") > 0 && AppPreferences.isSessionStillValid(app));
        assertTrue(enabled(main, R.id.action_home));
        assertEquals(1, sessionCalls("POST"));
    }

    @Test
    public void offlineGatewayOrNoNetworkShowsDisconnected() {
        // The create against an offline gateway fails, so main falls back to the homes screen,
        // with home disabled.
        cloud.setDeviceOnline(MAC, false);
        signIn();
        MainActivity main = mainFromLogin(false);
        waitFor("homes screen", () -> shown(main) instanceof GatewaysFragment);
        assertFalse(enabled(main, R.id.action_home));
        assertFalse(AppPreferences.isSelectedGatewayConnected(app));
        long tries = sessionCalls("POST");
        AppPreferences.setSessionAction(app, "session-create");
        // The wait ends when exactly one more create has been sent and no connection modal is
        // still showing.
        waitFor("second 503", () -> sessionCalls("POST") == tries + 1 && !(ShadowDialog.getLatestDialog() instanceof GatewayConnectionDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("Gateway disconnected", title(dialog()));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(dialog());

        cloud.setDeviceOnline(MAC, true);
        // A null active network means no connection, so the requested create is refused with the
        // disconnected dialog and without any POST.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        long posts = sessionCalls("POST");
        AppPreferences.setSessionAction(app, "session-create");
        idle();
        assertEquals("Gateway disconnected", title(dialog()));
        assertEquals(posts, sessionCalls("POST"));
    }

    @Test
    public void offlineGatewayAfterHomesScreenWasShownOpensItAgain() {
        MainActivity main = openMain();
        tap(main, R.id.action_settings);
        tap(main, R.id.settingItemHousing);
        tap(main, R.id.action_home);
        // Even after the homes screen was visited through the housing setting and home was shown
        // again, an offline gateway brings the homes screen back.
        cloud.setDeviceOnline(MAC, false);
        AppPreferences.setSessionAction(app, "session-create");
        waitFor("homes screen", () -> shown(main) instanceof GatewaysFragment);
    }

    @Test
    public void otherSessionFailureShowsSessionDialogAndTryAgainChecksAgain() {
        MainActivity main = openMain();
        // The cloud drops the session, so the renewal after thirteen minutes fails for a reason
        // other than the gateway being offline.
        cloud.endSession(MAC);
        backAfter(13);
        waitFor("session dialog", () -> dialog() != null);
        assertEquals("Connection to your home lost", title(dialog()));
        assertFalse(enabled(main, R.id.action_home));
        // Try again sends one more renewal, which fails the same way and shows the dialog again.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long puts = sessionCalls("PUT");
        waitFor("second renewal", () -> sessionCalls("PUT") == puts + 1 && dialog() != null);
    }

    @Test
    public void invalidTokenGetsNewTokenWithSavedCredentialsEachTime() {
        openMain();
        // Two rounds show that a new token is fetched every time, not only the first time.
        for (int expiry = 1; expiry <= 2; expiry++) {
            String stale = AppPreferences.getApiAccessToken(app);
            cloud.revokeTokens(USER);
            backAfter(13);
            waitFor("gateways fetched with new token " + expiry, () -> {
                // Runs the services the app has started on each poll, so the token and gateway
                // fetch can go ahead.
                runStartedServices();
                String token = AppPreferences.getApiAccessToken(app);
                return !token.equals(stale) && token.equals(cloud.lastRequest("/gateways").header("Authorization"));
            });
        }
        CloudApiStandIn.Req login = cloud.lastRequest("/oauth/token");
        // The last token request used the saved username and password.
        assertEquals(USER + " " + PASSWORD, login.param("username") + " " + login.param("password"));
    }

    @Test
    public void invalidTokenWithoutSavedPasswordGoesBackToLogin() throws Exception {
        MainActivity main = openMain();
        cloud.revokeTokens(USER);
        // With no saved password the app cannot get a new token, so it must return to login.
        AppPreferences.setPassword(app, null);
        backAfter(13);
        waitFor("login", () -> shadowOf(main).peekNextStartedActivity() != null);
        LoginActivity login = follow(main, LoginActivity.class);
        settle();
        assertEquals(app.getString(R.string.auth_failure_error_message), snackbar(login));
        assertTrue(main.isFinishing());
        // The failed return leaves no connection modal showing.
        assertEquals(0, sessionModals().count());
    }

    @Test
    public void recreatedWhileCyclingRoomsCyclesAgain() {
        openMain();
        // The activity gains window focus before it is recreated, so the new one starts cycling
        // rooms again; five seconds later the home has moved on from the living room to the
        // bedroom.
        controller.windowFocusChanged(true).recreate();
        MainActivity main = controller.get();
        waitFor("living room", () -> shown(main) instanceof HomeFragment && texts(shown(main).getView()).contains("LIVING ROOM"));
        idleFor(5000);
        assertTrue(texts(shown(main).getView()).contains("BEDROOM"));
    }

    @Test
    public void recreatedDuringSessionRenewalShowsItsOwnModal() {
        openMain();
        synchronized (cloud) { // the stand-in answers nothing meanwhile, so the renewal stays on its way
            backAfter(13);
            controller.recreate();
            MainActivity main = controller.get();
            // The recreated activity must own its own modal, and exactly one modal may be showing.
            waitFor("new modal", () -> sessionModals().anyMatch(d -> d.getOwnerActivity() == main));
            assertEquals(1, sessionModals().count());
        }
    }
}
