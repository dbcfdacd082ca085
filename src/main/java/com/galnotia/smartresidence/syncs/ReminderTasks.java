package com.galnotia.smartresidence.syncs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.models.Responses.Gateway;
import com.galnotia.smartresidence.models.Responses.RoomsResponse;
import com.galnotia.smartresidence.models.Responses.SystemStatus;
import com.galnotia.smartresidence.models.Responses.Weather;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;
import com.galnotia.smartresidence.utilities.Utils;

import java.util.List;

import retrofit2.Response;

public class ReminderTasks {

    public static final String ACTION_SYNC_STATUS = "sync-status";
    public static final String ACTION_SYNC_ROOMS = "sync-rooms";
    /**
     * Number of seconds that must pass after the room-modified timestamp before rooms are fetched
     * again.
     */
    public final static int API_PROPAGATION_DELAY = 12;

    public static final String ACTION_SYNC_GATEWAYS = "sync-gateways";
    public static final String ACTION_REFRESH_SESSION = "refresh-session";

    public static final String ACTION_SYNC_WEATHER = "sync-weather";

    /**
     * Synchronization intent service method calling on the basis of the action parameter passed.
     *
     * @param context Used to access utility methods and the ContentResolver
     * @param action Selected action to perform
     */
    public static void executeTask(Context context, String action) {
        // An unknown or null action matches no branch and does nothing.
        if (ACTION_SYNC_ROOMS.equals(action)) {

            // check whether current API call pause is expired.
            if (Utils.isPassedSeconds(AppPreferences.getRoomModifiedTimestamp(context), API_PROPAGATION_DELAY)) {
                // Inside the pause, the sync is skipped entirely, not postponed.
                syncSystemStatusAndRooms(context);
            }
        }
        else if (ACTION_SYNC_GATEWAYS.equals(action)) {

            syncGateways(context);
        }
        else if (ACTION_SYNC_WEATHER.equals(action)) {

            syncWeather(context);
        }
        else if (ACTION_REFRESH_SESSION.equals(action)) {

            checkSession(context);
        }
    }

    /**
     * Synchronize with smartresidential server to get the desired rooms.
     *
     * @param context Used to access utility methods and the ContentResolver
     */
    synchronized public static void syncRooms(final Context context) {

        // If data is stale, remove every record in the rooms table.
        if (AppPreferences.isRoomDataGracePeriodExpired(context)) {

            // Stale rows are removed before the request. If the request then fails, the rooms
            // table stays empty.
            int rowsDeleted = context.getContentResolver().delete(DbContract.RoomEntry.CONTENT_URI, null, null);

            Log.i(ACTION_SYNC_ROOMS, "Deleted rooms " + rowsDeleted +"(stale room data)");
        }

        Log.i(ACTION_SYNC_ROOMS, "Start sync rooms");

        ApiCall.getRooms(
            context,
            new ApiCallback<RoomsResponse>(context) {

                @Override
                public void onRequestFinishedSuccessfully(Response<RoomsResponse> response) {
                    Log.i(ACTION_SYNC_ROOMS, "Sync rooms completed successfully");

                    // Settings current working mode.
                    AppPreferences.setCurrentWorkingMode(context, response.body().getWorkingMode());

                    // Setting room update timestamp.
                    AppPreferences.setRoomDataLastUpdateTimestamp(context);

                    // Use the bulkInsert method in a room content provider's content URI to insert the value into the database.
                    ContentResolver contentResolver = context.getContentResolver();

                    // Create the ContentValues array to insert the new rooms into the database and fill with the room value using a for loop
                    ContentValues[] roomContentValues = new ContentValues[response.body().getRooms().size()];

                    // The array has exactly one slot per room, so an empty list clears the rooms
                    // table through bulkInsert.
                    for (int i=0; i < response.body().getRooms().size(); i++){
                        roomContentValues[i] = response.body().getRooms().get(i).toContentValues();
                    }

                    // Insert the room content values into the database
                    contentResolver.bulkInsert(DbContract.RoomEntry.CONTENT_URI, roomContentValues);
                }

                @Override
                public void onRequestFinishedWithErrors(ApiError error) {
                    Log.d(ACTION_SYNC_ROOMS, error.getErrorMessage());

                    // In case of unauthorized user, set the authorization failed state
                    // so that the UI can be updated accordingly.
                    if (error.getErrorCode() == 401) {
                        AppPreferences.setAuthorizationFailed(context, true);
                    }
                    else {
                        AppPreferences.setLastApiErrorMessage(context, ACTION_SYNC_ROOMS + ": " + error.getErrorMessage());
                    }
                }
            }
        );
    }

    /**
     * Fetches the system status only when the stored status is no longer valid, and fetches rooms
     * after it.
     */
    synchronized public static void syncSystemStatusAndRooms(final Context context) {

    	if (AppPreferences.isSystemStillValid(context)) {

            Log.i(ACTION_SYNC_ROOMS, "Sync rooms");

    		// A valid system state skips the status request and goes straight to rooms.
    		syncRooms(context);
    	}
    	else {

            // If data is stale, remove every record in the rooms table.
        	if (AppPreferences.isSystemGracePeriodExpired(context)) {

                int rowsDeleted = context.getContentResolver().delete(DbContract.RoomEntry.CONTENT_URI, null, null);

                Log.i(ACTION_SYNC_STATUS, "Deleted rooms " + rowsDeleted +"(stale system data)");
            }

            Log.i(ACTION_SYNC_STATUS, "Start sync status");

            ApiCall.getSystemStatus(
            		context,
                    new ApiCallback<SystemStatus>(context) {

                        @Override
                        public void onRequestFinishedSuccessfully(Response<SystemStatus> response) {

                            // Setting current working mode.
                        	AppPreferences.setCurrentWorkingMode(context, response.body().getWorkingMode());

                            // Setting current operating mode.
                            AppPreferences.setCurrentOpMode(context, response.body().getOpMode());

                            // Setting system update timestamp.
                            AppPreferences.setSystemLastUpdateTimestamp(context);

                            // Executing rooms synchronization.
                            syncRooms(context);
                        }

                        @Override
                        public void onRequestFinishedWithErrors(ApiError error) {
                            Log.d(ACTION_SYNC_ROOMS, error.getErrorMessage());

                            // In case of unauthorized user, set the authorization failed state
                            // so that the UI can be updated accordingly.
                            if (error.getErrorCode() == 401) {
                                AppPreferences.setAuthorizationFailed(context, true);
                            }
                            else {
                                AppPreferences.setLastApiErrorMessage(context, ACTION_SYNC_ROOMS + ": " + error.getErrorMessage());
                            }
                        }
                    });
    	}
    }

    /**
     * Synchronize with smartresidential server to get the available gateways.
     *
     * @param context Used to access utility methods and the ContentResolver
     */
    synchronized public static void syncGateways(final Context context) {

        // Without a connection nothing happens: no request, no error stored and no rows changed.
        if (!isNetworkAvailable(context)) {
            return;
        }

        // Executing gateways synchronization.
        ApiCall.getGateways(
                context,
                new ApiCallback<List<Gateway>>(context) {

                    @Override
                    public void onRequestFinishedSuccessfully(Response<List<Gateway>> response) {

                        // Use the bulkInsert method in a gateway content provider's content URI to insert the value into the database.
                        ContentResolver contentResolver = context.getContentResolver();

                        // Create the ContentValues array to insert the new gateways into the database and fill with the gateway value using a for loop
                        ContentValues[] gatewayContentValues = new ContentValues[response.body().size()];

                        // One slot per gateway. An empty response empties the gateways table.
                        for (int i = 0; i < response.body().size(); i++) {
                            gatewayContentValues[i] = response.body().get(i).toContentValues();
                        }

                        // Insert the gateway content values into the database
                        contentResolver.bulkInsert(DbContract.GatewayEntry.CONTENT_URI, gatewayContentValues);
                    }

                    @Override
                    public void onRequestFinishedWithErrors(ApiError error) {
                        Log.d(ACTION_SYNC_GATEWAYS, error.getErrorMessage());

                        // In case of unauthorized user, set the authorization failed state
                        // so that the UI can be updated accordingly.
                        if (error.getErrorCode() == 401) {
                            AppPreferences.setAuthorizationFailed(context, true);
                        }
                        else {
                            // Unlike the other syncs, this message is stored without an action
                            // prefix.
                            AppPreferences.setLastApiErrorMessage(context, error.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * Synchronize with smartresidential server to get the weather.
     *
     * @param context Used to access utility methods and the ContentResolver
     */
    synchronized public static void syncWeather(final Context context) {

        // No connection means no request and no timestamp update.
        if (!isNetworkAvailable(context)) {
            return;
        }

        // Executing weather synchronization.
        ApiCall.getWeather(
                context,
                new ApiCallback<Weather>(context) {

                    @Override
                    public void onRequestFinishedSuccessfully(Response<Weather> response) {
                        // Saving weather update timestamp.
                        AppPreferences.setWeatherLastUpdateTimestamp(context);
                        // Saving last weather temperature.
                        AppPreferences.setWeatherTemperature(context, String.valueOf(response.body().getTemperature()));
                        // Saving last weather icon.
                        AppPreferences.setWeatherIcon(context, response.body().getIcon());
                    }

                    @Override
                    public void onRequestFinishedWithErrors(ApiError error) {
                        Log.d(ACTION_SYNC_WEATHER, error.getErrorMessage());

                        // In case of unauthorized user, set the authorization failed state
                        // so that the UI can be updated accordingly.
                        if (error.getErrorCode() == 401) {
                            AppPreferences.setAuthorizationFailed(context, true);
                        }
                        else {
                            AppPreferences.setLastApiErrorMessage(context, ACTION_SYNC_WEATHER + ": " + error.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * When the session is no longer valid, set the session action to
     * either refresh or create the session.
     *
     * @param context Used to access utility methods and the ContentResolver
     */
    synchronized public static void checkSession(final Context context) {

        // A valid session needs nothing. Otherwise only the session action preference is set; no
        // request is made here.
        if (AppPreferences.isSessionStillValid(context)) return;

        if (AppPreferences.isSessionRefreshPermitted(context)) {
        	AppPreferences.setSessionAction(context, SessionRefreshUtils.SESSION_REFRESH);
        }
        else {
        	AppPreferences.setSessionAction(context, SessionRefreshUtils.SESSION_CREATE);
        }

    }

    /**
     * Checks network status and returns true if there is any active connection.
     *
     * @param context Used to access ConnectivityManager
     *
     * @return  True if there is any currently available connection to internet,
     *          otherwise false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // unavailable.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return (networkInfo != null && networkInfo.isConnected());
    }

}
