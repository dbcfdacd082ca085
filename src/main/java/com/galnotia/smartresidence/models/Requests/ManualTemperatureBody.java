/*
 * Pairs a program string with an integer manual temperature, both set once in the constructor and
 * exposed through getters.
 */
package com.galnotia.smartresidence.models.Requests;

public class ManualTemperatureBody {

    private String activeProgram;
    /**
     * A plain int, so only whole-number temperatures can be carried and a value is always present.
     */
    private int manualTemperature;

    public ManualTemperatureBody(String activeProgram, int manualTemperature) {
        this.activeProgram = activeProgram;
        this.manualTemperature = manualTemperature;
    }

    public String getActiveProgram() {
        return activeProgram;
    }

    public int getManualTemperature() {
        return manualTemperature;
    }
}
