/*
 * Reuses GatewayLocation's latitude and longitude under its own type, adding no fields or
 * behaviour.
 */
package com.galnotia.smartresidence.models.Requests;

import com.galnotia.smartresidence.models.Responses.GatewayLocation;

public class LocationBody extends GatewayLocation {

    public LocationBody(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
