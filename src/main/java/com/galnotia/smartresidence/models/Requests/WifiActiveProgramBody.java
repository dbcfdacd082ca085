/*
 * Holds one program string, fixed at construction and read through a getter.
 */
package com.galnotia.smartresidence.models.Requests;

public class WifiActiveProgramBody {

    private String program;

    public WifiActiveProgramBody(String program) {
        this.program = program;
    }

    public String getProgram() {
        return program;
    }
}
