package com.galnotia.smartresidence;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * Application subclass that keeps a static reference to itself and starts Fabric with Crashlytics
 * when the process starts.
 */
public class ApplicationController extends Application {

    //We must create our unique application instance.
    private static ApplicationController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // mInstance is then visible for whole life cycle of our application.
        mInstance = this;
        Fabric.with(new Fabric.Builder(this)
                .kits(new Crashlytics()).debuggable(true)
                .build());
    }

    /**
     * Returns null until onCreate has run. After that it is this single instance for the life of
     * the process.
     */
    public static synchronized ApplicationController getInstance() {
        return mInstance;
    }

}
