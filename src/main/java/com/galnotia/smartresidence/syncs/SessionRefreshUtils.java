package com.galnotia.smartresidence.syncs;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.galnotia.smartresidence.providers.AppPreferences;

/**
 * Utility class to handle session refresh.
 */

public class SessionRefreshUtils extends PeriodicallyActionReceiver {

	/**
	 * Values stored by ReminderTasks.checkSession as the session action.
	 */
	public static final String SESSION_REFRESH = "session-refresh";
	public static final String SESSION_CREATE = "session-create";

    /**
     * Static and shared by all instances. It limits the immediate session check to once until
     * cancel.
     */
    protected static boolean initialized;

    public SessionRefreshUtils() {
        super();
        setPeriodicallyActionClass(SessionRefreshUtils.class);
        setPeriodicallyActionName(ReminderTasks.ACTION_REFRESH_SESSION);
        // 20000 ms is 20 s between session checks.
        setPeriodicallyActionIntervalAtMillis(20000); // the interval between alarms is 20 sec.
    }

    @Override
    public void setPeriodicallyAction(Context context) {
        // call super method to schedule refresh session.
        if (!AppPreferences.isDemoModeEnabled(context))
            super.setPeriodicallyAction(context);

        if (initialized) return;

        // Create and execute threads to immediately start the session check.
        initialized = true;

        // Create a new background thread for this task.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String gatewayMacAddress = AppPreferences.getSelectedGatewayMacAddress(context);
                // The immediate check is started only when the selected gateway already has a
                // session.
                if (AppPreferences.hasGatewaySession(context, gatewayMacAddress))
                    SessionRefreshUtils.startImmediateSync(context);
            }
        }).start();
    }

    @Override
    public void cancelPeriodicallyAction() {

        super.cancelPeriodicallyAction();

        initialized = false;
    }


    /**
     * Call this method to perform an immediate sync and also to start refresh
     * session.
     *
     * @param context Used to access utility methods and the ContentResolver
     */
    public static void startImmediateSync(@NonNull final Context context) {
        // Demo mode starts no service, so no session check runs.
        if (!AppPreferences.isDemoModeEnabled(context)) {
            // To perform the immediate sync, we can simply start our IntentService.
            // To start the IntentService, let's create an intent.
            Intent intentToSyncImmediately = new Intent(context, SyncIntentService.class);

            // We just sets the action on the intent, call startService, and pass in the intent, as follows.
            intentToSyncImmediately.setAction(ReminderTasks.ACTION_REFRESH_SESSION);
            context.startService(intentToSyncImmediately);
        }
    }

}
