/*
 * Reads a Notification and an int id from the intent extras and posts it through
 * NotificationManager, doing nothing when the intent carries no notification.
 */
package ge.contele.contelege._refactor.modules.Notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the alarms NotificationUtil.scheduleNotification sets: posts the notification carried
 * in the intent under the given id.
 */
public class NotificationPublisher extends BroadcastReceiver {

    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        if (notification == null) return;
        // A missing id defaults to 0, and posting under an id already shown replaces that
        // notification.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notification);
    }
}
