package com.galnotia.smartresidence.adapters;

/**
 * An HTTP error code (or an app-defined code) with the message to show.
 */
public class ApiError {

    private int errorCode;
    private String errorMessage;

    public ApiError(int errorCode) {
        this.errorCode = errorCode;
    }

    public ApiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
