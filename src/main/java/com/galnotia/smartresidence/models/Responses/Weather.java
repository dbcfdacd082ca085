/*
 * Read-only temperature and icon pair; nothing here assigns them, so they keep 0.0 and null unless
 * set from outside.
 */
package com.galnotia.smartresidence.models.Responses;

public class Weather {

    private double temperature;
    private String icon;

    public double getTemperature() {
        return temperature;
    }

    public String getIcon() {
        return icon;
    }
}
