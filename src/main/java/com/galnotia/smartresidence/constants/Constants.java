package com.galnotia.smartresidence.constants;

import com.galnotia.smartresidence.providers.DbContract.GatewayEntry;
import com.galnotia.smartresidence.providers.DbContract.RoomEntry;

public class Constants {

    // Cloud API; the trailing "/" is needed by Retrofit.
    public static final String API_BASE_URL = "http://127.0.0.1:18080/";
    // Port of the gateway's API on the home Wi-Fi.
    public static final int WIFI_DEVICE_PORT = 18081;

    // Readers use fixed indexes (Gateway(Cursor)): keep the order.
    public static final String[] GATEWAY_PROJECTION = {
            GatewayEntry.COLUMN_VERSION,
            GatewayEntry.COLUMN_SERIAL_NUMBER,
            GatewayEntry.COLUMN_MAC_ADDRESS,
            GatewayEntry.COLUMN_SYSTEM_TYPE,
            GatewayEntry.COLUMN_OWNER_PRINCIPAL,
            GatewayEntry.COLUMN_NAME,
            GatewayEntry.COLUMN_LATITUDE,
            GatewayEntry.COLUMN_LONGITUDE
    };

    // Readers use fixed indexes (Utils, HomeFragment, RoomDetailFragment, views): keep the order.
    public static final String[] ROOM_PROJECTION = {
            RoomEntry.COLUMN_ROOM_ID,
            RoomEntry.COLUMN_NAME,
            RoomEntry.COLUMN_TEMPERATURE,
            RoomEntry.COLUMN_HUMIDITY,
            RoomEntry.COLUMN_POWERING,
            RoomEntry.COLUMN_VENTILATION,
            RoomEntry.COLUMN_ACTIVE_PROGRAM,
            RoomEntry.COLUMN_SCHEDULED_PROGRAM,
            RoomEntry.COLUMN_MANUAL_TEMPERATURE,
            RoomEntry.COLUMN_STANDBY_TEMPERATURE,
            RoomEntry.COLUMN_COMFORT_TEMPERATURE,
            RoomEntry.COLUMN_ECO_TEMPERATURE
    };
}
