/*
 * Gateway record that moves between object form and a database row. The Cursor constructor reads
 * it by fixed column positions, and toContentValues writes it back under named keys, so the two
 * must describe the same layout. getName falls back to the MAC address when no name is set, while
 * toContentValues writes the raw name field.
 */
package com.galnotia.smartresidence.models.Responses;

import android.content.ContentValues;
import android.database.Cursor;

public class Gateway {

    private int version;
    private String serialNumber;
    private String macAddress;
    private String ownerPrincipal;
    private String systemType;
    private String name;
    /**
     * Null is possible through the first constructor, which is why toContentValues checks it
     * before reading coordinates.
     */
    private GatewayLocation location;

    /**
     * The parameters take macAddress before serialNumber, the reverse of the cursor's column
     * order, and both are Strings, so a swap compiles without complaint.
     */
    public Gateway(int version, String macAddress, String serialNumber, String systemType, String ownerPrincipal, String name, GatewayLocation location) {
        this.version = version;
        this.macAddress = macAddress;
        this.serialNumber = serialNumber;
        this.systemType = systemType;
        this.ownerPrincipal = ownerPrincipal;
        this.name = name;
        this.location = location;
    }

    /**
     * Reads columns by index 0 to 7: version, serial number, MAC address, system type, owner,
     * name, latitude, longitude. The cursor must already sit on a row laid out in that order.
     */
    public Gateway(Cursor cursor) {
        this.version = cursor.getInt(0);
        this.serialNumber = cursor.getString(1);
        this.macAddress = cursor.getString(2);
        this.systemType = cursor.getString(3);
        this.ownerPrincipal = cursor.getString(4);
        this.name = cursor.getString(5);
        // A new GatewayLocation is built every time, so a gateway read from a cursor never has a
        // null location.
        this.location = new GatewayLocation(cursor.getDouble(6), cursor.getDouble(7));
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getOwnerPrincipal() {
        return ownerPrincipal;
    }

    public void setOwnerPrincipal(String ownerPrincipal) {
        this.ownerPrincipal = ownerPrincipal;
    }

    /**
     * A null or empty name returns getMacAddress() instead. For example, with name "" the caller
     * sees the MAC, so the result is blank only if the MAC is too.
     */
    public String getName() {
        if (name == null || name.length() == 0) {
            return getMacAddress();
        } else {
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public GatewayLocation getLocation() {
        return location;
    }

    public void setLocation(GatewayLocation location) {
        this.location = location;
    }

    /**
     * Writes the raw name field, not getName(), so an unnamed gateway stores null or "" rather
     * than its MAC.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("version", version);
        cv.put("serial_number", serialNumber);
        cv.put("mac_address", macAddress);
        cv.put("system_type", systemType);
        cv.put("owner_principal", ownerPrincipal);
        cv.put("name", name);
        // instanceof is false for null, so latitude and longitude are written only when a location
        // exists; otherwise those keys are absent.
        if (location instanceof GatewayLocation) {
            cv.put("latitude", location.getLatitude());
            cv.put("longitude", location.getLongitude());
        }
        return cv;
    }

}
