package com.galnotia.smartresidence;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.compat.Compatibility;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.providers.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import standins.CloudApiStandIn;
import standins.GatewayDeviceStandIn;

/**
 * Runs the app as Android would under Robolectric, against the cloud and gateway stand-ins seeded
 * with one user owning two gateways (the first with two rooms, a location and a weather report).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String USER = "anna@example.com";
    protected static final String PASSWORD = "heating-2024";
    protected static final String MAC = "A1B2C3D4E5F6";
    protected static final String MAC2 = "0A0B0C0D0E0F";
    protected static final double LAT = 44.49, LON = 11.34;

    protected CloudApiStandIn cloud;
    protected GatewayDeviceStandIn device;
    protected Application app;

    @Before
    public void startStandIns() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = new CloudApiStandIn().start(18080);
        cloud.addUser(USER, PASSWORD);
        cloud.addDevice(MAC, "SN-1", "TRV", true);
        cloud.addGateway(USER, MAC, "Home", LAT, LON);
        cloud.addRoom(MAC, "r1", "Living room", 215, 45, true, false, "comfort", 220, 180, 160);
        cloud.addRoom(MAC, "r2", "Bedroom", 190, 50, false, true, "eco", 210, 170, 150);
        cloud.addMeter(MAC, "r1", "RM-1", "Living room", "m1", "Left valve", "ThermostaticValve", 21, 80);
        cloud.addMeter(MAC, "r1", "RM-1", "Living room", "m2", "Right valve", "ThermostaticValve", 21, 0);
        cloud.addDevice(MAC2, "SN-2", "RAD", true);
        cloud.addGateway(USER, MAC2, "Cottage", null, null);
        cloud.setWeather(LAT, LON, 7.5, "rain");
        device = new GatewayDeviceStandIn(MAC, "SN-1", "TRV").start(18081);
        device.addRoom("w1", "Studio", 205, 40, true, false, "comfort", 215, 175, 155);
        device.addMeter("w1", "RM-W", "Studio", "v1", "Valve", "ThermostaticValve", 20, 60);
        resetStatics();
        // The app targets SDK 28, where SharedPreferences.clear() calls no listener (with a null key);
        // Robolectric turns that SDK 30 change on for every app.
        Compatibility.setOverrides(new Compatibility.ChangeConfig(Collections.emptySet(), Collections.singleton(119147584L)));
    }

    @After
    public void stopStandIns() throws Exception {
        // Answers still on their way would otherwise reach the next test's main looper.
        settle();
        cloud.stop();
        device.stop();
    }

    /** The app keeps state in static fields, which live on from one test to the next here. */
    private static void resetStatics() throws Exception {
        for (String name : new String[]{"activities.MainActivity", "syncs.RoomsSyncUtils", "syncs.GatewaysSyncUtils",
                "syncs.WeatherSyncUtils", "syncs.SessionRefreshUtils"}) {
            for (Field f : Class.forName("com.galnotia.smartresidence." + name).getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == boolean.class
                        && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.setBoolean(null, false);
                }
            }
        }
    }

    /** Saved credentials and a valid token, as after a log-in with "remember" ticked. */
    protected void signIn() {
        AppPreferences.setUsername(app, USER);
        AppPreferences.setPassword(app, PASSWORD);
        AppPreferences.setApiAccessToken(app, cloud.issueToken(USER));
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every HTTP call the app made has been answered and its callback has run. */
    protected static void settle() throws Exception {
        Field client = ApiCall.class.getDeclaredField("client");
        client.setAccessible(true);
        OkHttpClient http = (OkHttpClient) client.get(null);
        if (http != null) {
            waitFor("calls to end", () -> http.dispatcher().runningCallsCount() == 0);
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    /** Starts the activity that the given one asked for, as Android would, and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        return controller.setup().get();
    }

    /** Runs each service the app started, as Android would (IntentServices on their worker thread). */
    protected void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(c, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views under root, one per line. */
    public static String texts(View root) {
        StringBuilder b = new StringBuilder();
        collect(root, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }
}
