/*
 * Room state record that converts itself to ContentValues for storage. Boxed Integer and Boolean
 * fields hold values that may be absent, while manualTemperature is a plain int. The nested
 * RoomTemperatures supplies three setpoints that are flattened into separate keys when the values
 * are built.
 */
package com.galnotia.smartresidence.models.Responses;

import android.content.ContentValues;

public class Room {

    private String id;
    private String name;
    private String activeProgram;
    private String scheduledProgram;
    private String associatedDevices;
    /**
     * A primitive int, so it defaults to 0 and can never be null, unlike the boxed fields below.
     */
    private int manualTemperature;
    /**
     * Boxed types allow null. The getters return them unchanged, so unboxing a null result in a
     * boolean or int context throws NullPointerException.
     */
    private Boolean powering;
    private Boolean ventilation;
    private Integer temperature;
    private Integer humidity;
    private RoomTemperatures temperatures;

    /**
     * Parameter order differs from field order: temperature and humidity come third and fourth,
     * and associatedDevices last. Callers must follow this order, since several parameters share a
     * type.
     */
    public Room(String id,
                String name,
                Integer temperature,
                Integer humidity,
                Boolean powering,
                Boolean ventilation,
                String activeProgram,
                String scheduledProgram,
                int manualTemperature,
                RoomTemperatures temperatures,
                String associatedDevices) {
        this.id = id;
        this.name = name;
        this.temperature = temperature;
        this.humidity = humidity;
        this.powering = powering;
        this.ventilation = ventilation;
        this.activeProgram = activeProgram;
        this.scheduledProgram = scheduledProgram;
        this.manualTemperature = manualTemperature;
        this.temperatures = temperatures;
        this.associatedDevices = associatedDevices;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public Integer getHumidity() {
        return humidity;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    /**
     * Returns the Boolean object itself, which may be null.
     */
    public Boolean isPowering() {
        return powering;
    }

    public void setPowering(Boolean powering) {
        this.powering = powering;
    }

    public Boolean isVentilation() {
        return ventilation;
    }

    public void setVentilation(Boolean ventilation) {
        this.ventilation = ventilation;
    }

    public String getActiveProgram() {
        return activeProgram;
    }

    public void setActiveProgram(String activeProgram) {
        this.activeProgram = activeProgram;
    }

    public String getScheduledProgram() {
        return scheduledProgram;
    }

    public void setScheduledProgram(String scheduledProgram) {
        this.scheduledProgram = scheduledProgram;
    }

    public int getManualTemperature() {
        return manualTemperature;
    }

    public void setManualTemperature(int manualTemperature) {
        this.manualTemperature = manualTemperature;
    }

    public RoomTemperatures getTemperatures() {
        return temperatures;
    }

    public void setTemperatures(RoomTemperatures temperatures) {
        this.temperatures = temperatures;
    }

    public String getAssociatedDevices() {
        return associatedDevices;
    }

    public void setAssociatedDevices(String associatedDevices) {
        this.associatedDevices = associatedDevices;
    }

    /**
     * Needs temperatures to be non-null, since its three getters are called unconditionally. Null
     * boxed fields are put as-is, so their keys hold null.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("room_id", id);
        cv.put("name", name);
        cv.put("temperature", temperature);
        cv.put("humidity", humidity);
        cv.put("powering", powering);
        cv.put("ventilation", ventilation);
        cv.put("active_program", activeProgram);
        cv.put("scheduled_program", scheduledProgram);
        cv.put("manual_temperature", manualTemperature);
        // The three setpoints go under their own keys, and these key strings must match the column
        // names the storage side uses.
        cv.put("standby_emperature", temperatures.getStandby());
        cv.put("comfort_temperature", temperatures.getComfort());
        cv.put("eco_temperature", temperatures.getEco());
        cv.put("associated_devices", associatedDevices);
        return cv;
    }
}
