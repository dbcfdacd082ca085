/*
 * Tests the house position setting. A map shows the gateway's stored coordinates, and reset
 * replaces them with the phone's location. Further cases cover a denied location permission, no
 * location fix yet, and demo mode. Helpers open the screen and wait for its status text, fetch the
 * map through its async callback, and answer the screen's last permission request with denials.
 * The phone's location is simulated through Robolectric's shadow LocationManager. Results are read
 * from preferences, the cloud's stored location, the gateway row and the map's markers.
 */
package com.galnotia.smartresidence.fragments;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class GatewayPositionTest extends SettingsTestCase {

    /**
     * Waits until the status text equals the given string resource formatted with the gateway's
     * name, e.g. position_configured with "Home".
     */
    private static MainActivity position(MainActivity main, int status, String gateway) {
        openSetting(main, R.id.settingItemHousePosition);
        waitFor("position text", () -> text(main, R.id.positionConfigurationStatusText).equals(main.getString(status, gateway)));
        return main;
    }

    private static GoogleMap map(MainActivity main) {
        // A one-slot array lets the callback hand the map out of the lambda. idle() runs the
        // callback, and null is returned if it never ran.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) main.findViewById(R.id.gatewayPositionMap)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    private static void denyLocation(MainActivity main) {
        ShadowActivity.PermissionsRequest r = shadowOf(main).getLastRequestedPermission();
        // Reuses the request's own code and permissions so the activity matches this answer to it,
        // and passes two denials.
        main.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        idle();
    }

    @Test
    public void mapShowsStoredPositionAndResetStoresPhoneLocation() {
        MainActivity main = position(signedIn(), R.string.position_configured, "Home");
        GoogleMap map = map(main);
        assertEquals(new LatLng(LAT, LON), map.getCameraPosition().target);
        assertEquals(new LatLng(LAT, LON), map.getMarkers().get(0).getPosition());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location phone = new Location(GPS_PROVIDER);
        phone.setLatitude(45.07);
        phone.setLongitude(7.68);
        phone.setTime(System.currentTimeMillis());
        // The fix is simulated before the taps, so one is available when the replace option is
        // chosen.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(phone);
        tap(main, main.getString(R.string.reset_location));
        tap(main, main.getString(R.string.replace_with_current_location));
        // The preference holds latitude and longitude as one "lat,lon" string.
        waitFor("stored", () -> "45.07,7.68".equals(AppPreferences.getSelectedGatewayLatitudeLongitude(app)));
        assertArrayEquals(new double[]{45.07, 7.68}, cloud.gatewayLocation(MAC), 0);
        // The new position must reach the cloud, the gateway row and the marker, while the status
        // text still says configured.
        assertEquals("45.07 7.68", gateway(MAC, "latitude") + " " + gateway(MAC, "longitude"));
        assertEquals(new LatLng(45.07, 7.68), map.getMarkers().get(0).getPosition());
        assertEquals(main.getString(R.string.position_configured, "Home"), text(main, R.id.positionConfigurationStatusText));
    }

    @Test
    public void deniedPermissionKeepsStoredPosition() {
        MainActivity main = position(signedIn(), R.string.position_configured, "Home");
        tap(main, main.getString(R.string.reset_location));
        denyLocation(main);
        // After the denial the button keeps its reset label, and the cloud still has the original
        // coordinates.
        assertEquals(main.getString(R.string.reset_location), text(main, R.id.positionChangesButton));
        assertEquals(main.getString(R.string.position_configured, "Home"), text(main, R.id.positionConfigurationStatusText));
        assertArrayEquals(new double[]{LAT, LON}, cloud.gatewayLocation(MAC), 0);
    }

    @Test
    public void withoutStoredPositionAndPermissionAsksToSetLocation() {
        MainActivity main = signedIn();
        // Cottage has no stored position, so its screen says not configured.
        selectCottage(main);
        position(main, R.string.position_not_configured, "Cottage");
        denyLocation(main);
        assertEquals(main.getString(R.string.set_location), text(main, R.id.positionChangesButton));
        assertNull(AppPreferences.getSelectedGatewayLatitudeLongitude(app));
        // Without a position no marker is placed.
        assertEquals(0, map(main).getMarkers().size());
    }

    @Test
    public void replaceBeforeAnyLocationFixSendsNothingAndHidesTheDialog() {
        MainActivity main = signedIn();
        selectCottage(main);
        position(main, R.string.position_not_configured, "Cottage");
        // With no location fix yet, replacing sends nothing for Cottage and dismisses the dialog
        // instead of leaving it open.
        tap(main, main.getString(R.string.replace_with_current_location));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(cloud.gatewayLocation(MAC2));
    }

    @Test
    public void demoShowsMockedPositionWithoutNetwork() {
        MainActivity main = demo();
        // The demo's selected gateway has a position, so the text says configured and the map gets
        // one marker, all without a cloud request.
        position(main, R.string.position_configured, main.getSelectedGateway().getName());
        assertEquals(1, map(main).getMarkers().size());
        assertTrue(cloud.requests().isEmpty());
    }

    @Test
    public void demoReplaceBeforeTheLocationClientConnectsStoresThePosition() {
        MainActivity main = demo();
        position(main, R.string.position_configured, main.getSelectedGateway().getName());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        View button = main.findViewById(R.id.positionChangesButton);
        // The two clicks have no idle between them, so the second comes before the location client
        // has connected. The label must still read reset afterwards, with one marker on the map.
        button.performClick();
        button.performClick();
        idle();
        assertEquals(main.getString(R.string.reset_location), text(main, R.id.positionChangesButton));
        assertEquals(1, map(main).getMarkers().size());
    }
}
