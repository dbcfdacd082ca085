/*
 * Holds one program string, fixed in the constructor and read back only through its getter.
 */
package com.galnotia.smartresidence.models.Requests;

public class ActiveProgramBody {

    private String activeProgram;

    public ActiveProgramBody(String activeProgram) {
        this.activeProgram = activeProgram;
    }

    public String getActiveProgram() {
        return activeProgram;
    }
}
