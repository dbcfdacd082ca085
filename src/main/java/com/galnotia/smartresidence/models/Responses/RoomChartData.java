/*
 * Mutable holder that pairs a room's id and name, fixed at construction, with two chart series and
 * two x-axis bounds that are filled in later through setters.
 */
package com.galnotia.smartresidence.models.Responses;

import com.github.mikephil.charting.data.LineDataSet;

/**
 * Temperature and setpoint series of one room; the timestamps bound the chart's x axis.
 */
public class RoomChartData {

    private String id;
    private String roomName;
    /**
     * Both series stay null until their setters run, so readers must check before drawing.
     */
    private LineDataSet temperatureDataSet;
    private LineDataSet setpointDataSet;
    /**
     * These are floats, like the chart library's x values, and both stay 0 until set.
     */
    private float firstTimestamp;
    private float lastTimestamp;

    public RoomChartData(String id, String roomName) {
        this.id = id;
        this.roomName = roomName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return roomName;
    }

    public LineDataSet getTemperatureDataSet() {
        return temperatureDataSet;
    }

    public void setTemperatureDataSet(LineDataSet temperatureDataSet) {
        this.temperatureDataSet = temperatureDataSet;
    }

    public LineDataSet getSetpointDataSet() {
        return setpointDataSet;
    }

    public void setSetpointDataSet(LineDataSet setpointDataSet) {
        this.setpointDataSet = setpointDataSet;
    }

    public float getFirstTimestamp() {
        return firstTimestamp;
    }

    public void setFirstTimestamp(float firstTimestamp) {
        this.firstTimestamp = firstTimestamp;
    }

    public float getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(float lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }
}
