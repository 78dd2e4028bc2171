/*
 * Robolectric tests of the main task screen after a real login through LoginActivity against the
 * test backend, with static helpers that TasksFragmentTest reuses. startBackend gives the class a
 * fresh EventBus, a default time zone where it is about 04:00, and a running backend. stopBackend
 * undoes those three changes, and stopJobs halts the shared job manager after each test. The
 * helpers find a tab's TasksFragment by status, count that tab's rows, and find the scheduled
 * alarm for an action and a task through Robolectric's AlarmManager shadow.
 */
package ge.contele.contelege.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ge.contele.contelege.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;

import backend.BackendServer;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege.TestBackend;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege.login.LoginActivityTest;
import ge.contele.contelege.login.LoginActivity_;
import ge.contele.contelege.newmodels.Task;

import java.lang.reflect.Field;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class TasksActivityTest {

    /**
     * The default time zone found before the class changed it, which stopBackend puts back.
     */
    static TimeZone zone;
    static BackendServer backend;

    /** The sample tasks are today at 09:00 and 14:30: the tests run where it is now about 04:00, before both. */
    @BeforeClass
    public static void startBackend() throws Exception {
        newDefaultBus();
        zone = TimeZone.getDefault();
        // The offset that makes the local hour 04. At 10:xx UTC it is -6, giving UTC-6 and 04:xx.
        // At 20:xx UTC it is -16, below -12, so 24 is added, giving UTC+8 and 04:xx on the next
        // day.
        int hours = 4 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(hours < -12 ? hours + 24 : hours)));
        // Started after the zone change, so backend times read in the default zone use the shifted
        // one.
        backend = TestBackend.start();
    }

    /** The jobs of a test would go on in the next test's store. */
    @After
    public void stopJobs() {
        // The job manager is a static field, shared by every test in the process.
        ConteleGEApplication.jobManager.stop();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        TestBackend.stop(backend);
        TimeZone.setDefault(zone);
        newDefaultBus();
    }

    /**
     * The process keeps one default bus: it holds the subscribers of earlier tests, and a main-thread post cut off by
     * a test's end stops it delivering any more. These tests start with a new one and leave a new one.
     */
    static void newDefaultBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clears the static field. greenrobot's EventBus.getDefault() builds a new bus whenever
        // the field is null.
        bus.set(null, null);
    }

    @Test
    public void afterLoginThePendingTabListsBothTasksTheBannerIsGoneAndTheRemindersAreSet() throws Exception {
        TasksActivity_ activity = logInAndOpenTheMainScreen();
        View banner = activity.findViewById(R.id.loadingPois);
        ConteleGEApplication app = (ConteleGEApplication) activity.getApplication();
        // A single wait covers all four conditions, because the list, the banner and the alarms
        // settle at different times. The asserts below then check each condition on its own.
        waitFor(() -> listed(activity, Task.TaskStatus.PENDING) == 2 && banner.getVisibility() == View.GONE
                && alarm(activity, "br.com.contelege.NOTIFY_CHECKIN", new TaskModel(app).getByRemoteId("t1")) != null
                && alarm(activity, "br.com.contelege.DAILY_REMINDER", null) != null);

        assertEquals(2, listed(activity, Task.TaskStatus.PENDING));
        assertEquals(View.GONE, banner.getVisibility());
        Task t1 = new TaskModel(app).getByRemoteId("t1");
        ScheduledAlarm checkin = alarm(activity, "br.com.contelege.NOTIFY_CHECKIN", t1);
        assertNotNull(checkin);
        // The check-in reminder fires 15 minutes (15 * 60000 ms) before t1's time, so 08:45 for a
        // task at 09:00.
        assertEquals(t1.getTime().getTime() - 15 * 60000, checkin.getTriggerAtMs());
        ScheduledAlarm daily = alarm(activity, "br.com.contelege.DAILY_REMINDER", null);
        assertNotNull(daily);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(daily.getTriggerAtMs());
        // The daily reminder is set for 07:00 in the default zone and repeats each day.
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());

        // A later start, in a new process, with the POIs already downloaded: the banner goes too.
        EventBus.getDefault().removeAllStickyEvents();
        // Built without the login intent. The POIs are already stored from the first start.
        View again = Robolectric.buildActivity(TasksActivity_.class).setup().get().findViewById(R.id.loadingPois);
        waitFor(() -> again.getVisibility() == View.GONE);
        assertEquals(View.GONE, again.getVisibility());
    }

    static TasksActivity_ logInAndOpenTheMainScreen() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        LoginActivityTest.logIn(login, "ana@example.com", "secret1");
        // The login screen's next started activity carries the intent that opens the main screen.
        // It is reused below so the main screen starts as it would after login.
        Intent next = waitFor(() -> shadowOf(login).getNextStartedActivity());
        PackageManager pm = login.getPackageManager();
        // Grants every permission the manifest requests, so permission requests do not hold the
        // main screen back.
        shadowOf(login.getApplication()).grantPermissions(
                pm.getPackageInfo(login.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        return Robolectric.buildActivity(TasksActivity_.class, next).setup().get();
    }

    static TasksFragment tab(TasksActivity_ activity, Task.TaskStatus state) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TasksFragment && ((TasksFragment) fragment).state == state) {
                return (TasksFragment) fragment;
            }
        }
        return null;
    }

    /** The rows the tab of this state lists. */
    static int listed(TasksActivity_ activity, Task.TaskStatus state) {
        // Returns -1 to tell a missing tab from an empty one (0). The tab is looked up twice.
        return tab(activity, state) == null ? -1 : tab(activity, state).adapter.getItemCount();
    }

    /** The alarm set for this action (and this task's TASK_ID, when a task is given). */
    static ScheduledAlarm alarm(TasksActivity_ activity, String action, Task task) {
        for (ScheduledAlarm alarm : shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // When a task is given, the alarm's TASK_ID extra must equal the task's local id, not
            // its server id. The first match is returned.
            if (action.equals(intent.getAction()) && (task == null || task.localId.equals(intent.getStringExtra("TASK_ID")))) {
                return alarm;
            }
        }
        return null;
    }
}
