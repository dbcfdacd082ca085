/*
 * Holds one meter's values, set once in the constructor. Only its type and battery level can be
 * read back, since the id, name and temperature have no getters.
 */
package com.galnotia.smartresidence.models.Responses;

public class Meter {

    private String id;
    private String name;
    private String type;
    private int temperature;
    private int batteryLevel;

    public Meter(String id, String name, String type, int temperature, int batteryLevel) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.temperature = temperature;
        this.batteryLevel = batteryLevel;
    }

    public String getType() {
        return type;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }
}
