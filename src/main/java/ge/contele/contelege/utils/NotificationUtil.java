/*
 * Builds notifications on a single high-importance channel and schedules them through AlarmManager
 * for later delivery. scheduleNotification first cancels any alarm for the same task id. It then
 * builds the notification with getNotification and hands it, inside a broadcast intent, to
 * NotificationPublisher at the given time. The task id serves both as the PendingIntent request
 * code and as the notification id extra, so one task has at most one pending alarm.
 */
package ge.contele.contelege.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.modules.Notifications.NotificationPublisher;

import java.util.Calendar;

public class NotificationUtil {

    public static final String NOTIFICATION_CHANNEL_ID = "br.contele.contelege";
    public static final String NOTIFICATION_CHANNEL_NAME = "contele";

    /**
     * Does nothing below Android O. getNotification calls it on every build so the channel exists
     * before use, and creating an existing channel again keeps its importance.
     */
    public static void createChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Verifique se a versão do dispositivo suporta canais de notificação
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH; // Ajuste a importância conforme necessário.

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            // Crie o canal de notificação
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static void scheduleNotification(String title, String body, Context context, int taskId, Calendar date, PendingIntent intent)
    {
        cancelScheduleNotification(context, taskId);
        Notification notification = getNotification(title,body,null, context,intent);

        Intent notificationIntent = new Intent(context, NotificationPublisher.class);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, taskId);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same request
        // code, so rescheduling a task swaps in the new notification.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, taskId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), pendingIntent);
    }

    public static void cancelScheduleNotification(Context context, int taskId) {
        Intent alarmIntent = new Intent(context, NotificationPublisher.class);
        // Intent matching ignores extras, so this plain intent, with the task id as request code,
        // finds the one built by scheduleNotification.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, taskId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }
    }

    public static Notification getNotification(String title ,String description, NotificationCompat.InboxStyle inboxStyle, Context context,PendingIntent pendingIntent) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationUtil.createChannel(context);

        // The vibration pattern waits 100 ms, then alternates 400 ms on and 100 ms off, vibrating
        // four times.
        NotificationCompat.Builder mBuilder = new NotificationCompat
                .Builder(context, NotificationUtil.NOTIFICATION_CHANNEL_ID)
                .setSound(alarmSound)
                .setVibrate(new long[]{100, 400, 100, 400, 100, 400, 100, 400})
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setContentText(description)
                .setContentIntent(pendingIntent);

        // An inbox style replaces the big-text style set above.
        if (inboxStyle != null)
            mBuilder.setStyle(inboxStyle);

        return mBuilder.build();
    }
}
