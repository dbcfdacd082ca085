/*
 * Wraps one working-mode string set at construction; no method reads it back.
 */
package com.galnotia.smartresidence.models.Requests;

public class WorkingModeBody {

    private String workingMode;

    public WorkingModeBody(String workingMode) {
        this.workingMode = workingMode;
    }
}
