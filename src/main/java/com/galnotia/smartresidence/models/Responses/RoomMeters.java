/*
 * Groups a room's id, code and name with its meters. Only the name and the meter list are exposed,
 * and the list is the caller's own object rather than a copy.
 */
package com.galnotia.smartresidence.models.Responses;

import java.util.List;

public class RoomMeters {

    private String id;
    private String code;
    private String name;
    private List<Meter> meters;

    public RoomMeters(String id, String code, String name, List<Meter> meters) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.meters = meters;
    }

    public String getName() {
        return name;
    }

    public List<Meter> getMeters() {
        return meters;
    }
}
