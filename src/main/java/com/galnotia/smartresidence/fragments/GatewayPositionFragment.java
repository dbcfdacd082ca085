/*
 * Shows and edits the saved position of the selected gateway on an embedded map. When the map is
 * ready, the saved position is loaded from a mock in demo mode or from the API otherwise. A
 * nonzero position is drawn as a marker and copied into the local gateway row and into
 * preferences. A missing or zero position switches to the "not configured" texts and asks for
 * location permission. Once permission is granted, a Google API client connects, seeds the latest
 * fix, starts high-accuracy updates and checks device location settings, and the position button
 * can then save the current fix. The fields latLng, mGoogleMap and mGoogleApiClient are shared by
 * all these callbacks, and mGoogleMap must be set before any marker or permission step runs.
 */
package com.galnotia.smartresidence.fragments;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.databinding.FragmentGatewayPositionBinding;
import com.galnotia.smartresidence.listeners.OnGatewaysPositionFragmentListener;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.models.Requests.LocationBody;
import com.galnotia.smartresidence.models.Responses.GatewayLocation;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;
import com.galnotia.smartresidence.utilities.Mocks;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Receives map, API-client connection and location callbacks; onAttach also registers it with
 * MainActivity as its OnGatewaysPositionFragmentListener.
 */
public class GatewayPositionFragment extends Fragment implements
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        View.OnClickListener,
        OnGatewaysPositionFragmentListener {

    /**
     * Saved in onAttach; getPositionFromApi reads it for the demo-mode check.
     */
    private Context context;
    private OnMainActivityListener onMainActivityListener;
    private FragmentGatewayPositionBinding fragmentGatewayPositionBinding;

    /**
     * Null until a permission path succeeds; each of those paths builds a new client and replaces
     * this reference.
     */
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Only assigned in demo mode from Mocks; the API success path uses a local variable of the
     * same name instead.
     */
    private GatewayLocation gatewayLocation;
    /**
     * Current position, replaced by setLatLong from the last known fix, from each location update
     * or from a stored value; null until one of these arrives, and read by the marker, database
     * and preferences writes.
     */
    private LatLng latLng;

    /**
     * Passed with getActivity() to the settings resolution dialog, so its result is delivered to
     * the activity, not to this fragment.
     */
    public static final int REQUEST_CHECK_SETTINGS = 4444;
    /**
     * Matched in onRequestPermissionsResult to recognise this fragment's own permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 101;

    /**
     * Null until onMapReady; setPositionMarker, askForLocationPermission and
     * setGatewayLocationOnlyInDb call it directly, so none of them may run before the map is
     * ready.
     */
    private GoogleMap mGoogleMap;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity; registering this
        // lets the activity call resetPositionChangesButtonText and setCurrentPhonePositionToMap.
        MainActivity activity = (MainActivity) context;
        onMainActivityListener = activity;
        activity.onGatewaysPositionFragmentListener = this;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding holds every view that the later UI methods change.
        fragmentGatewayPositionBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_gateway_position, container, false);
        View view = fragmentGatewayPositionBinding.getRoot();

        fragmentGatewayPositionBinding.singleSettingTopRow.settingPageTitle.setText(getString(R.string.home_location));
        fragmentGatewayPositionBinding.topBar.backButton.setVisibility(View.VISIBLE);

        // The back arrow returns to the settings screen through the activity listener rather than
        // the back stack.
        fragmentGatewayPositionBinding.topBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMainActivityListener.goSettingsFragment();
            }
        });

        // Load map
        fragmentGatewayPositionBinding.gatewayPositionMap.onCreate(savedInstanceState);
        // The MapView needs its lifecycle forwarded here and in the overrides below; getMapAsync
        // eventually calls onMapReady, which starts the whole loading flow.
        fragmentGatewayPositionBinding.gatewayPositionMap.getMapAsync(this);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates are only removed when the client is connected; onResume does not request them
        // again, so new updates start only after a later onConnected.
        fragmentGatewayPositionBinding.gatewayPositionMap.onPause();
        // stop location updates when Activity is no longer active
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentGatewayPositionBinding.gatewayPositionMap.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are removed before disconnecting, and only while the client is connected.
        fragmentGatewayPositionBinding.gatewayPositionMap.onDestroy();

        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        fragmentGatewayPositionBinding.gatewayPositionMap.onLowMemory();
    }

    /**
     * The caller must call connect() afterwards; a successful connection arrives in onConnected,
     * and failures arrive in the empty onConnectionFailed.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Clears everything drawn and centers on latLng at zoom 15, so callers must set latLng first;
     * with showMarker false the map is only recentred, which is how live updates remove the saved
     * marker.
     */
    private void setPositionMarker(boolean showMarker){
        mGoogleMap.clear();
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getLatLong(), 15));
        mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if(!showMarker)return;
        // Anchor (0.5, 0.5) puts the icon's center, not its bottom edge, on the position.
        mGoogleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(getMapIcon()))
                .anchor(0.5f, 0.5f)
                .position(this.getLatLong()));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        getPositionFromApi();
    }

    /**
     * Looks up the drawable named "ic_map" at run time and scales it to 70 by 60 pixels without
     * filtering.
     */
    public Bitmap getMapIcon(){
        int width = 70;
        int height = 60;
        Bitmap b = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("ic_map", "drawable", getContext().getPackageName()));
        return Bitmap.createScaledBitmap(b, width, height, false);
    }

    @Override
    public void onClick(View view) {
        // The button's label acts as its state: "reset" or "set" asks for permission and switches
        // the label to "replace", so the next tap saves the current fix.
        String buttonText = "";
        buttonText = fragmentGatewayPositionBinding.positionChangesButton.getText().toString();
        if(view.getId() == R.id.positionChangesButton) {
            if (buttonText.equals(getString(R.string.reset_location)) || buttonText.equals(getString(R.string.set_location))) {
                askForLocationPermission();
                fragmentGatewayPositionBinding.positionChangesButton.setText(getString(R.string.replace_with_current_location));
            } else if (buttonText.equals(getString(R.string.replace_with_current_location))) {
                onMainActivityListener.showProgressDialog();
                // Demo mode makes no network call and writes the position only to the local row
                // and to preferences.
                if (AppPreferences.isDemoModeEnabled(getContext())) {
                    setGatewayLocationOnlyInDb(true);
                    setGatewayLocationToAppPreferences();
                }else {
                    // With no fix received yet, nothing is sent and the dialog is hidden again.
                    if (getLatLong()!=null) {
                        //Se la demo Mode è attiva setto la posizione solo in locale,
                        //altrimenti carico la posizione su cloud e la scrivo nel db
                        LocationBody locationBody = new LocationBody(getLatLong().latitude, getLatLong().longitude);
                        // On success the local write runs with true, which also stops the location
                        // layer and updates, draws the marker, hides the dialog and shows the
                        // configured texts.
                        ApiCall.setGatewayLocation(getContext(), locationBody, new ApiCallback<ResponseBody>(getContext()) {
                            @Override
                            public void onRequestFinishedSuccessfully(Response<ResponseBody> response) {
                                setGatewayLocationOnlyInDb(true);
                                setGatewayLocationToAppPreferences();
                            }

                            @Override
                            public void onRequestFinishedWithErrors(ApiError errorResponse) {
                                // On failure the label stays "replace", so another tap retries
                                // with the newest fix.
                                onMainActivityListener.showSnackBarMessage(errorResponse.getErrorMessage(), false);
                                onMainActivityListener.hideProgressDialog();
                            }
                        });
                    } else {
                        onMainActivityListener.hideProgressDialog();
                    }
                }
            }
        }

    }

    //SCRIVE LA POSIZIONE SOLO NEL DB LOCALE, SENZA CHIAMATE CLOUD
    private void setGatewayLocationOnlyInDb(boolean isDeviceGpsActuallyFound) {
        // Updates the gateway row addressed by the selected gateway's MAC address. With true (a
        // phone fix was saved) it also finishes the UI; with false (the value came from the API)
        // only the row is written, because the caller has already drawn the marker.
        ContentResolver resolver = getContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("latitude", getLatLong().latitude);
        values.put("longitude", getLatLong().longitude);
        resolver.update(DbContract.GatewayEntry.buildGatewayUriWithMacAddress(AppPreferences.getSelectedGatewayMacAddress(getContext())), values, null, null);
        if(isDeviceGpsActuallyFound) {
            try {
                mGoogleMap.setMyLocationEnabled(false);
            } catch (SecurityException e) {
                // Thrown when location permission is missing; the message is only a toast and the
                // steps below still run.
                Toast.makeText(getContext(), "Access denied to location servcie", Toast.LENGTH_SHORT).show();
            }
            // Before the client has connected there are no updates to remove.
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            setPositionMarker(true);
            onMainActivityListener.hideProgressDialog();
            setConfiguredLocationTexts();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            // The last location may be null right after location is switched on; latLng then keeps
            // its value until onLocationChanged fills it.
            Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLastLocation != null) {
                setLatLong(mLastLocation.getLatitude(), mLastLocation.getLongitude());
            }
            doSettingsRequest();
        }catch (SecurityException e){
            Toast.makeText(getContext(), "Access denied to location servcie", Toast.LENGTH_SHORT).show();
        }
    }

    public void doSettingsRequest() {
        // Updates come every 15 s, never faster than every 10 s, at high accuracy, and go to
        // onLocationChanged; a SecurityException from the request is ignored.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(15000);
        mLocationRequest.setFastestInterval(10000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }catch (SecurityException e){}
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        // Marks location as required, which changes the wording of the settings resolution dialog.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    // Only RESOLUTION_REQUIRED acts, by showing the system dialog; SUCCESS,
                    // SETTINGS_CHANGE_UNAVAILABLE, other codes and a failed launch all do nothing.
                    case LocationSettingsStatusCodes.SUCCESS:
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                }
            }
        });
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Every fix overwrites latLng and recentres the map without a marker, so a "replace" tap
        // saves the most recent fix received.
        setLatLong(location.getLatitude(), location.getLongitude());
        setPositionMarker(false);
    }

    @Override
    public void resetPositionChangesButtonText() {
        // Called by the activity to put the button back into its "reset" state.
        fragmentGatewayPositionBinding.positionChangesButton.setText(getString(R.string.reset_location));
    }

    private void getPositionFromApi(){
        if(AppPreferences.isDemoModeEnabled(context)){
            // The mock goes through the same zero check as an API response.
            gatewayLocation = Mocks.getMockedLocation();
            setLatLongByApiResponse(gatewayLocation.getLatitude(),gatewayLocation.getLongitude());
        }else {
            ApiCall.getGatewayLocation(getContext(), new ApiCallback<GatewayLocation>(getContext()) {
                @Override
                public void onRequestFinishedSuccessfully(Response<GatewayLocation> response) {
                    GatewayLocation gatewayLocation = response.body();
                    // Reads the response body directly, with no check for a missing body.
                    setLatLongByApiResponse(gatewayLocation.getLatitude(), gatewayLocation.getLongitude());
                }

                @Override
                public void onRequestFinishedWithErrors(ApiError errorResponse) {
                    // Any API error clears the stored position and falls back to the phone's
                    // position.
                    AppPreferences.setSelectedGatewayLatitudeLongitude(GatewayPositionFragment.this.getContext(), null);
                    setCurrentPhonePositionToMap();
                }
            });
        }
    }

    @Override
    public void setCurrentPhonePositionToMap() {
        // Updates the texts before asking for permission, so they are shown even if permission is
        // later denied.
        setUnconfiguredLocationTexts();
        askForLocationPermission();
    }

    public void setUnconfiguredLocationTexts(){
        // The gateway name is inserted into the string resource; both text setters also attach
        // this fragment as the button's click listener, and the button has no listener until one
        // of them runs.
        String textToInsert = String.format(
                getResources().getString(R.string.position_not_configured),
                onMainActivityListener.getSelectedGateway().getName()
        );
        fragmentGatewayPositionBinding.positionConfigurationStatusText.setText(textToInsert);
        fragmentGatewayPositionBinding.positionChangesButton.setText(getString(R.string.replace_with_current_location));
        fragmentGatewayPositionBinding.positionChangesButton.setOnClickListener(this);
    }

    public void setConfiguredLocationTexts(){
        String textToInsert = String.format(
                getResources().getString(R.string.position_configured),
                onMainActivityListener.getSelectedGateway().getName()
        );
        fragmentGatewayPositionBinding.positionConfigurationStatusText.setText(textToInsert);
        fragmentGatewayPositionBinding.positionChangesButton.setText(getString(R.string.reset_location));
        fragmentGatewayPositionBinding.positionChangesButton.setOnClickListener(this);
    }

    public LatLng getLatLong(){
        return latLng;
    }

    public void setLatLong(double latitude, double longitude){
        latLng = new LatLng(latitude, longitude);
    }

    public void setLatLongByApiResponse(double latitude, double longitude){
        // Either coordinate at zero counts as unconfigured, e.g. (45.0, 0.0) takes the else
        // branch. latLng is set first because the next three calls read it.
        if((latitude != 0) && (longitude != 0)) {
            setLatLong(latitude, longitude);
            setConfiguredLocationTexts();
            setPositionMarker(true);
            setGatewayLocationOnlyInDb(false);
            setGatewayLocationToAppPreferences();
        }else {
            AppPreferences.setSelectedGatewayLatitudeLongitude(getContext(), null);
            setCurrentPhonePositionToMap();
        }
    }

    public void setGatewayLocationToAppPreferences(){
        // Joins the two doubles with a comma, e.g. 45.1 and 9.2 become "45.1,9.2"; both zero gives
        // "0.0,0.0", which is not stored.
        String position = getLatLong().latitude + "," + getLatLong().longitude;
        if (!position.equals("") && !position.equals("0.0,0.0")) {
            AppPreferences.setSelectedGatewayLatitudeLongitude(getContext(), position);
        }
    }

    private void askForLocationPermission() {
        // A request is made only when both fine and coarse permissions are denied; both branches
        // send the same request, and Fragment.requestPermissions delivers the result to this
        // fragment's onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }else{
            //Location Permission already granted
            mGoogleMap.setMyLocationEnabled(true);
            // A new client is built on every call, and connecting it leads to onConnected.
            buildGoogleApiClient();
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                //If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //permission granted

                    //Request location updates:
                    try {
                        // Only the first result, fine location, is checked; the SecurityException
                        // from enabling the location layer is ignored.
                        mGoogleMap.setMyLocationEnabled(true);
                        buildGoogleApiClient();
                        mGoogleApiClient.connect();
                    }catch(SecurityException e){

                    }
                } else {
                    // On denial, a stored position keeps the configured texts; otherwise the label
                    // becomes "set", so the next tap asks for permission again.
                    if(AppPreferences.getSelectedGatewayLatitudeLongitude(getContext())!=null){
                        setConfiguredLocationTexts();
                    }else {
                        setUnconfiguredLocationTexts();
                        fragmentGatewayPositionBinding.positionChangesButton.setText(getString(R.string.set_location));
                    }
                }
                break;
            }
        }
    }

}
