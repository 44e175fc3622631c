package com.brivitor.unity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the notification that LemonChiliNotifications scheduled, when its alarm fires. Tapping it
 * opens the game.
 */
public class LemonChiliNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("text");
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, LemonChiliActivity.class), 0);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        // Notifications with another title or text stay beside this one.
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify((title + "\n" + text).hashCode(), notification);
    }
}
