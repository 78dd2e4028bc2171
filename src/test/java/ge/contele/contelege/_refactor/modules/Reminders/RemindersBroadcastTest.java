/*
 * Exercises the reminder broadcasts with the default time zone shifted so local time is about
 * noon, and with client c1 and its user u1 stored. One test fires a check-in alarm and a delay
 * alarm for two saved tasks and checks that each notification, keyed by its task's localId hash,
 * opens its own task. The other fires the daily alarm and checks that it schedules future daily
 * alarms at 00, 04 and 07 local time.
 */
package ge.contele.contelege._refactor.modules.Reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.newmodels.Task;

import io.realm.Realm;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class RemindersBroadcastTest {
    /**
     * The JVM default zone before the test, restored in tearDown because setUp changes it
     * globally.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ConteleGEApplication app;

    /** Runs where it is now about noon, so a task an hour ago is late today. A user of client c1 is logged in. */
    @Before
    public void setUp() {
        // With UTC hour 15 the offset is -3, and with UTC hour 2 it is +10; the local hour is 12
        // either way, and offsets from -11 to +12 stay within ZoneOffset's range.
        int hours = 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(hours)));
        app = (ConteleGEApplication) RuntimeEnvironment.getApplication();
        Client client = new Client();
        client.id = "c1";
        User user = new User();
        user.id = "u1";
        user.clientId = "c1";
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.copyToRealmOrUpdate(client);
                r.copyToRealmOrUpdate(user);
            });
        }
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void eachReminderNoticeOpensItsOwnTask() {
        Task t1 = saveTask("Padaria Central", 60);
        // At about noon, one hour ahead and one hour back both fall on today.
        Task t2 = saveTask("Mercado Bom Preço", -60);

        alarmGoesOff("br.com.contelege.NOTIFY_CHECKIN", t1);
        // The two alarms go through different actions, each with its own task.
        alarmGoesOff("br.com.contelege.DELAY_REMINDER", t2);

        assertEquals(t1.localId, taskOpenedBy(t1));
        assertEquals(t2.localId, taskOpenedBy(t2));
    }

    @Test
    public void theDailyAlarmSchedulesTheDailyAlarmsAheadAtMidnightFourAndSeven() {
        app.sendBroadcast(new Intent("br.com.contelege.DAILY_ALARM"));
        shadowOf(Looper.getMainLooper()).idle();

        Set<Integer> hours = new TreeSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Other alarms are skipped; only the ones carrying the DAILY_ALARM action are checked.
            if (!"br.com.contelege.DAILY_ALARM".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) continue;
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            hours.add(at.get(Calendar.HOUR_OF_DAY));
        }
        // The hours go into a set, so repeats of one hour collapse; exactly 0, 4 and 7 must
        // appear.
        assertEquals(new TreeSet<>(Arrays.asList(0, 4, 7)), hours);
    }

    private Task saveTask(String place, int minutesFromNow) {
        Pois poi = new Pois();
        // The place name doubles as the poi's localId, so the two tasks point at different pois.
        poi.localId = place;
        poi.name = place;
        Task task = new Task();
        task.userId = "u1";
        task.status = Task.TaskStatus.PENDING;
        // 60000L keeps the minute-to-millisecond product in long arithmetic.
        task.setTime(new Date(System.currentTimeMillis() + minutesFromNow * 60000L));
        task.withTime = true;
        task.setPoi(poi);
        return new TaskModel(app).save(task);
    }

    /** What the alarm set for the task sends (RemindersController.addReminder, addReminderDelay). */
    private void alarmGoesOff(String action, Task task) {
        app.sendBroadcast(new Intent(action).putExtra("TASK_ID", task.localId).putExtra("LOCAL_NAME", task.getPoiName()));
        // Idling the main looper delivers the broadcast to its receiver before the test reads the
        // notification.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The task id the screen opened by tapping the task's notice gets. */
    private String taskOpenedBy(Task task) {
        // The notification is looked up by the hash of the task's localId, so the two tasks are
        // expected under two different ids.
        Notification notice = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(task.localId.hashCode());
        Intent[] opened = shadowOf(notice.contentIntent).getSavedIntents();
        // The pending intent may hold several intents; the last is the screen that opens, and its
        // taskId extra is returned.
        return opened[opened.length - 1].getStringExtra("taskId");
    }
}
