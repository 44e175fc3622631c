/*
 * Schedules local notifications through LemonChiliNotifications and fires their alarms by hand. It
 * checks the notification shown when an alarm fires, and that cleaning removes both scheduled
 * alarms and shown notifications.
 */
package com.brivitor.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final LemonChiliNotifications notifications = new LemonChiliNotifications();
    private ShadowAlarmManager alarms;
    private NotificationManager shown;

    @Before
    public void startGame() {
        Context context = TestGame.start();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        shown = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void scheduledNotificationShowsWhenItsAlarmFires() throws Exception {
        // now is read before scheduling, and the 5000 ms tolerance covers the time in between;
        // 3600 seconds should give a trigger 3,600,000 ms later.
        long now = System.currentTimeMillis();
        notifications.ScheduleLocalNotification(3600, "Chest", "Your chest is ready", 3);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(Math.abs(alarm.triggerAtTime - now - 3600_000) < 5000);

        // send delivers the alarm's PendingIntent, and idling the main looper lets the broadcast
        // run before notifications are read.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf(shown).getAllNotifications().get(0);
        assertEquals("Chest", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your chest is ready", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon_notification, notification.getSmallIcon().getResId());
        // Tapping the notification opens LemonChiliActivity, the class its content intent targets.
        assertEquals(LemonChiliActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void cleaningCancelsAlarmsAndShownNotifications() throws Exception {
        notifications.ScheduleLocalNotification(60, "A", "first", 0);
        notifications.ScheduleLocalNotification(60, "B", "second", 9);
        // Firing one alarm before cleaning means cleaning faces a notification already on screen
        // as well as one still scheduled.
        alarms.getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        notifications.CleanScheduledNotifications();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(shadowOf(shown).getAllNotifications().isEmpty());
    }
}
