/*
 * Schedules a repeating weather sync through the PeriodicallyActionReceiver base class, which the
 * constructor sets up with this class, the weather sync action and a 300000 ms interval.
 * setPeriodicallyAction arms the repeat only outside demo mode. On the first call since the last
 * cancel, it also starts a background thread that runs an immediate sync if no weather has been
 * saved yet. startImmediateSync either writes fixed demo values from Mocks into preferences or
 * starts SyncIntentService with the weather action.
 */
package com.galnotia.smartresidence.syncs;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.utilities.Mocks;

public class WeatherSyncUtils extends PeriodicallyActionReceiver {

    /**
     * Static, so it is shared by every instance; it is set by the first setPeriodicallyAction and
     * cleared by cancelPeriodicallyAction.
     */
    protected static boolean initialized = false;

    public WeatherSyncUtils() {
        super();
        setPeriodicallyActionClass(WeatherSyncUtils.class);
        setPeriodicallyActionName(ReminderTasks.ACTION_SYNC_WEATHER);
        // five minutes
        setPeriodicallyActionIntervalAtMillis(300000);
    }

    @Override
    public void setPeriodicallyAction(final Context context) {
        if (!AppPreferences.isDemoModeEnabled(context))
            super.setPeriodicallyAction(context);
        // The demo check comes before this guard, so every call outside demo mode still arms the
        // base repeat, even when the startup check has already run.
        if (initialized) {
            return;
        }
        initialized = true;

        // The preference read and any sync it triggers happen on this new thread, not on the
        // caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isWeatherSaved = AppPreferences.isWeatherSaved(context);
                if (!isWeatherSaved)
                    startImmediateSync(context);
            }
        }).start();
    }

    @Override
    public void cancelPeriodicallyAction() {
        super.cancelPeriodicallyAction();
        // Clearing the flag lets the next setPeriodicallyAction run the startup check again.
        initialized = false;

    }

    /**
     * In demo mode it writes "clear" and "10.5" straight into preferences and makes no service
     * call; otherwise the work goes to SyncIntentService.
     */
    public static void startImmediateSync(@NonNull final Context context) {
        boolean isDemoModeEnabled = AppPreferences.isDemoModeEnabled(context);
        if (isDemoModeEnabled) {
            AppPreferences.setWeatherIcon(
                    context,
                    Mocks.FAKE_WEATHER_ICON);
            AppPreferences.setWeatherTemperature(
                    context,
                    Mocks.FAKE_WEATHER_TEMPERATURE);
        } else {
            Intent intentToSyncImmediately = new Intent(context, SyncIntentService.class);
            intentToSyncImmediately.setAction(ReminderTasks.ACTION_SYNC_WEATHER);
            context.startService(intentToSyncImmediately);

        }
    }

}
