/*
 * Tests the homes list in settings. The list shows the gateways other than the selected one, which
 * appears in its own container with its connection-mode icon. Tapping a row selects that gateway,
 * which swaps the cloud session and reloads its rooms. Other tests bind a row directly to see how
 * the adapter treats a row for the newly selected gateway and a null cursor. A last test inserts
 * gateways through the content provider while the screen holds none.
 */
package com.galnotia.smartresidence.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.adapters.GatewaysFragmentAdapter;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;

import org.junit.Test;

public class GatewaysTest extends SettingsTestCase {

    @Test
    public void homesListsGatewaysAndTappingAnotherSelectsIt() {
        // Cottage gets one room, so the rooms cursor has a count to wait for once Cottage is
        // selected.
        cloud.addRoom(MAC2, "c1", "Kitchen", 180, 55, false, false, "eco", 200, 160, 140);
        MainActivity main = signedIn();
        openSetting(main, R.id.settingItemHousing);
        RecyclerView list = main.findViewById(R.id.gatewaysRecyclerView);
        View row = list.getChildAt(0);
        // Only Cottage is listed; Home, the selected gateway, is shown in the separate container.
        assertEquals("Cottage\n", texts(list));
        assertEquals(R.drawable.ic_cloud_mode_connected, imageRes(row.findViewById(R.id.connectionModeIcon)));
        assertTrue(texts(main.findViewById(R.id.selectedGatewayContainer)).contains("Home"));
        assertEquals(R.drawable.ic_cloud_mode_connected, imageRes(main.findViewById(R.id.cloudConnectionMode)));

        row.performClick();
        // A short idle lets the tap be handled before the preference is read.
        idleFor(100);
        assertEquals(MAC2, AppPreferences.getSelectedGatewayMacAddress(app));
        waitFor("new session", () -> cloud.hasSession(MAC2));
        waitFor("Cottage's rooms", () -> {
            // Rooms are loaded by a started service, so each poll runs pending services before
            // checking the cursor.
            runStartedServices();
            return main.getRoomsCursor() != null && main.getRoomsCursor().getCount() == 1;
        });
        // The old gateway's session is gone once the new one exists.
        assertFalse(cloud.hasSession(MAC));
        idle();
        // After the switch the list and the container trade gateways.
        assertEquals("Home\n", texts(list));
        assertTrue(texts(main.findViewById(R.id.selectedGatewayContainer)).contains("Cottage"));
    }

    @Test
    public void rowBoundAgainForTheSelectedGatewayIsClearedAndNoCursorEmptiesTheList() {
        MainActivity main = signedIn();
        openSetting(main, R.id.settingItemHousing);
        RecyclerView list = main.findViewById(R.id.gatewaysRecyclerView);
        GatewaysFragmentAdapter adapter = (GatewaysFragmentAdapter) list.getAdapter();
        View row = list.getChildAt(0);
        // Cottage just selected, while the list still holds it until its loader reloads.
        AppPreferences.setSelectedGatewayMacAddress(app, MAC2);
        // Rebinding position 0 after its gateway became selected must blank the row: no text, no
        // mode icon and no info click listener.
        adapter.onBindViewHolder((GatewaysFragmentAdapter.GatewaysHolder) list.getChildViewHolder(row), 0);
        assertEquals("", texts(row));
        assertNull(((ImageView) row.findViewById(R.id.connectionModeIcon)).getDrawable());
        assertFalse(row.findViewById(R.id.gatewayInfoIcon).hasOnClickListeners());
        idle();
        // Once the loader reloads, the list again has one row, for the gateway that is no longer
        // selected.
        assertEquals(1, list.getChildCount());

        // A null cursor leaves the adapter with no rows.
        adapter.swapCursor(null);
        idle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void gatewaysArrivingWhileHomesScreenShowsNoneAreListed() throws Exception {
        MainActivity main = mainWithoutGateways();
        for (String mac : new String[]{MAC, MAC2}) {
            ContentValues values = new ContentValues();
            values.put("mac_address", mac);
            values.put("serial_number", "SN-" + mac);
            values.put("system_type", "TRV");
            values.put("owner_principal", "new@example.com");
            app.getContentResolver().insert(DbContract.GatewayEntry.CONTENT_URI, values);
        }
        // Of the two inserted gateways one ends up selected, so the list's cursor holds only the
        // other.
        waitFor("the other gateway", () -> main.getGatewaysCursor() != null && main.getGatewaysCursor().getCount() == 1);
        settle();
    }
}
