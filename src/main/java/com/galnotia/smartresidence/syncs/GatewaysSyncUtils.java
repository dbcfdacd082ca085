package com.galnotia.smartresidence.syncs;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;
import com.galnotia.smartresidence.utilities.Mocks;

/**
 * Utility class to handle gateways synchronization.
 */

public class GatewaysSyncUtils extends PeriodicallyActionReceiver {

    /**
     * Static, so it is shared by every instance in the process. The empty-table check runs once
     * until cancelPeriodicallyAction clears it.
     */
    protected static boolean initialized;

    public GatewaysSyncUtils() {
        super();
        setPeriodicallyActionClass(GatewaysSyncUtils.class);
        setPeriodicallyActionName(ReminderTasks.ACTION_SYNC_GATEWAYS);
        setPeriodicallyActionIntervalAtMillis(60000); // the interval between alarms is 1 min.
    }

    /**
     * In demo mode no alarm is set. An alarm is scheduled only when this instance holds no
     * AlarmManager yet.
     */
    @Override
    public void setPeriodicallyAction(Context context) {
        // call super method to schedule gateways synchronization.
        if (!AppPreferences.isDemoModeEnabled(context) && alarmManager==null)
            super.setPeriodicallyAction(context);

        // Later calls only reschedule and skip the empty-table check.
        if (initialized) return;

        // Create and execute threads to immediately synchronize gateways, if the database is empty.
        initialized = true;

        // Create a new background thread for this task.
        new Thread(new Runnable() {
            // The provider is queried on a separate thread, not the calling one.
            @Override
            public void run() {

                // Use a query in the gateway content provider's content URI to get the list of gateway.
                Uri uri = DbContract.GatewayEntry.CONTENT_URI;
                // Only the count matters here, so one column is enough.
                String[] projection = {"_id"};

                // You don't need to fill in order by (set to null).
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

                // Check whether the query returned null or the number of items in the query is zero
                if (cursor == null || cursor.getCount() == 0) {

                    // Call the method in utilities to perform an immediate sync.
                    startImmediateSync(context);
                }

                // Close the cursor.
                if (cursor != null) {
                    // The cursor is closed whether or not a sync was started.
                    cursor.close();
                }
            }
        }).start();
    }

    @Override
    public void cancelPeriodicallyAction() {

        super.cancelPeriodicallyAction();

        // Clearing the flag lets the next setPeriodicallyAction repeat the empty-table check.
        initialized = false;
    }


    /**
     * Call this method to perform an immediate gateways sync; in demo mode the
     * mocked gateways are inserted instead.
     *
     * @param context Used to access utility methods and the ContentResolver
     */
    public static void startImmediateSync(@NonNull final Context context) {
        if (AppPreferences.isDemoModeEnabled(context)) {
            // Demo mode never reaches the service. The mocked gateways replace the table through
            // the provider's replace-all bulkInsert.
            bulkInsert(context, Mocks.getMockedGatewaysContentValues());
        }
        else {
            // To perform the immediate sync, we can simply start our IntentService.
            // To start the IntentService, let's create an intent.
            Intent intentToSyncImmediately = new Intent(context, SyncIntentService.class);

            // We just sets the action on the intent, call startService, and pass in the intent, as follows.
            intentToSyncImmediately.setAction(ReminderTasks.ACTION_SYNC_GATEWAYS);
            context.startService(intentToSyncImmediately);
        }
    }

    /**
     * Remove all entries from the Gateway tables
     * @param context context for accessing the {@link ContentResolver}
     */
    public static void removeAllEntries(Context context) {
        // The provider turns the null selection into "1", so every gateway row is removed.
        context.getContentResolver().delete(DbContract.GatewayEntry.CONTENT_URI, null, null);
    }

    public static void bulkInsert(Context context, ContentValues[] contentValues) {
        // Replaces the whole gateways table with these values, as the provider's bulkInsert does.
        context.getContentResolver().bulkInsert(DbContract.GatewayEntry.CONTENT_URI, contentValues);
    }

}
