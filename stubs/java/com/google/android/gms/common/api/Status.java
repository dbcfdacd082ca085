// Stand-in for Google Play services (common API), which no registry here serves in a usable form (it talks only to the Play services app):
// a status code with, when the user can fix the cause, the screen that fixes it.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class Status implements Result {
    private final int statusCode;
    private final Intent resolution;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() { return statusCode; }

    @Override
    public Status getStatus() { return this; }

    /**
     * Starts the resolution screen for a result that comes back to activity.onActivityResult with
     * requestCode. SendIntentException is declared as by the real API (thrown there by pending intents).
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution != null) activity.startActivityForResult(resolution, requestCode);
    }
}
