/*
 * Names the content URIs, table names and column names used by code that stores rooms and gateways
 * in the local SQLite database. Each nested entry class pairs one table with its base URI under
 * the provider authority, and its build method appends an id segment to address a single row.
 * BaseColumns supplies the _ID column that both tables use as their primary key.
 */
package com.galnotia.smartresidence.providers;

import android.net.Uri;
import android.provider.BaseColumns;

public class DbContract {

    public static final String CONTENT_AUTHORITY = "com.giacomini.connect.provider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    public static final String PATH_ROOMS = "rooms";
    public static final String PATH_GATEWAYS = "gateways";

    public static final class RoomEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_ROOMS).build();
        public static final String TABLE_NAME = "rooms";

        public static final String COLUMN_ROOM_ID = "room_id";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_TEMPERATURE = "temperature";
        public static final String COLUMN_HUMIDITY = "humidity";
        public static final String COLUMN_POWERING = "powering";
        public static final String COLUMN_VENTILATION = "ventilation";
        public static final String COLUMN_ACTIVE_PROGRAM = "active_program";
        public static final String COLUMN_SCHEDULED_PROGRAM = "scheduled_program";
        public static final String COLUMN_MANUAL_TEMPERATURE = "manual_temperature";
        public static final String COLUMN_STANDBY_TEMPERATURE = "standby_emperature";
        public static final String COLUMN_COMFORT_TEMPERATURE = "comfort_temperature";
        public static final String COLUMN_ECO_TEMPERATURE = "eco_temperature";
        public static final String COLUMN_ASSOCIATED_DEVICES = "associated_devices";

        public static Uri buildRoomUriWithId(String roomId) {
            return CONTENT_URI.buildUpon().appendPath(roomId).build();
        }
    }

    public static final class GatewayEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_GATEWAYS).build();
        public static final String TABLE_NAME = "gateways";

        public static final String COLUMN_VERSION = "version";
        public static final String COLUMN_SERIAL_NUMBER = "serial_number";
        public static final String COLUMN_MAC_ADDRESS = "mac_address";
        public static final String COLUMN_SYSTEM_TYPE = "system_type";
        public static final String COLUMN_OWNER_PRINCIPAL = "owner_principal";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_LATITUDE = "latitude";
        public static final String COLUMN_LONGITUDE = "longitude";

        /**
         * Same pattern for gateways, with the MAC address as the last segment; reserved characters
         * in it, such as colons, are percent-encoded in the built URI.
         */
        public static Uri buildGatewayUriWithMacAddress(String macAddress) {
            return CONTENT_URI.buildUpon().appendPath(macAddress).build();
        }
    }
}
