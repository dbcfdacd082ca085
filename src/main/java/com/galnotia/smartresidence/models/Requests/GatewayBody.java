/*
 * Carries a gateway's MAC address, serial number and optional name, all fixed at construction and
 * read through getters.
 */
package com.galnotia.smartresidence.models.Requests;

public class GatewayBody {
    
    private String name;
    private String macAddress;
    private String serialNumber;

    public GatewayBody(String macAddress, String serialNumber, String name) {
        this.macAddress = macAddress;
        this.serialNumber = serialNumber;
        // Null and empty names both become null. For example, passing "" leaves getName()
        // returning null, so an empty string is never stored.
        this.name = name == null || name.isEmpty() ? null : name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getName() {
        return name;
    }
}
