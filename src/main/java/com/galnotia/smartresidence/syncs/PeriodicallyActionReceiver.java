/*
 * Runs a sync action on a repeating schedule built from one-shot alarms. A subclass sets the
 * target receiver class, the action name and the interval. setPeriodicallyAction arms an alarm
 * that broadcasts to that class once the interval has passed. onReceive then starts
 * SyncIntentService with the action and arms the next alarm. cancelPeriodicallyAction stops the
 * chain with the alarm manager and pending intent kept from the last scheduling.
 */
package com.galnotia.smartresidence.syncs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class PeriodicallyActionReceiver extends BroadcastReceiver {

    private Class periodicallyActionClass;

    private String periodicallyActionName;

    private int periodicallyActionIntervalAtMillis;

    protected AlarmManager alarmManager;

    private PendingIntent alarmIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Call the startService() method to start background sync.
        Intent syncIntentService = new Intent(context, SyncIntentService.class);
        syncIntentService.setAction(getPeriodicallyActionName());

        context.startService(syncIntentService);
        // Each alarm fires only once, so re-arming here keeps the chain going, and a subclass
        // override runs if there is one.
        setPeriodicallyAction(context);
    }

    public void setPeriodicallyAction(Context context) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, getPeriodicallyActionClass());
        // The same class and request code 0 give the same PendingIntent, so rescheduling replaces
        // the earlier alarm and cancel matches it.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(System.currentTimeMillis());

        // Schedule a single alarm; onReceive schedules the next one.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + getPeriodicallyActionIntervalAtMillis(), alarmIntent);
        }
        else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + getPeriodicallyActionIntervalAtMillis(), alarmIntent);
        }
    }

    public void cancelPeriodicallyAction() {
        // Null means this instance has nothing scheduled, so cancel does nothing. Resetting it
        // lets a subclass test it before scheduling again.
        if (alarmManager!=null) {
            alarmManager.cancel(alarmIntent);
            alarmManager = null;
        }
    }

    protected Class getPeriodicallyActionClass() {
        return periodicallyActionClass;
    }

    protected void setPeriodicallyActionClass(Class className) {
        periodicallyActionClass=className;
    }


    protected String getPeriodicallyActionName() {
        return periodicallyActionName;
    }

    protected void setPeriodicallyActionName(String actionName) {
        periodicallyActionName=actionName;
    }

    protected int getPeriodicallyActionIntervalAtMillis() {
        return periodicallyActionIntervalAtMillis;
    }

    protected void setPeriodicallyActionIntervalAtMillis(int interval) {
        periodicallyActionIntervalAtMillis=interval;
    }

}
