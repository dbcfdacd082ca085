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
 * Utility class to handle rooms synchronization.
 */

public class RoomsSyncUtils extends PeriodicallyActionReceiver {

    /**
     * Shared by all instances. Cleared only by cancelPeriodicallyAction.
     */
    protected static boolean initialized;

    public RoomsSyncUtils() {
        super();

        setPeriodicallyActionClass(RoomsSyncUtils.class);
        setPeriodicallyActionName(ReminderTasks.ACTION_SYNC_ROOMS);
        // 20000 ms is 20 s between room sync alarms.
        setPeriodicallyActionIntervalAtMillis(20000); // the interval between alarms is 20 sec.
    }

    @Override
    public void setPeriodicallyAction(Context context) {
        // call super method to schedule rooms synchronization.
        if (!AppPreferences.isDemoModeEnabled(context))
            super.setPeriodicallyAction(context);
        // The empty-table check runs only on the first call after start or cancel.
        if (initialized) return;

        // Create and execute threads to immediately synchronize rooms, if the database is empty.
        initialized = true;

        // Create a new background thread for this task.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Use a query in the room content provider's content URI to get the list of room.
                Uri uri = DbContract.RoomEntry.CONTENT_URI;
                // Only the row count is used.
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
                    cursor.close();
                }
            }
        }).start();
    }

    @Override
    public void cancelPeriodicallyAction() {

        super.cancelPeriodicallyAction();

        initialized = false;
    }


    /**
     * Call this method to perform an immediate rooms sync; in demo mode the
     * mocked rooms are inserted instead.
     *
     * @param context Used to access utility methods and the ContentResolver
     */
    public static void startImmediateSync(@NonNull final Context context) {
        if (AppPreferences.isDemoModeEnabled(context)) {
            // The working mode is set first, because demo mode never receives it from the server.
            AppPreferences.setCurrentWorkingMode(context, "normal");
            bulkInsert(context, Mocks.getMockedRoomsContentValues(context));

        }
        else {
            // To perform the immediate sync, we can simply start our IntentService.
            // To start the IntentService, let's create an intent.
            Intent intentToSyncImmediately = new Intent(context, SyncIntentService.class);

            // We just sets the action on the intent, call startService, and pass in the intent, as follows.
            intentToSyncImmediately.setAction(ReminderTasks.ACTION_SYNC_ROOMS);
            context.startService(intentToSyncImmediately);
        }
    }

    /**
     * Remove all entries from the Rooms table
     * @param context context for accessing the {@link ContentResolver}
     */
    public static void removeAllEntries(Context context) {
        // The null selection becomes "1" in the provider, so every room row is deleted.
        context.getContentResolver().delete(DbContract.RoomEntry.CONTENT_URI, null, null);
    }

    /**
     * Bulk insert rooms into room content provider directory.
     *
     * @param context The context to provide correct content resolver.
     * @param contentValues The rooms list to insert.
     */
    public static void bulkInsert(Context context, ContentValues[] contentValues) {
        // Replaces the whole rooms table with these values.
        context.getContentResolver().bulkInsert(DbContract.RoomEntry.CONTENT_URI, contentValues);
    }

}
