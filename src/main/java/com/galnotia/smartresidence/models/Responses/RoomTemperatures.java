/*
 * Three integer setpoints, comfort, standby and eco, each readable and writable through its own
 * getter and setter, with no checks on their values.
 */
package com.galnotia.smartresidence.models.Responses;

public class RoomTemperatures {

    private int comfort;
    private int standby;
    private int eco;

    /**
     * All three arguments are int and positional, so swapping two compiles silently; keep the
     * order comfort, standby, eco.
     */
    public RoomTemperatures(int comfort, int standby, int eco) {
        this.comfort = comfort;
        this.standby = standby;
        this.eco = eco;
    }

    public int getComfort() {
        return comfort;
    }

    public void setComfort(int comfort) {
        this.comfort = comfort;
    }

    public int getStandby() {
        return standby;
    }

    public void setStandby(int standby) {
        this.standby = standby;
    }

    public int getEco() {
        return eco;
    }

    public void setEco(int eco) {
        this.eco = eco;
    }
}
