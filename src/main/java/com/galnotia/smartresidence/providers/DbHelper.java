/*
 * Creates and versions the SQLite database that holds the room and gateway tables, using the names
 * defined in DbContract. SQLiteOpenHelper calls onCreate the first time the file is opened and
 * onUpgrade when the stored version is below DATABASE_VERSION. The upgrade drops both tables and
 * rebuilds them, so stored rows are lost whenever the version is raised.
 */
package com.galnotia.smartresidence.providers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "smart_residence.db";
    /**
     * Raising this number triggers onUpgrade on existing installs, which empties both tables.
     */
    public static final int DATABASE_VERSION = 3;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // room_id is unique with ON CONFLICT REPLACE, so inserting a room whose id already exists
        // deletes the old row and writes the new one, giving it a new _ID. Both program names and
        // the four target temperatures are NOT NULL, so an insert that omits any of them fails.
        final String SQL_CREATE_ROOM_TABLE = "CREATE TABLE " + DbContract.RoomEntry.TABLE_NAME + " (" +
            DbContract.RoomEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            DbContract.RoomEntry.COLUMN_ROOM_ID + " TEXT NOT NULL, " +
            DbContract.RoomEntry.COLUMN_NAME + " TEXT NOT NULL," +
            DbContract.RoomEntry.COLUMN_TEMPERATURE + " INTEGER," +
            DbContract.RoomEntry.COLUMN_HUMIDITY + " INTEGER," +
            DbContract.RoomEntry.COLUMN_POWERING + " INTEGER," +
            DbContract.RoomEntry.COLUMN_VENTILATION + " INTEGER," +
            DbContract.RoomEntry.COLUMN_ACTIVE_PROGRAM + " TEXT NOT NULL," +
            DbContract.RoomEntry.COLUMN_SCHEDULED_PROGRAM + " TEXT NOT NULL," +
            DbContract.RoomEntry.COLUMN_MANUAL_TEMPERATURE + " INTEGER NOT NULL," +
            DbContract.RoomEntry.COLUMN_STANDBY_TEMPERATURE + " INTEGER NOT NULL," +
            DbContract.RoomEntry.COLUMN_COMFORT_TEMPERATURE + " INTEGER NOT NULL," +
            DbContract.RoomEntry.COLUMN_ECO_TEMPERATURE + " INTEGER NOT NULL," +
            DbContract.RoomEntry.COLUMN_ASSOCIATED_DEVICES + " TEXT," +
            " UNIQUE (" + DbContract.RoomEntry.COLUMN_ROOM_ID + ") ON CONFLICT REPLACE);";

        // Same replace-on-conflict rule, keyed on mac_address; name, version and coordinates may
        // be null, while serial number, MAC, system type and owner are required.
        final String SQL_CREATE_GATEWAY_TABLE = "CREATE TABLE " + DbContract.GatewayEntry.TABLE_NAME + " (" +
            DbContract.GatewayEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            DbContract.GatewayEntry.COLUMN_VERSION + " INTEGER, " +
            DbContract.GatewayEntry.COLUMN_SERIAL_NUMBER + " TEXT NOT NULL, " +
            DbContract.GatewayEntry.COLUMN_MAC_ADDRESS + " TEXT NOT NULL, " +
            DbContract.GatewayEntry.COLUMN_SYSTEM_TYPE + " TEXT NOT NULL, " +
            DbContract.GatewayEntry.COLUMN_OWNER_PRINCIPAL + " TEXT NOT NULL, " +
            DbContract.GatewayEntry.COLUMN_NAME + " TEXT, " +
            DbContract.GatewayEntry.COLUMN_LATITUDE + " REAL, " +
            DbContract.GatewayEntry.COLUMN_LONGITUDE + " REAL, " +
            " UNIQUE (" + DbContract.GatewayEntry.COLUMN_MAC_ADDRESS + ") ON CONFLICT REPLACE);";

        sqLiteDatabase.execSQL(SQL_CREATE_ROOM_TABLE);
        sqLiteDatabase.execSQL(SQL_CREATE_GATEWAY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DbContract.RoomEntry.TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DbContract.GatewayEntry.TABLE_NAME);
        onCreate(sqLiteDatabase);
    }
}
