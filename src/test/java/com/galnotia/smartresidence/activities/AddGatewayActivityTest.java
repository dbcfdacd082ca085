/*
 * Drives the add-gateway form reached from the housing setting. It fills the form's three fields
 * and taps add, then checks the gateway row stored in the app's database against what the cloud
 * recorded. It covers a successful add, the rejections shown in a snackbar, and demo mode, where
 * no request is made.
 */
package com.galnotia.smartresidence.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.fragments.SettingsTestCase;

import org.junit.Test;

public class AddGatewayActivityTest extends SettingsTestCase {
    private static final String MAC3 = "C0FFEE000003";

    /**
     * Needs a main screen that is already signed in or in demo mode; it taps the housing item's
     * add button and follows the activity that click starts.
     */
    private AddGatewayActivity open(MainActivity main) {
        openSetting(main, R.id.settingItemHousing);
        main.findViewById(R.id.addButton).performClick();
        return follow(main, AddGatewayActivity.class);
    }

    private static void add(AddGatewayActivity a, String name, String mac, String serial) {
        ((EditText) a.findViewById(R.id.gatewayNameInput)).setText(name);
        ((EditText) a.findViewById(R.id.gatewayMacAddressInput)).setText(mac);
        ((EditText) a.findViewById(R.id.gatewaySerialNumberInput)).setText(serial);
        a.findViewById(R.id.addGatewayButton).performClick();
    }

    @Test
    public void addStoresGatewayWithSystemTypeFromApi() {
        // The device is registered online with system type RAD; the form has no such field, so the
        // stored system_type can only come from the API answer.
        cloud.addDevice(MAC3, "SN-3", "RAD", true);
        AddGatewayActivity a = open(signedIn());
        // The MAC is typed in lower case, yet the row is then found under the upper-case MAC3.
        add(a, "Flat", MAC3.toLowerCase(), "SN-3");
        waitFor("stored", () -> gateway(MAC3, "name") != null);
        assertEquals(USER, cloud.gatewayOwner(MAC3));
        assertEquals("Flat", gateway(MAC3, "name"));
        assertEquals("RAD", gateway(MAC3, "system_type"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void addRejectsMissingFieldsTakenAndOfflineGateways() {
        // Registered offline, so the later complete add of MAC3 ends in the status failure.
        cloud.addDevice(MAC3, "SN-3", "RAD", false);
        AddGatewayActivity a = open(signedIn());
        String required = a.getString(R.string.all_fields_required_error_message);
        add(a, "Flat", "", "SN-3");
        assertEquals(required, snackbar(a));
        add(a, "Flat", MAC3, "");
        assertEquals(required, snackbar(a));
        // MAC2 is already among the user's stored gateways, as the final check shows, so the cloud
        // answers with a conflict.
        add(a, "Flat", MAC2, "SN-2");
        waitFor("409", () -> a.getString(R.string.add_gateway_conflict_failure).equals(snackbar(a)));
        add(a, "Flat", MAC3, "SN-3");
        waitFor("503", () -> a.getString(R.string.add_gateway_status_failure).equals(snackbar(a)));
        // None of the rejected adds changed the stored gateways or gave MAC3 an owner.
        assertEquals(MAC2 + " " + MAC, gateways("mac_address"));
        assertEquals(null, cloud.gatewayOwner(MAC3));
    }

    @Test
    public void demoAddStoresTrvGatewayOnlyLocally() {
        // In demo mode the row is stored with type TRV and read back without any wait, and the
        // cloud sees no request.
        AddGatewayActivity a = open(demo());
        add(a, "Flat", MAC3, "SN-3");
        assertEquals("TRV", gateway(MAC3, "system_type"));
        assertTrue(cloud.requests().isEmpty());
    }
}
