/*
 * Checks TaskModel's day queries against tasks written straight into Realm as TaskDB rows for user
 * u1. The "pending" status filter is expected to keep pendente and andamento tasks and drop
 * completed, cancelled, next-day and other users' tasks. A task at 23:59:30 is expected to still
 * belong to its day, and timed tasks are expected to come by time ahead of untimed ones. Each test
 * stores a User with id u1 together with its tasks in one transaction, then builds a TaskModel
 * from the application.
 */
package ge.contele.contelege._refactor.model;

import static org.junit.Assert.assertEquals;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.newmodels.TaskDB;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConteleGEApplication_.class)
public class TaskModelTest {

    /**
     * Clones day so the caller's Calendar keeps its value; only the hour is set, so minutes,
     * seconds and milliseconds come from day.
     */
    private static TaskDB task(String id, String userId, String status, Calendar day, int hour, int order) {
        Calendar time = (Calendar) day.clone();
        time.set(Calendar.HOUR_OF_DAY, hour);
        TaskDB task = new TaskDB();
        task.id = id;
        task.userId = userId;
        task.status = status;
        task.time = time.getTime();
        task.order = order;
        return task;
    }

    @Test
    public void pendingTasksOfADayAreTheUsersPendingAndStartedTasksOfThatDay() {
        ConteleGEApplication app = (ConteleGEApplication) RuntimeEnvironment.getApplication();
        User user = new User();
        user.realmSet$id("u1");
        user.setStartPoints(new RealmList<>());
        user.setEndPoints(new RealmList<>());
        Calendar day = Calendar.getInstance();
        // Calendar.set here leaves the millisecond field taken from the current time, so day is
        // midnight of 15 January plus a few milliseconds.
        day.set(2026, Calendar.JANUARY, 15, 0, 0, 0);
        Calendar nextDay = (Calendar) day.clone();
        nextDay.add(Calendar.DAY_OF_MONTH, 1);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.copyToRealmOrUpdate(user);
                // Of these six rows, only "pending" and "started" are u1's tasks of that day with
                // status pendente or andamento.
                r.copyToRealmOrUpdate(task("pending", "u1", "pendente", day, 9, 2));
                r.copyToRealmOrUpdate(task("started", "u1", "andamento", day, 18, 1));
                r.copyToRealmOrUpdate(task("completed", "u1", "completo", day, 10, 0));
                r.copyToRealmOrUpdate(task("cancelled", "u1", "cancelado", day, 11, 0));
                r.copyToRealmOrUpdate(task("tomorrow", "u1", "pendente", nextDay, 9, 0));
                r.copyToRealmOrUpdate(task("colleague", "u2", "pendente", day, 9, 0));
            });
        }

        List<String> ids = new ArrayList<>();
        for (Task task : new TaskModel(app).getTasksOfADayStatus(day.getTime(), "pending")) {
            ids.add(task.localId);
        }
        // Neither task sets withTime, and "started" (order 1, 18:00) is expected before "pending"
        // (order 2, 09:00), so the expected order follows the order field, not the hour.
        assertEquals(Arrays.asList("started", "pending"), ids);
    }

    /**
     * Writes the u1 user and every given task in a single transaction, with the same empty point
     * lists as the first test.
     */
    private static void saveUserWith(TaskDB... tasks) {
        User user = new User();
        user.realmSet$id("u1");
        user.setStartPoints(new RealmList<>());
        user.setEndPoints(new RealmList<>());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.copyToRealmOrUpdate(user);
                for (TaskDB task : tasks) r.copyToRealmOrUpdate(task);
            });
        }
    }

    /**
     * The assertions compare these localIds with the ids given to the TaskDB fixtures, so each
     * stored id is expected to come back as localId.
     */
    private static List<String> ids(List<Task> tasks) {
        List<String> ids = new ArrayList<>();
        for (Task task : tasks) ids.add(task.localId);
        return ids;
    }

    @Test
    public void aTaskInTheLastMinuteOfADayIsListedAndCountedForThatDay() {
        ConteleGEApplication app = (ConteleGEApplication) RuntimeEnvironment.getApplication();
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.JANUARY, 15, 0, 0, 0);
        Calendar lastMinute = (Calendar) day.clone();
        lastMinute.set(Calendar.MINUTE, 59);
        lastMinute.set(Calendar.SECOND, 30);
        // The helper sets hour 23 on lastMinute, giving 23:59:30 on 15 January, thirty seconds
        // before the next day starts.
        saveUserWith(task("late", "u1", "pendente", lastMinute, 23, 1));

        TaskModel taskModel = new TaskModel(app);
        assertEquals(Arrays.asList("late"), ids(taskModel.getTasksOfADayStatus(day.getTime(), "pending")));
        // countTaskOfADay is expected to agree with the list and include the same late task.
        assertEquals(1, taskModel.countTaskOfADay(day.getTime()));
    }

    @Test
    public void timedTasksOfADayComeByTimeBeforeTheUntimedOne() {
        ConteleGEApplication app = (ConteleGEApplication) RuntimeEnvironment.getApplication();
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.JANUARY, 15, 0, 0, 0);
        TaskDB ten = task("ten", "u1", "pendente", day, 10, 2);
        TaskDB untimed = task("untimed", "u1", "pendente", day, 0, 1);
        TaskDB nine = task("nine", "u1", "pendente", day, 9, 3);
        // ten (10:00, order 2) and nine (09:00, order 3) are timed. untimed has the earliest hour
        // and the lowest order, yet it is expected last, and nine is expected before ten despite
        // its higher order.
        ten.withTime = true;
        nine.withTime = true;
        saveUserWith(ten, untimed, nine);

        TaskModel taskModel = new TaskModel(app);
        assertEquals(Arrays.asList("nine", "ten", "untimed"), ids(taskModel.getTasksOfADay(day.getTime())));
        assertEquals(Arrays.asList("nine", "ten", "untimed"), ids(taskModel.getTasksOfADayStatus(day.getTime(), "pending")));
    }
}
