/*
 * Plain mutable record of system status: status and operation-mode strings, outside temperature,
 * room count, week start, working mode and a notifications flag. Every field has a getter and
 * setter, and no method validates or derives anything, so each value is exactly what was last set.
 */
package com.galnotia.smartresidence.models.Responses;

public class SystemStatus {

    private String sysStatus;
    private String opMode;
    /**
     * A whole-number int, so a missing reading cannot be told apart from 0.
     */
    private int externalTemperature;
    /**
     * Stored independently of any room list, so nothing here keeps it equal to the size of
     * RoomsResponse's rooms.
     */
    private int roomCount;
    private String weekStart;
    private String workingMode;
    /**
     * A primitive boolean, false unless set, read through isEventNotifications.
     */
    private boolean eventNotifications;

    /**
     * Seven positional parameters, several of them Strings. weekStart comes before workingMode
     * here, so arguments must follow this order and not the order of the getters below.
     */
    public SystemStatus(String sysStatus, String opMode, int externalTemperature, int roomCount, String weekStart, String workingMode, boolean eventNotifications) {
        this.sysStatus = sysStatus;
        this.opMode = opMode;
        this.externalTemperature = externalTemperature;
        this.roomCount = roomCount;
        this.weekStart = weekStart;
        this.workingMode = workingMode;
        this.eventNotifications = eventNotifications;
    }

    public String getSysStatus() {
        return sysStatus;
    }

    public void setSysStatus(String sysStatus) {
        this.sysStatus = sysStatus;
    }

    public String getOpMode() {
        return opMode;
    }

    public void setOpMode(String opMode) {
        this.opMode = opMode;
    }

    public int getExternalTemperature() {
        return externalTemperature;
    }

    public void setExternalTemperature(int externalTemperature) {
        this.externalTemperature = externalTemperature;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public String getWorkingMode() {
        return workingMode;
    }

    public void setWorkingMode(String workingMode) {
        this.workingMode = workingMode;
    }

    public String getWeekStart() {
        return weekStart;
    }

    public void setWeekStart(String weekStart) {
        this.weekStart = weekStart;
    }

    public boolean isEventNotifications() {
        return eventNotifications;
    }

    public void setEventNotifications(boolean eventNotifications) {
        this.eventNotifications = eventNotifications;
    }
}
