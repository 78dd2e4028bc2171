/*
 * Schedules task reminders as AlarmManager broadcasts and posts the matching notifications.
 * addReminder sets a wake-up alarm 15 minutes before a timed task that has a place and no
 * check-in, and addReminderDelay sets one 15 minutes after it. setupRemindersForTodayAndTomorrow
 * runs both over today's and tomorrow's tasks, adds the fixed daily alarms, then marks the
 * reminders model configured so later unforced calls skip. The show methods build and post the
 * check-in, late-task and daily notifications. A task's localId hash serves as its request code
 * and notification id, which ties alarms, notifications and closeNotification together, and each
 * reminder kind has a preference switch that defaults to on.
 */
package ge.contele.contelege._refactor.modules.Reminders;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.location.GeofencingClient;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.tasks.TaskDetailActivity_;
import ge.contele.contelege.tasks.TasksActivity_;
import ge.contele.contelege.utils.NotificationUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class RemindersController {
    private static final int ID_REMINDER = 1212;
    @Inject Context context;
    @Inject Analytcs analytcs;
    @Inject TaskModel taskModel;
    /**
     * Holds the configured-until-next-day state that setupRemindersForTodayAndTomorrow and
     * setupRemindersAlarm read, and that the first of them sets.
     */
    @Inject RemindersModel remindersModel;
    @Inject GeofencingClient geofencingClient;

    /**
     * Injection runs inside the constructor, so the injected fields are set before any other
     * method of the instance can be called.
     */
    public RemindersController(ConteleGEApplication application) {
        application.getComponent().inject(this);
    }

    /**
     * Returns true while now is at or before the task time minus 15 minutes, the same instant
     * addReminder schedules for. Example: a task at 10:00 gives 09:45; at 09:40 the result is
     * true, at 09:50 false, and at exactly 09:45:00.000 still true because the test is strict.
     */
    public boolean taskTimeEqualsTimeActual(Task task) {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        // currentTime is captured first because setTime overwrites the same calendar with the task
        // time.
        calendar.setTime(task.getTime());
        calendar.add(Calendar.MINUTE, -15);
        if (currentTime > calendar.getTimeInMillis()) {
            //Ignoring reminder because task time has past
            return false;
        }
        return true;
    }
    /**
     * Add alarm to verify if task was checkin
     */
    public void addReminder(Task task) {
        Timber.i(">>> addReminder");
        // A null task throws Error rather than returning; the later guards return quietly in this
        // order: no place, no time, already checked in, check-in reminders switched off, and less
        // than 15 minutes left.
        if (task == null) {
            throw new Error("Task should not be null");
        }

        //We should ignore task without places
        if (task.getPoi() == null) return;

        if (!task.withTime) return;

        // We should ignore tasks already checkin
        if (task.checkinTime != null) return;

        if (!isCheckinRemindActive()) return;

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();

        // Returning here keeps a past trigger time out of AlarmManager, which would otherwise
        // deliver the broadcast at once.
        if (!this.taskTimeEqualsTimeActual(task)) return;


        // 15 minutes before task
        calendar.setTime(task.getTime());
        calendar.add(Calendar.MINUTE, -15);
        // The place name and the task's localId travel as extras to the receiver of this
        // broadcast.
        Intent intent = new Intent("br.com.contelege.NOTIFY_CHECKIN");
        intent.putExtra("LOCAL_NAME", task.getPoi().realmGet$name());
        intent.putExtra("TASK_ID", task.localId);

        // The request code is the hash of localId, so a repeat call for the same task finds the
        // same PendingIntent; FLAG_UPDATE_CURRENT refreshes its extras and setting the alarm with
        // it replaces the earlier alarm instead of adding one. The delay alarm uses the same code
        // with a different action, so the two stay separate.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, getRequestCode(task.localId), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // From API 23 setExactAndAllowWhileIdle lets the alarm fire in Doze; on API 19 to 22
        // setExact keeps it exact, since plain set is inexact from API 19; older versions use set,
        // which is exact there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
        Timber.i("<<< addReminder");
    }

    /**
     * Add alarm to verify if task is late
     */
    public void addReminderDelay(Task task) {
        Timber.i("[LateAlarm] addReminderDelay (taskID: %s)", task.localId);
        if (task == null) {
            throw new Error("Task should not be null");
        }

        // Guards run in this order: no time, already checked in, no place, late alarm already
        // raised, delay reminders switched off. Unlike addReminder, the time is not checked to be
        // still ahead.
        if (!task.withTime) return;

        // We should ignore tasks already checkin
        if (task.checkinTime != null) return;

        //We should ignore task without places
        if (task.getPoi() == null) return;

        // Returning when the flag is set keeps a task that already had its late notice from
        // getting another alarm.
        if (task.isLateAlarmRaised) {
            Timber.d("[LateAlarm] Late alarm was raised before (taskID: %s)", task.localId);
            return;
        }

        if (!isDelayRemindActive()) {
            return;
        }
        Timber.i("[LateAlarm] Everything OK (taskID: %s)", task.localId);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();

        // 15 minutes after task
        calendar.setTime(task.getTime());
        // Example: a 10:00 task alarms at 10:15; if that moment has already passed, AlarmManager
        // delivers the broadcast right away.
        calendar.add(Calendar.MINUTE, 15);

        Intent intent = new Intent("br.com.contelege.DELAY_REMINDER");
        intent.putExtra("LOCAL_NAME", task.getPoi().realmGet$name());
        intent.putExtra("TASK_ID", task.localId);
        // Same request code as this task's check-in alarm; the different action keeps the two
        // PendingIntents apart, and a repeat call replaces the earlier delay alarm.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, getRequestCode(task.localId), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Cancels the notification posted under the hash of this id, the same id
     * showCheckinNotification uses for that taskId, then collapses the notification shade.
     */
    public void closeNotification(String localId) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(getRequestCode(localId));
        closeNotificationBar();
    }

    public void closeNotificationBar() {
        Intent closeNotificationBarIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(closeNotificationBarIntent);
    }

    /**
     * Request codes and notification ids are the String hash of the task's localId; a null localId
     * throws, and two ids with the same hash share PendingIntents and notification slots.
     */
    private int getRequestCode(String localId) {
        return localId.hashCode();
    }

    /**
     * The three switches read the default shared preferences and treat a missing key as on, so
     * reminders run until the user turns them off.
     */
    private boolean isCheckinRemindActive() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean("checkin_reminder", true);
    }

    private boolean isDelayRemindActive() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean("delay_reminder", true);
    }

    private boolean isDailyReminderActive() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean("daily_reminder", true);
    }

    /**
     * Schedules one repeating broadcast at the next 07:00 local time. Example: at 06:30 the first
     * run is today at 07:00; at 08:30 it moves to tomorrow at 07:00. The fixed request code 5748
     * makes every call find the same PendingIntent, so the alarm is replaced, not duplicated.
     */
    public void setupMorningDailyReminder() {
        Timber.i(">>> setupMorningDailyReminder");

        if (!isDailyReminderActive()) {
            Timber.v("Daily Reminder deactivated");
            return;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // A negative compareTo means 07:00 today is already behind now; an equal time stays today.
        if (calendar.compareTo(now) < 0) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        Timber.d("Next Morning Daily Alarm %s", formatter.format(calendar.getTime()));

        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, 5748, new Intent("br.com.contelege.DAILY_REMINDER"), PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // setInexactRepeating lets the system batch and shift delivery, so the broadcast may
        // arrive somewhat after 07:00; INTERVAL_DAY repeats it daily from the first time.
        manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Schedules six one-shot wake-ups with the same action: the next 00:00, 04:00 and 07:00, plus
     * each of those one day later. Nothing is scheduled when check-in reminders are off, or when
     * the model reports configured and force is false.
     */
    public void setupRemindersAlarm(boolean force) {
        Timber.i(">>> setupRemindersAlarm");

        if (!isCheckinRemindActive()) return;

        if (!force && remindersModel.isAlarmsConfigured()) return;

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        // Calendar.HOUR_OF_DAY is the 24-hour field, so the three times are 00:00, 04:00 and
        // 07:00. A time of today that has already passed is moved to the next day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Each time is cloned before the shared calendar moves on; without the clones all three
        // would be one object ending at 07:00.
        Calendar midnightCalendar1 = (Calendar)calendar.clone();
        calendar.set(Calendar.HOUR_OF_DAY,4);

        Calendar midnightCalendar2 = (Calendar)calendar.clone();
        calendar.set(Calendar.HOUR_OF_DAY,7);

        Calendar midnightCalendar3 = (Calendar)calendar.clone();

        Calendar now = Calendar.getInstance();
        // Example at 05:00: 00:00 and 04:00 have passed and move to tomorrow, while 07:00 stays
        // today. before() is strict, so a time equal to now is kept.
        if (midnightCalendar1.before(now)) midnightCalendar1.add(Calendar.DAY_OF_YEAR, 1);
        if (midnightCalendar2.before(now)) midnightCalendar2.add(Calendar.DAY_OF_YEAR, 1);
        if (midnightCalendar3.before(now)) midnightCalendar3.add(Calendar.DAY_OF_YEAR, 1);

        // These copies are taken after the shift above and every branch moves them one more day,
        // so each is a day after its pair: at 05:00 they give 00:00 and 04:00 the day after
        // tomorrow and 07:00 tomorrow.
        Calendar midnightCalendarTomorrow1 = (Calendar)midnightCalendar1.clone();
        Calendar midnightCalendarTomorrow2 = (Calendar)midnightCalendar2.clone();
        Calendar midnightCalendarTomorrow3 = (Calendar)midnightCalendar3.clone();

        // Distinct request codes 832 to 837 keep the six PendingIntents separate despite the
        // shared action; with a single code each set call would replace the previous alarm. Repeat
        // calls reuse the codes and so replace these alarms.
        PendingIntent midnightIntent1 =
                PendingIntent.getBroadcast(context, 832, new Intent("br.com.contelege.DAILY_ALARM"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent midnightIntent2 =
                PendingIntent.getBroadcast(context, 833, new Intent("br.com.contelege.DAILY_ALARM"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent midnightIntent3 =
                PendingIntent.getBroadcast(context, 834, new Intent("br.com.contelege.DAILY_ALARM"), PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent midnightIntentTomorrow1 =
                PendingIntent.getBroadcast(context, 835, new Intent("br.com.contelege.DAILY_ALARM"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent midnightIntentTomorrow2 =
                PendingIntent.getBroadcast(context, 836, new Intent("br.com.contelege.DAILY_ALARM"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent midnightIntentTomorrow3 =
                PendingIntent.getBroadcast(context, 837, new Intent("br.com.contelege.DAILY_ALARM"), PendingIntent.FLAG_UPDATE_CURRENT);


        Timber.v("Setting up alarms");
        // Same API split as addReminder: allow-while-idle from 23, exact from 19, plain set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, midnightCalendar1.getTimeInMillis(), midnightIntent1);
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, midnightCalendar2.getTimeInMillis(), midnightIntent2);
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, midnightCalendar3.getTimeInMillis(), midnightIntent3);

            midnightCalendarTomorrow1.add(Calendar.DAY_OF_YEAR, 1);
            midnightCalendarTomorrow2.add(Calendar.DAY_OF_YEAR, 1);
            midnightCalendarTomorrow3.add(Calendar.DAY_OF_YEAR, 1);

            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, midnightCalendarTomorrow1.getTimeInMillis(), midnightIntentTomorrow1);
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, midnightCalendarTomorrow2.getTimeInMillis(), midnightIntentTomorrow2);
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, midnightCalendarTomorrow3.getTimeInMillis(), midnightIntentTomorrow3);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.RTC_WAKEUP, midnightCalendar1.getTimeInMillis(), midnightIntent1);
            manager.setExact(AlarmManager.RTC_WAKEUP, midnightCalendar2.getTimeInMillis(), midnightIntent2);
            manager.setExact(AlarmManager.RTC_WAKEUP, midnightCalendar3.getTimeInMillis(), midnightIntent3);

            midnightCalendarTomorrow1.add(Calendar.DAY_OF_YEAR, 1);
            midnightCalendarTomorrow2.add(Calendar.DAY_OF_YEAR, 1);
            midnightCalendarTomorrow3.add(Calendar.DAY_OF_YEAR, 1);

            manager.setExact(AlarmManager.RTC_WAKEUP, midnightCalendarTomorrow1.getTimeInMillis(), midnightIntentTomorrow1);
            manager.setExact(AlarmManager.RTC_WAKEUP, midnightCalendarTomorrow2.getTimeInMillis(), midnightIntentTomorrow2);
            manager.setExact(AlarmManager.RTC_WAKEUP, midnightCalendarTomorrow3.getTimeInMillis(), midnightIntentTomorrow3);
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, midnightCalendar1.getTimeInMillis(), midnightIntent1);
            manager.set(AlarmManager.RTC_WAKEUP, midnightCalendar2.getTimeInMillis(), midnightIntent2);
            manager.set(AlarmManager.RTC_WAKEUP, midnightCalendar3.getTimeInMillis(), midnightIntent3);

            midnightCalendarTomorrow1.add(Calendar.DAY_OF_YEAR, 1);
            midnightCalendarTomorrow2.add(Calendar.DAY_OF_YEAR, 1);
            midnightCalendarTomorrow3.add(Calendar.DAY_OF_YEAR, 1);

            manager.set(AlarmManager.RTC_WAKEUP, midnightCalendarTomorrow1.getTimeInMillis(), midnightIntentTomorrow1);
            manager.set(AlarmManager.RTC_WAKEUP, midnightCalendarTomorrow2.getTimeInMillis(), midnightIntentTomorrow2);
            manager.set(AlarmManager.RTC_WAKEUP, midnightCalendarTomorrow3.getTimeInMillis(), midnightIntentTomorrow3);
        }
    }


    /**
     * force is a Boolean unboxed by !force, so null throws. Tomorrow's tasks are appended to the
     * list returned for today, and each task goes through addReminder and addReminderDelay, whose
     * own guards decide whether an alarm is set.
     */
    public void setupRemindersForTodayAndTomorrow(Boolean force) {
        Timber.i(">>> setupRemindersForTodayAndTomorrow");
        if (!force && remindersModel.isAlarmsConfigured()) {
            Timber.v("Alarm already configured");
            return;
        }
        //try Today
        Calendar calendar = Calendar.getInstance();

        List<Task> tasks = taskModel.getTasksOfADay(calendar.getTime());

        // A null list for today stops everything here, including the daily alarms and marking the
        // model configured.
        if (tasks == null) return;
        //try tomorrow
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        // calendar was moved one day on from now, so the date passed for tomorrow keeps the
        // current clock time.
        tasks.addAll(taskModel.getTasksOfADay(calendar.getTime()));

        for (Task task : tasks) {
            addReminder(task);
            addReminderDelay(task);
        }

        if (tasks.size() > 0)
            Timber.i("Checkin Reminders was set for %d tasks", tasks.size());

        // setupRemindersAlarm is called with force false before the model is marked configured.
        // It therefore schedules only if isAlarmsConfigured still reports false at that point.
        setupRemindersAlarm(false);

        // Marked only after all scheduling; from here unforced calls of this method and of
        // setupRemindersAlarm return early while the model reports configured.
        remindersModel.alarmIsConfiguredUntilNextDay();
    }


    /**
     * Show notification to check in
     */
    public void showCheckinNotification(String taskId, String localName) {

        // Nothing is posted when there is no current user, check-in reminders are off, no task has
        // this localId, or the task is not PENDING.
        if (UserModel.getCurrentUser() == null) return;

        if (!this.isCheckinRemindActive()) return;


        Task task = taskModel.getByLocalId(taskId);
        if (task == null) {
            return;
        }
        if (task.status != Task.TaskStatus.PENDING) return;
        // call to analytics
        analytcs.checkinNotification("show");

        // The show event is recorded before this place check, so a task without a place is counted
        // but gets no notification.
        if (task.getPoi() == null) return;

        NotificationUtil.createChannel(context);

        // The vibrate pattern waits 100 ms, buzzes 400 ms and repeats that pair four times. The
        // visible text uses the caller's localName, while the go-to-location extras below come
        // from the task's own place.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "br.contele.contelege")
                .setTicker(context.getResources().getString(R.string.reminder_checkin_ticker))
                .setVibrate(new long[]{100, 400, 100, 400, 100, 400, 100, 400})
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setContentTitle(context.getResources().getString(R.string.reminder_checkin_title))
                .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(localName))
                .setContentText(String.format(context.getResources().getString(R.string.reminder_checkin_description), localName));

        Intent intent = new Intent("br.com.contelege.GO_TO_LOCATION");
        intent.putExtra("extra_local_name", task.getPoi().realmGet$name());
        intent.putExtra("extra_local_lat", task.getPoi().realmGet$lat());
        intent.putExtra("extra_local_lng", task.getPoi().realmGet$lng());
        intent.putExtra("extra_task_id", task.localId);
        // The request code is the task's own, so each task's "go to local" button keeps its
        // own extras.
        PendingIntent piGoToLocal = PendingIntent.getBroadcast(context, getRequestCode(task.localId), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.addAction(R.drawable.ic_navigation_black_24dp, context.getString(R.string.notification_go_to_local_title), piGoToLocal);

        // Opens the task's detail screen flagged as coming from a check-in notification;
        // addNextIntentWithParentStack puts its parent screens beneath it so Back stays in the
        // app.
        Intent resultIntent = TaskDetailActivity_.intent(context)
                .taskId(task.localId)
                .isCheckinNotification(true)
                .get();


        // Extras do not distinguish PendingIntents, so the request code is the task's own: each
        // task's notification opens that task.
        PendingIntent resultPendingIntent =
                TaskStackBuilder.create(context).addNextIntentWithParentStack(resultIntent)
                        .getPendingIntent(getRequestCode(task.localId), PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        // Dismissing the notification broadcasts this action; the fixed request code 343 and the
        // lack of extras mean every check-in notification shares one delete PendingIntent.
        Intent mIntent = new Intent("br.com.contelege.DELETE_CHECKIN_ALARM");
        PendingIntent deletedPendingIntent = PendingIntent.getBroadcast(context, 343, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setDeleteIntent(deletedPendingIntent);

        // The notification id is the hash of taskId, so closeNotification with the same id removes
        // it and a second notice for the task replaces the first.
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
// mId allows you to update the notification later on.
        mNotificationManager.notify(getRequestCode(taskId), mBuilder.build());
    }

    /**
     * Returns when there is no current user or the daily switch is off. On Saturday and Sunday it
     * posts only if today has tasks; on weekdays it posts even with none, using the no-tasks title
     * and text.
     */
    public void showDailyReminder() {
        if (UserModel.getCurrentUser() == null) return;

        if (!this.isDailyReminderActive()) return;


        List<Task> taskList = taskModel.getTasksOfADay(new Date());


        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        if ((cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) && taskList.size() == 0)
            return;

        NotificationUtil.createChannel(context);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "br.contele.contelege")
                .setVibrate(new long[]{100, 400, 100, 400, 100, 400, 100, 400})
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setContentTitle((taskList.size() > 0 ? String.format(context.getResources().getString(R.string.reminder_daily_title), taskList.size()) : context.getResources().getString(R.string.reminder_daily_title_no_tasks)))
                .setContentText((taskList.size() > 0 ? context.getResources().getString(R.string.reminder_daily_description) : context.getResources().getString(R.string.reminder_daily_description_no_tasks)));

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        inboxStyle.setBigContentTitle(context.getString(R.string.notification_today_task_title));

        // Moves events into the expanded layout
        for (int i = 0; i < taskList.size(); i++) {
            // Tasks without a place add no line but still count toward the title and the badge
            // number.
            if (taskList.get(i).getPoi() != null) {
                inboxStyle.addLine(taskList.get(i).getPoi().realmGet$name());
            }

        }
        inboxStyle.setSummaryText(context.getString(R.string.notification_have_good_day_text));
        // Inbox style and number are applied only when there are tasks, so an empty day shows just
        // the title and text.
        if (taskList.size() > 0) {
            mBuilder.setNumber(taskList.size());
            mBuilder.setStyle(inboxStyle);
        }

        Intent resultIntent = TasksActivity_.intent(context)
                .actualDate(new Date())
                .get();
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras, so a tap opens the task list for the date of the latest post.
        PendingIntent resultPendingIntent =
                TaskStackBuilder.create(context).addNextIntentWithParentStack(resultIntent)
                        .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 321321 makes each daily notice replace the one before.
        if (mNotificationManager != null && mBuilder != null)
            mNotificationManager.notify(321321, mBuilder.build());
    }

    /**
     * Records only the delete event; no alarm or notification is touched.
     */
    public void deleteCheckinReminder () {
        // call to analytics
        analytcs.checkinNotification("delete");
    }


    /**
     * Show notification of delay tasks
     */
    public void showDelayTaskNotification(String taskId, String localName) {
        // Posts one notice for every late task that is not checked in, not yet flagged and has a
        // place. taskId and localName come from the caller, while the first counted task drives
        // the actions.
        if (UserModel.getCurrentUser() == null) return;

        if (!this.isDelayRemindActive()) return;

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        int taskCount = 0;
        Task firstTask = null;
        List<Task> lateTasks = taskModel.getLateTasks();
        // Each counted task adds a line built from the same delay text; firstTask keeps the
        // earliest counted task in list order.
        for (Task task : lateTasks) {
            if (task.checkinTime != null) continue;
            if (task.isLateAlarmRaised) continue;
            if (task.getPoi() == null) continue;

            inboxStyle.addLine(String.format(context.getResources().getString(R.string.reminder_delay_content), task.getPoi().realmGet$name()));
            taskCount++;
            if (firstTask == null) firstTask = task;
        }

        // With nothing counted the method returns before setLateAlarm, so no task is passed to it.
        if (taskCount == 0) {
            Timber.w("[LateAlarm] there was any late tasks");
            return;
        }
        Timber.d("[LateAlarm] Count of late tasks %d", taskCount);

        NotificationUtil.createChannel(context);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "br.contele.contelege")
                .setTicker(context.getResources().getString(R.string.reminder_delay_ticker))
                .setVibrate(new long[]{100, 400, 100, 400, 100, 400, 100, 400})
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setContentTitle(context.getResources().getString(R.string.reminder_delay_title))
                .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(localName))
                .setContentText(String.format(context.getResources().getString(R.string.reminder_delay_content), localName));
        // With two or more tasks the inbox list replaces the big text; with exactly one, the big
        // text of localName stays.
        if (taskCount > 1) {
            mBuilder.setStyle(inboxStyle);
        }

        // firstTask is the first counted task. If building the action fails, the
        // exception is caught, a toast is shown and the notification is posted without the
        // navigation action.
        try {
            Intent intent = new Intent("br.com.contelege.GO_TO_LOCATION");
            intent.putExtra("extra_local_name", firstTask.getPoi().realmGet$name());
            intent.putExtra("extra_local_lat", firstTask.getPoi().realmGet$lat());
            intent.putExtra("extra_local_lng", firstTask.getPoi().realmGet$lng());
            intent.putExtra("extra_task_id", firstTask.localId);

            PendingIntent piGoToLocal = PendingIntent.getBroadcast(context, getRequestCode(firstTask.localId), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.addAction(R.drawable.ic_navigation_black_24dp,  context.getString(R.string.notification_go_to_local_title), piGoToLocal);
        } catch (Exception e) {
            Log.e(RemindersController.class.getName(), e.getMessage());
            Toast.makeText(context, R.string.toast_message_for_error_on_go_to_local, Toast.LENGTH_SHORT).show();
        }

        // firstTask is not null here, because taskCount > 0 needs at least one counted task.
        Intent resultIntent = TaskDetailActivity_.intent(context)
                .taskId(firstTask.localId)
                .get();

        // A tap opens firstTask's detail screen with its parent stack, which need not be the task
        // named by taskId.
        PendingIntent resultPendingIntent =
                TaskStackBuilder.create(context).addNextIntentWithParentStack(resultIntent)
                        .getPendingIntent(getRequestCode(firstTask.localId), PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        // The id is the hash of the alarm's taskId, not of firstTask.
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
// mId allows you to update the notification later on.
        mNotificationManager.notify(getRequestCode(taskId), mBuilder.build());

        //set late alarm to true on all tasks
        for (Task task : lateTasks) {
            // Every task from getLateTasks is passed, including those skipped above for a
            // check-in, an earlier flag or no place, and only after the notice has been posted.
            taskModel.setLateAlarm(task);
        }
    }
}
