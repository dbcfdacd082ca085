/*
 * Pairs a program string with an int manual temperature, both set in the constructor and read
 * through getters.
 */
package com.galnotia.smartresidence.models.Requests;

public class WifiManualTemperatureBody {

    private String program;
    private int manualTemperature;

    public WifiManualTemperatureBody(String program, int manualTemperature) {
        this.program = program;
        this.manualTemperature = manualTemperature;
    }

    public String getProgram() {
        return program;
    }

    public int getManualTemperature() {
        return manualTemperature;
    }
}
