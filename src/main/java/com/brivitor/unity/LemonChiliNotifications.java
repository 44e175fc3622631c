/*
 * Schedules and clears local notifications by setting alarms that fire a broadcast with action
 * android.media.action.DISPLAY_NOTIFICATION, carrying title and text extras. The notification id
 * doubles as the PendingIntent request code, so clearAllNotifications can find the alarms again by
 * rebuilding the intents without extras.
 */
package com.brivitor.unity;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public class LemonChiliNotifications {

    private static final String TAG = "LCU:Notifications";

    private static void log(String message) {
        Log.i(TAG, message);
    }

    public LemonChiliNotifications() {

    }

    public void ScheduleLocalNotification(int delaySec, String title, String message, int id) {
        log("scheduling notif in " + delaySec + ", title: " + title);

        AlarmManager am = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // The fire time is wall-clock now plus delaySec, so 3600 fires an hour after the call;
        // RTC_WAKEUP wakes the device for it.
        calendar.add(Calendar.SECOND, delaySec);

        // From KitKat on, set schedules a one-shot alarm. Older versions use setRepeating with a
        // Long.MAX_VALUE interval, so the alarm never repeats in practice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), buildBroadcastIntent(makeExtras(title, message), id));
        else
            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), Long.MAX_VALUE, buildBroadcastIntent(makeExtras(title, message), id));
    }

    public void CleanScheduledNotifications() {
        clearAllNotifications();
    }

    /**
     * Always reports true; no system setting is checked.
     */
    public boolean IsNotificationsEnabled() {
        return true;
    }

    public static void clearAllNotifications() {
        NotificationManager nMgr = (NotificationManager) UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        AlarmManager am = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);

        // cancelAll removes notifications already shown; it does not touch pending alarms.
        nMgr.cancelAll();

        // cancel enqueued notifications for request codes 0 to 9
        for (int i = 0; i < 10; i++)
            am.cancel(buildBroadcastIntent(i));
    }

    public static PendingIntent buildBroadcastIntent(int id) {
        return buildBroadcastIntent(null, id);
    }

    public static PendingIntent buildBroadcastIntent(Bundle extras, int id) {
        Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
        notificationIntent.addCategory("android.intent.category.DEFAULT");

        if (extras != null)
            notificationIntent.putExtras(extras);

        log("Building intent with requestCode = " + id);
        // FLAG_UPDATE_CURRENT with the same id reuses one PendingIntent and replaces its extras,
        // so scheduling an id again replaces the earlier alarm for that id.
        return PendingIntent.getBroadcast(UnityPlayer.currentActivity, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    public static Bundle makeExtras(String title, String text) {
        Bundle extras = new Bundle();
        extras.putString("title", title);
        extras.putString("text", text);
        return extras;
    }
}
