// Stand-in for the Crashlytics crash-reporting kit, which no registry here serves: keys and the
// user name are logged instead of being sent with crash reports.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    public static void setUserName(String name) {
        Log.d(TAG, "user name: " + name);
    }

    public static void setString(String key, String value) {
        Log.d(TAG, key + ": " + value);
    }
}
