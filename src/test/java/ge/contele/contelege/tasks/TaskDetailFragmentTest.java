/*
 * Drives the task detail screen's check-in button against a client and user stored in Realm before
 * each test. The client is given the allowFarCheckin scope. Tasks are saved through TaskModel and
 * reopened by local id. The tests check in a pending task, close an open task through the reminder
 * dialog first, and record a refused check-out in the task's data. Status changes finish
 * asynchronously, so results are awaited with TestBackend's waitFor.
 */
package ge.contele.contelege.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static ge.contele.contelege.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.RealmString;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.newmodels.Task;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Date;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConteleGEApplication_.class)
public class TaskDetailFragmentTest {
    private ConteleGEApplication app;

    @Before
    public void setUp() {
        app = (ConteleGEApplication) RuntimeEnvironment.getApplication();
        Client client = new Client();
        client.id = "c1";
        client.authorizationScopes = new RealmList<>();
        // The client gets the allowFarCheckin scope string, and the user gets client c1 and a
        // token, so the screen has a logged-in user with that client.
        client.authorizationScopes.add(new RealmString("v0:tasks:allowFarCheckin"));
        User user = new User();
        user.id = "u1";
        user.clientId = "c1";
        user.accessToken = "tok";
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.copyToRealmOrUpdate(client);
                r.copyToRealmOrUpdate(user);
            });
        }
    }

    /**
     * The POI's local id and name are both the given text, and that name is what the detail screen
     * shows as the customer. The returned task is the one TaskModel saved, whose local id opens
     * the screen.
     */
    private Task saveTask(String client, Task.TaskStatus status, Date checkinTime) {
        Pois poi = new Pois();
        poi.localId = client;
        poi.name = client;
        Task task = new Task();
        task.userId = "u1";
        task.status = status;
        task.checkinTime = checkinTime;
        task.setTime(new Date());
        task.setPoi(poi);
        return new TaskModel(app).save(task);
    }

    /**
     * The customer text and the "Check in" label are checked before clicking, so a wrong task or
     * state fails here rather than later. The button is returned so its label can be watched
     * afterwards.
     */
    private Button clickCheckIn(Task task) throws InterruptedException {
        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity_.class,
                TaskDetailActivity_.intent(app).taskId(task.localId).get()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(task.getPoiName(), ((TextView) activity.findViewById(R.id.task_detail_customer)).getText().toString());
        Button checkIn = activity.findViewById(R.id.task_detail_checkin);
        assertEquals("Check in", checkIn.getText().toString());
        checkIn.performClick();
        return checkIn;
    }

    @Test
    public void checkInStampsThePendingTaskAndSavesIt() throws Exception {
        Task task = saveTask("Padaria Central", Task.TaskStatus.PENDING, null);

        Button checkIn = clickCheckIn(task);
        // The label changing to "Check out" marks the end of the asynchronous check-in, after
        // which the stored task is read.
        waitFor(() -> "Check out".equals(checkIn.getText().toString()));

        Task stored = new TaskModel(app).getByLocalId(task.localId);
        assertNotNull(stored.checkinTime);
        assertEquals(Task.TaskStatus.CURRENT, stored.status);
        assertEquals("Check out", checkIn.getText().toString());
    }

    @Test
    public void anOpenTaskIsCheckedOutThroughTheReminderBeforeTheCheckIn() throws Exception {
        // This task is already CURRENT with a check-in time in the past, so checking in another
        // task first asks to close this one.
        Task open = saveTask("Mercado", Task.TaskStatus.CURRENT, new Date(System.currentTimeMillis() - 3000000));
        Task task = saveTask("Padaria Central", Task.TaskStatus.PENDING, null);

        clickCheckIn(task);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog reminder = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The reminder's title names the open task's POI, which shows it found the right task to
        // close.
        assertEquals("Check out of Mercado", reminder.getTitleView().getText().toString());
        reminder.getActionButton(DialogAction.POSITIVE).performClick();
        // The wait ends when the new task becomes CURRENT. By then the open one must already be
        // COMPLETED.
        waitFor(() -> Task.TaskStatus.CURRENT.equals(new TaskModel(app).getByLocalId(task.localId).status));

        assertEquals(Task.TaskStatus.COMPLETED, new TaskModel(app).getByLocalId(open.localId).status);
        assertEquals(Task.TaskStatus.CURRENT, new TaskModel(app).getByLocalId(task.localId).status);
    }

    @Test
    public void aRefusedFarCheckOutIsKeptAsACheckOutAttempt() throws Exception {
        Task task = saveTask("Padaria Central", Task.TaskStatus.CURRENT, new Date(System.currentTimeMillis() - 3000000));
        task.getPoi().lat = -23.55;
        task.getPoi().lng = -46.63;
        // The changed coordinates are set back on the task through setPoi before it is saved
        // again, so the stored POI carries them.
        task.setPoi(task.getPoi());
        new TaskModel(app).save(task);
        // The fix is 0.01 degrees of latitude from the POI, about 1.1 km, with 20 m accuracy and
        // not mocked, so it counts as a real position far from the POI.
        Fix fix = new Fix();
        fix.latitude = -23.56;
        fix.longitude = -46.63;
        fix.accuracy = 20;
        fix.isMocked = false;
        fix.time = System.currentTimeMillis();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.copyToRealm(fix));
        }

        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity_.class,
                TaskDetailActivity_.intent(app).taskId(task.localId).get()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Button checkOut = activity.findViewById(R.id.task_detail_checkin);
        assertEquals("Check out", checkOut.getText().toString());
        checkOut.performClick();
        // The dialog appearing marks the refusal. After that, the stored data holds a check-out
        // attempt with a meters limit of 20 and no check-in attempt key.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        JSONObject data = new TaskModel(app).getByLocalId(task.localId).data;
        assertEquals(20, data.getInt("checkout_attempt_metersLimit"));
        assertFalse(data.has("checkin_attempt_metersLimit"));
    }
}
