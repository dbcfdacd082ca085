package com.galnotia.smartresidence.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * {@link ContentProvider} for Room App.
 */
public class DbProvider extends ContentProvider {

    // Define final integer constants for the directory of gateways and a single item.
    // It's convention to use 100, 200, 300, etc for directories,
    // and related ints (101, 102, ..) for items in that directory.
    public static final int CODE_GATEWAYS = 200;

    /**
     * Directory codes end in 00; the single-item code for the same table is the next integer
     * (100/101, 200/201).
     */
    public static final int CODE_ROOMS = 100;

    public static final int CODE_ROOM_WITH_ID = 101;

    public static final int CODE_GATEWAY_WITH_MAC_ADDRESS = 201;

    /**
     * Built once per class load and shared by every call, so all four patterns must be registered
     * in buildUriMatcher.
     */
    private static final UriMatcher sUriMatcher = buildUriMatcher();

    /**
     * Build a static UriMatcher that I will use to determine what kind of
     * URI your content provider is matching.
     */
    public static UriMatcher buildUriMatcher() {

        /*
         * All paths added to the UriMatcher have a corresponding code to return when a match is
         * found. The code passed into the constructor represents the code to return for the root
         * URI. It's common to use NO_MATCH as the code for this case.
         */
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // Use the uriMatcher to match the room and gateway directories and the rooms with ID by using integer codes.
        uriMatcher.addURI(DbContract.CONTENT_AUTHORITY, DbContract.PATH_ROOMS, CODE_ROOMS);
        // "*" matches any single path segment, so the room id arrives as text through
        // getLastPathSegment and is bound as a string argument.
        uriMatcher.addURI(DbContract.CONTENT_AUTHORITY, DbContract.PATH_ROOMS + "/*", CODE_ROOM_WITH_ID);
        uriMatcher.addURI(DbContract.CONTENT_AUTHORITY, DbContract.PATH_GATEWAYS, CODE_GATEWAYS);
        // Use the uriMatcher to match the gateway with MAC address.
        uriMatcher.addURI(DbContract.CONTENT_AUTHORITY, DbContract.PATH_GATEWAYS + "/*", CODE_GATEWAY_WITH_MAC_ADDRESS);

        // A URI with any other authority or path returns NO_MATCH (-1), which every switch below
        // sends to its default branch.
        return uriMatcher;
    }

    /**
     * Member variable for a DbHelper that's initialized in the onCreate method.
     */

    private DbHelper mOpenHelper;

    /*
     * Initialize your ContentProvider here.
     */
    @Override
    public boolean onCreate() {
        // Only the helper is created here. Returning true reports that the provider loaded.
        mOpenHelper = new DbHelper(getContext());
        return true;
    }

    /**
     * Replace the content of the rooms or gateways table with the given values.
     * @param uri The URI to insert into
     * @param values The rooms/gateways to insert
     * @return number of rooms/gateways inserted
     */
    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        // Both branches replace the whole table: old rows are deleted first, so afterwards the
        // table holds only what was inserted.
        switch (sUriMatcher.match(uri)) {

            case CODE_ROOMS: {
                db.beginTransaction();
                int roomsInserted = 0;

                try {

                    // The delete runs before the inserts, so an empty values array leaves the
                    // table empty.
                    mOpenHelper.getWritableDatabase().delete(DbContract.RoomEntry.TABLE_NAME, null, null);
                    for (ContentValues value : values) {
                        // SQLiteDatabase.insert returns -1 for a failed row. That row is skipped
                        // and left out of the count, and the loop keeps going.
                        long _id = db.insert(DbContract.RoomEntry.TABLE_NAME, null, value);
                        if (_id != -1) {
                            roomsInserted++;
                        }
                    }
                    
                    // Without this call, endTransaction rolls back the delete and the inserts
                    // together.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                // Observers are notified only when at least one row went in. Clearing the table
                // with an empty array sends no notification.
                if (roomsInserted > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }

                return roomsInserted;
            }

            case CODE_GATEWAYS: {
                db.beginTransaction();
                int gatewaysInserted = 0;

                try {

                    // Same replace-all order as the rooms branch: delete inside the transaction,
                    // then insert.
                    mOpenHelper.getWritableDatabase().delete(DbContract.GatewayEntry.TABLE_NAME, null, null);
                    for (ContentValues value : values) {
                        long _id = db.insert(DbContract.GatewayEntry.TABLE_NAME, null, value);
                        if (_id != -1) {
                            gatewaysInserted++;
                        }
                    }

                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                if (gatewaysInserted > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }

                return gatewaysInserted;
            }

            default:
                // Any other URI is handed to ContentProvider's default bulkInsert.
                return super.bulkInsert(uri, values);
        }

    }

    /**
     * Handles query requests from clients
     * @param uri URI to query
     * @param projection list of columns to put into the cursor. If null all columns are
     *                   included.
     * @param selection A selection criteria to apply when filtering rows. If null then all
     *                  rows are included.
     * @param selectionArgs You may include ?s in selection, which will be replaced by
     *                      the values from selectionArgs, in order that they appear in the
     *                      selection.
     * @param sortOrder How the rows in the cursor should be sorted.
     * @return the result of the query
     */
    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor retCursor;

        switch (sUriMatcher.match(uri)) {

            case CODE_ROOMS: {
                retCursor =  mOpenHelper.getReadableDatabase().query(DbContract.RoomEntry.TABLE_NAME,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }

            // The selection and selectionArgs from the caller are ignored here. Only the id in the
            // path filters the rows.
            case CODE_ROOM_WITH_ID: {
                // Query the room whose ID is the last path segment.
                // You do not need to adjust sortOrder.

                // Query the database to get the queried entry.
                retCursor =  mOpenHelper.getReadableDatabase().query(DbContract.RoomEntry.TABLE_NAME,
                        projection,
                        DbContract.RoomEntry.COLUMN_ROOM_ID + " = ? ",
                        new String[]{uri.getLastPathSegment()},
                        null,
                        null,
                        sortOrder);
                break;
            }

            case CODE_GATEWAYS: {
                retCursor =  mOpenHelper.getReadableDatabase().query(DbContract.GatewayEntry.TABLE_NAME,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }

            // Caller selection is ignored. The MAC address from the path is the only filter.
            case CODE_GATEWAY_WITH_MAC_ADDRESS: {
                // Query the gateway whose MAC address is the last path segment.
                // You do not need to adjust sortOrder.

                // Query the database to get the queried entry.
                retCursor =  mOpenHelper.getReadableDatabase().query(DbContract.GatewayEntry.TABLE_NAME,
                        projection,
                        DbContract.GatewayEntry.COLUMN_MAC_ADDRESS + " = ? ",
                        new String[]{uri.getLastPathSegment()},
                        null,
                        null,
                        sortOrder);
                break;
            }

            // Default exception
            default:
                // Unknown URIs throw, so the cursor below is never null when it reaches
                // setNotificationUri.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // The cursor is tied to the requested URI, so notifyChange calls from insert, delete or
        // update on that URI can refresh it.
        retCursor.setNotificationUri(getContext().getContentResolver(), uri);
        return retCursor;
    }

    /**
     * Handles type requests from clients. Not implemented; always returns null.
     */
    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Handles insert requests from clients. Only gateways can be inserted.
     * @param uri The content:// URI that we want to insert into with specific
     *            data at specific ContentValues.
     * @param values A set of column_name/value pairs to add to the database.
     * @return the given URI.
     */
    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        boolean weHaveRowsToNotify = false;
        // Only the gateways directory inserts. Room URIs and unknown URIs insert nothing, yet the
        // method still returns the given URI.
        switch (sUriMatcher.match(uri)) {
            case CODE_GATEWAYS:
                db.beginTransaction();
                try {
                    long _id = db.insert(DbContract.GatewayEntry.TABLE_NAME,null,values);
                    if ( _id != -1 )
                        weHaveRowsToNotify = true;
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                if ( weHaveRowsToNotify )
                    getContext().getContentResolver().notifyChange(uri, null);
            // The gateways case falls through to here and ends at the shared break.
            case CODE_ROOMS:

            case CODE_ROOM_WITH_ID:

                break;
            default:
                break;
        }

        // The URI passed in is returned, not a URI for the new row.
        return uri;
    }

    /**
     * Deletes data at a given URI with optional arguments for more fine-tuned deletions.
     * @param uri The full URI to query
     * @param selection An optional restriction to apply to rows when deleting.
     * @return The number of rows deleted
     */
    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        // Runs before the match, so a null selection deletes every row of the matched table.
        if (null == selection) selection="1";
        int rowsDeleted;
        switch (sUriMatcher.match(uri)) {
            case CODE_ROOMS:
                // If we pass null as the selection to SQLiteDatabase#delete, our entire table will be deleted,
                // However, if we do pass null and delete all of the rows in the table, we will not get
                // the number of rows deleted, hence the "1" selection above.
                rowsDeleted = mOpenHelper.getWritableDatabase().delete(
                        DbContract.RoomEntry.TABLE_NAME,
                        selection,
                        selectionArgs);
                break;
            case CODE_GATEWAYS:
                rowsDeleted = mOpenHelper.getWritableDatabase().delete(
                        DbContract.GatewayEntry.TABLE_NAME,
                        selection,
                        selectionArgs);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);

        }
        // Nothing deleted means no notification.
        if (0 != rowsDeleted) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsDeleted;
    }

    /**
     * Updates data at a given URI with optional arguments for more fine-tuned updates.
     * @param uri The URI to query
     * @param values A set of column_name/value pairs to update in the database.
     * @param selection An optional restriction to apply to rows when updating.
     * @return The number of rows updated.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rowsUpdated = 0;
        // Only single rooms and single gateways can be updated; other URIs update nothing.
        switch (sUriMatcher.match(uri)) {
            case CODE_ROOM_WITH_ID:
                // Update the entry whose ID is the last path segment.
                rowsUpdated =  mOpenHelper.getReadableDatabase().update(DbContract.RoomEntry.TABLE_NAME,
                        values,
                        DbContract.RoomEntry.COLUMN_ROOM_ID + " = ? ",
                        new String[]{uri.getLastPathSegment()});
                break;
            case CODE_GATEWAY_WITH_MAC_ADDRESS:
                rowsUpdated = mOpenHelper.getReadableDatabase().update(DbContract.GatewayEntry.TABLE_NAME,
                        values,
                        DbContract.GatewayEntry.COLUMN_MAC_ADDRESS + " = ? ",
                        new String[]{uri.getLastPathSegment()});
                break;

        }
        // Unmatched URIs leave the count at 0 and notify nobody.
        if (rowsUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowsUpdated;
    }
}
