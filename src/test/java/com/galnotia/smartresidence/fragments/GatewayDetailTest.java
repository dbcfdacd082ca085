/*
 * Exercises the gateway detail screen reached from the housing setting. It covers renaming the
 * selected gateway and switching between cloud and wifi connection modes by saving a four-part IP.
 * The helpers open the screen, rename by typing and moving focus away, fill the IP fields, and
 * count rename requests on the cloud. Each test then checks the snackbar, the stored preferences,
 * the gateway row in the database, and which requests and sessions the cloud has.
 */
package com.galnotia.smartresidence.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.providers.AppPreferences;

import org.junit.Test;

import standins.CloudApiStandIn;

public class GatewayDetailTest extends SettingsTestCase {

    /**
     * Opens the housing setting and taps the selected gateway's info icon. idle() lets the detail
     * fragment be shown before the caller reads its views.
     */
    private static MainActivity detail(MainActivity main) {
        openSetting(main, R.id.settingItemHousing);
        main.findViewById(R.id.selectedGatewayInfoIcon).performClick();
        idle();
        return main;
    }

    /** Types a name, then taps outside the field. */
    private static void rename(MainActivity main, String name) {
        EditText input = main.findViewById(R.id.gatewayNameInput);
        input.requestFocus();
        // Tells the shadow activity that the input holds focus, so the following click on the
        // fragment's root is seen as focus leaving the field.
        shadowOf(main).setCurrentFocus(input);
        input.setText(name);
        main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().performClick();
    }

    /**
     * parts needs at least four entries, one per IP field in order; the save button is clicked
     * only after all four are set.
     */
    private static void saveIp(MainActivity main, String... parts) {
        int[] ids = {R.id.wifiIpPartOneInput, R.id.wifiIpPartTwoInput, R.id.wifiIpPartThreeInput, R.id.wifiIpPartFourInput};
        for (int i = 0; i < 4; i++) ((EditText) main.findViewById(ids[i])).setText(parts[i]);
        main.findViewById(R.id.saveWifiIpButton).performClick();
    }

    /**
     * Counts PUT requests to the gateway's own path, which is how a rename reaches the cloud.
     */
    private long renames() {
        return cloud.requests().stream().filter(r -> r.method.equals("PUT") && r.path.equals("/gateways/" + MAC)).count();
    }

    @Test
    public void renameSelectedGatewaySendsThenStoresButNotEmptyOrUnchanged() {
        MainActivity main = detail(signedIn());
        assertEquals("Home", text(main, R.id.gatewayNameInput));
        // Surrounding spaces are trimmed: " Flat " is sent and stored as "Flat".
        rename(main, " Flat ");
        waitFor("success", () -> main.getString(R.string.update_device_name_success).equals(snackbar(main)));
        assertEquals("Flat", cloud.gatewayName(MAC));
        assertEquals("Flat", gateway(MAC, "name"));

        // An empty name and the unchanged name both send nothing, so the count stays at 1 and the
        // field shows Flat again.
        rename(main, "");
        rename(main, "Flat");
        idle();
        assertEquals(1, renames());
        assertEquals("Flat", text(main, R.id.gatewayNameInput));
    }

    @Test
    public void demoRenameStoresOnlyLocally() {
        MainActivity main = detail(demo());
        rename(main, "Flat");
        idleFor(1000);
        assertEquals(main.getString(R.string.update_device_name_success), snackbar(main));
        assertEquals("Flat", gateway(AppPreferences.getSelectedGatewayMacAddress(app), "name"));
        assertTrue(cloud.requests().isEmpty());
    }

    @Test
    public void wifiWithAnsweringIpIsStoredThenCloudAgain() {
        MainActivity main = detail(signedIn());
        main.findViewById(R.id.wifiConnectionModeButton).performClick();
        saveIp(main, "127", "0", "0", "1");
        waitFor("success", () -> main.getString(R.string.config_wifi_ip_success_message).equals(snackbar(main)));
        assertEquals("wifi", AppPreferences.getGatewayConnectionModeByMacAddress(app, MAC));
        assertEquals("127.0.0.1", AppPreferences.getGatewayWifiIpByMacAddress(app, MAC));
        assertTrue(device.lastRequest("/trm/sys/0/meters") != null);
        // Going to wifi ends the gateway's cloud session; going back to cloud opens a new one.
        waitFor("old session destroyed", () -> !cloud.hasSession(MAC));

        main.findViewById(R.id.cloudConnectionModeButton).performClick();
        assertEquals("cloud", AppPreferences.getGatewayConnectionModeByMacAddress(app, MAC));
        waitFor("new session", () -> cloud.hasSession(MAC));
    }

    @Test
    public void wifiRejectsInvalidIpAndIpWhereNothingAnswers() {
        MainActivity main = detail(signedIn());
        main.findViewById(R.id.wifiConnectionModeButton).performClick();
        // 300 is outside the 0–255 range of an IPv4 part, so it is refused at once, without
        // waiting for any answer.
        saveIp(main, "300", "0", "0", "1");
        assertEquals(main.getString(R.string.invalid_ip_error_message), snackbar(main));
        saveIp(main, "127", "0", "0", "2");
        waitFor("failure", () -> main.getString(R.string.config_wifi_ip_failure_message).equals(snackbar(main)));
        assertEquals("cloud", AppPreferences.getGatewayConnectionModeByMacAddress(app, MAC));
        assertNull(AppPreferences.getGatewayWifiIpByMacAddress(app, MAC));
        assertFalse(cloud.requests().stream().anyMatch(r -> r.method.equals("DELETE")));
    }

    @Test
    public void wifiAnswerArrivingAfterLeavingTheScreenIsStored() {
        MainActivity main = detail(signedIn());
        main.findViewById(R.id.wifiConnectionModeButton).performClick();
        synchronized (device) { // the gateway answers only once the screen is gone
            saveIp(main, "127", "0", "0", "1");
            main.findViewById(R.id.action_settings).performClick();
            // Idling inside the block lets the navigation to settings finish while the lock is
            // still held.
            idleFor(1000);
        }
        waitFor("success", () -> main.getString(R.string.config_wifi_ip_success_message).equals(snackbar(main)));
        assertEquals("127.0.0.1", AppPreferences.getGatewayWifiIpByMacAddress(app, MAC));
    }
}
