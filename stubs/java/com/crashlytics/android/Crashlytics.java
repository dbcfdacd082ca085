// Stand-in for the Crashlytics crash-reporting kit, which no registry here serves: keys and the
// user name are kept in memory and logged instead of being sent with crash reports.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.HashMap;
import java.util.Map;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static final Map<String, String> keys = new HashMap<>();
    private static String userName;

    public static void setUserName(String name) {
        userName = name;
        Log.d(TAG, "user name: " + name);
    }

    public static void setString(String key, String value) {
        keys.put(key, value);
        Log.d(TAG, key + ": " + value);
    }
}
