/*
 * Immutable pair of latitude and longitude doubles, set once in the constructor and read back
 * through two getters.
 */
package com.galnotia.smartresidence.models.Responses;

public class GatewayLocation {

    private double latitude;
    private double longitude;

    public GatewayLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
