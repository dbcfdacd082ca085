package com.galnotia.smartresidence.syncs;

import android.app.IntentService;
import android.content.Intent;

/**
 * A custom {@link IntentService} to sync rooms, gateways, weather and session status.
 */
public class SyncIntentService extends IntentService {
    public SyncIntentService() {
        // The name passed to IntentService labels its worker thread.
        super("SyncIntentService");
    }

    /**
     * Called when a new request is delivered
     * to this Service via an Intent.
     *
     * @param intent  The Intent containing the
     *                kind of request that the client is making.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
            // IntentService handles intents one at a time on its worker thread. Each known action
            // is forwarded as the same constant; any other action is ignored.
            if (intent.getAction().equals(ReminderTasks.ACTION_SYNC_ROOMS)) {
                // Check whether the action is the syncRooms action using a constant.
                ReminderTasks.executeTask(this, ReminderTasks.ACTION_SYNC_ROOMS);
            }
            else if (intent.getAction().equals(ReminderTasks.ACTION_SYNC_GATEWAYS)) {
                // Check whether the action is the syncGateways action using a constant.
                ReminderTasks.executeTask(this, ReminderTasks.ACTION_SYNC_GATEWAYS);
            }
            else if (intent.getAction().equals(ReminderTasks.ACTION_SYNC_WEATHER)) {
                // Check whether the action is the syncWeather action using a constant.
                ReminderTasks.executeTask(this, ReminderTasks.ACTION_SYNC_WEATHER);
            }
            else if (intent.getAction().equals(ReminderTasks.ACTION_REFRESH_SESSION)) {
                // Check whether the action is the checkSession action using a constant.
                ReminderTasks.executeTask(this, ReminderTasks.ACTION_REFRESH_SESSION);
            }
    }
}
