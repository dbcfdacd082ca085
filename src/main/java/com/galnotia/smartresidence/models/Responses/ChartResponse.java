/*
 * Holds a list of RoomChartData. The no-argument constructor leaves the list null until setRooms
 * runs, so getRooms may return null.
 */
package com.galnotia.smartresidence.models.Responses;

import java.util.List;

public class ChartResponse {
    private List<RoomChartData> rooms;

    public ChartResponse() {
    }

    public ChartResponse(List<RoomChartData> rooms) {
        this.rooms = rooms;
    }

    public List<RoomChartData> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomChartData> rooms) {
        this.rooms = rooms;
    }

}
