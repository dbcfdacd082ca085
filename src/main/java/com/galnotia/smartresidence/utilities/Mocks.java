/*
 * Supplies fixed demo data in place of live data: weather strings, rooms and gateways already
 * turned into ContentValues rows, a list of room meter groups, a location, a system status and a
 * gateway session string. Each method builds new objects on every call, so callers do not share
 * instances. The rooms take their names from string resources through the given Context, so those
 * names follow the app's locale. The meter groups use fixed literal names.
 */
package com.galnotia.smartresidence.utilities;

import android.content.ContentValues;
import android.content.Context;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.models.Responses.Gateway;
import com.galnotia.smartresidence.models.Responses.GatewayLocation;
import com.galnotia.smartresidence.models.Responses.Meter;
import com.galnotia.smartresidence.models.Responses.Room;
import com.galnotia.smartresidence.models.Responses.RoomMeters;
import com.galnotia.smartresidence.models.Responses.RoomTemperatures;
import com.galnotia.smartresidence.models.Responses.SystemStatus;

import java.util.ArrayList;
import java.util.List;

public class Mocks {

    /**
     * WeatherSyncUtils.startImmediateSync writes these into preferences in demo mode; the
     * temperature is stored as a string, not a number.
     */
    public static final String FAKE_WEATHER_ICON = "clear";
    public static final String FAKE_WEATHER_TEMPERATURE = "10.5";


    /**
     * Returns seven rooms, each built as a Room and turned into a ContentValues row with
     * toContentValues. The Context is needed only to look up the room names.
     */
    public static ContentValues[] getMockedRoomsContentValues(Context context) {
        // Every room passes 220 as the argument before its RoomTemperatures, and each uses the
        // version string "1.0". The two mode strings match for every room except the dining room,
        // which passes "manual" and then "standby".
        ContentValues[] rooms = new ContentValues[]{
                new Room(
                        "kdPNfVNJl8pVM2AnKgzJ",
                        context.getString(R.string.bedroom),
                        214, 45,
                        true, false,
                        "comfort", "comfort", 220,
                        new RoomTemperatures(220, 190, 150),
                        "1.0")
                        .toContentValues(),
                new Room(
                        "ZE6764ssOBsIR2l3EWw8",
                        context.getString(R.string.kids),
                        217, 46,
                        true, false,
                        "comfort", "comfort", 220,
                        new RoomTemperatures(220, 190, 150),
                        "1.0")
                        .toContentValues(),
                new Room(
                        "YCLHbEtnSM1ltpDZ7muf",
                        context.getString(R.string.laundry),
                        190, 47,
                        true, false,
                        "standby", "standby", 220,
                        new RoomTemperatures(210, 195, 150),
                        "1.0")
                        .toContentValues(),
                new Room(
                        "sUcdf1lRRNoQC4RHuVVe",
                        context.getString(R.string.kitchen),
                        218, 50,
                        false, false,
                        "standby", "standby", 220,
                        new RoomTemperatures(210, 190, 150),
                        "1.0")
                        .toContentValues(),
                new Room(
                        "M9I04ZuruZ9L8EyFySEI",
                        context.getString(R.string.bathroom),
                        225, 52,
                        false, false,
                        "comfort", "comfort", 220,
                        new RoomTemperatures(210, 190, 150),
                        "1.0")
                        .toContentValues(),
                new Room(
                        "k5INZ3ARSWya1lWGS2o5",
                        context.getString(R.string.living_room),
                        216, 43,
                        false, false,
                        "standby", "standby", 220,
                        new RoomTemperatures(210, 190, 150),
                        "1.0")
                        .toContentValues(),
                new Room(
                        "mj0b9PxidbZjw6EPqFmm",
                        context.getString(R.string.dining_room),
                        216, 44,
                        true, false,
                        "manual", "standby", 220,
                        new RoomTemperatures(210, 190, 150),
                        "1.0")
                        .toContentValues()
        };
        return rooms;
    }

    /**
     * Returns three gateways that share the first argument 1, the type "TRV", the account string
     * and a null sixth argument. The first and third gateways share a location, and the second has
     * its own.
     */
    public static ContentValues[] getMockedGatewaysContentValues() {
        ContentValues[] gateways = new ContentValues[]{
                new Gateway(
                        1, "2DB88E3A39DE", "1-16-15-0001", "TRV", "demo@demo.example",
                        null,
                        new GatewayLocation(44.4892866, 11.326708)).toContentValues(),

                new Gateway(
                        1, "DEB06BF4C976", "1-16-15-0002", "TRV", "demo@demo.example",
                        null,
                        new GatewayLocation(45.77989, 8.38603)).toContentValues(),

                new Gateway(
                        1, "189CBF1C1DA6", "1-16-15-0003", "TRV", "demo@demo.example",
                        null,
                        new GatewayLocation(44.4892866, 11.326708)).toContentValues()

        };
        return gateways;
    }

    /**
     * Returns four RoomMeters groups holding 2, 2, 1 and 2 meters, seven meters in all. Each group
     * gets its own new list.
     */
    public static List<RoomMeters> getMockedRoomMetersMock() {
        List<Meter> meters1 = new ArrayList<Meter>();
        List<RoomMeters> roomMeters = new ArrayList<RoomMeters>();

        Meter meter11 = new Meter("id-1", "valvola destra", "ThermostaticValve", 26, 100);
        Meter meter12 = new Meter("id-2", "valvola sinistra", "ThermostaticValve", 25, 80);

        meters1.add(meter11);
        meters1.add(meter12);

        roomMeters.add(new RoomMeters("1", "ABD-RM-1", "Bambini", meters1));

        List<Meter> meters2 = new ArrayList<Meter>();

        Meter meter21 = new Meter("id-3", "valvola sala", "ThermostaticValve", 25, 80);
        // This meter has an empty name and the type "SensTU"; every other meter here is
        // "ThermostaticValve".
        Meter meter22 = new Meter("id-4", "", "SensTU", 22, 35);

        meters2.add(meter21);
        meters2.add(meter22);

        roomMeters.add(new RoomMeters("2", "ABD-RM-2", "Salotto", meters2));

        List<Meter> meters3 = new ArrayList<Meter>();
        Meter meter31 = new Meter("id-5", "valvola cucina", "ThermostaticValve", 23, 85);

        meters3.add(meter31);

        roomMeters.add(new RoomMeters("3", "ABD-RM-3", "Cucina", meters3));

        List<Meter> meters4 = new ArrayList<Meter>();
        Meter meter41 = new Meter("id-4", "valvola lavanderia", "ThermostaticValve", 23, 10);
        Meter meter42 = new Meter("id-5", "", "ThermostaticValve", 23, 90);

        meters4.add(meter41);
        meters4.add(meter42);

        roomMeters.add(new RoomMeters("4", "ABD-RM-4", "lavanderia", meters4));

        return roomMeters;

    }

    /**
     * These coordinates differ from every gateway location in getMockedGatewaysContentValues.
     */
    public static GatewayLocation getMockedLocation(){
        return new GatewayLocation(44.494221, 11.340396);
    }

    public static SystemStatus getMockedSystemStatus(){
        return new SystemStatus("on", "winter", 8, 5, "Lunedi", "normal", false);
    }

    public static String getMockedGatewaySession(){
        // This is the same string as the first gateway's identifier in
        // getMockedGatewaysContentValues, so the demo session refers to a gateway in that list.
        return "2DB88E3A39DE";
    }
}
