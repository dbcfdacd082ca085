/*
 * Pairs a working-mode string with a list of Room objects; both are set by the constructor and can
 * be replaced through setters. The list reference is stored and returned as given, with no copy on
 * get or set.
 */
package com.galnotia.smartresidence.models.Responses;

import java.util.List;

public class RoomsResponse {

    private String workingMode;
    private List<Room> rooms;

    public RoomsResponse(String workingMode, List<Room> rooms) {
        this.workingMode = workingMode;
        this.rooms = rooms;
    }

    public String getWorkingMode() {
        return workingMode;
    }

    public void setWorkingMode(String workingMode) {
        this.workingMode = workingMode;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }
}
