package ge.contele.contelege.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.RealmString;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.newmodels.Task;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConteleGEApplication_.class)
public class TaskDetailFragmentTest {

    @Test
    public void checkInStampsThePendingTaskAndSavesIt() throws Exception {
        ConteleGEApplication app = (ConteleGEApplication) RuntimeEnvironment.getApplication();
        Client client = new Client();
        client.id = "c1";
        client.authorizationScopes = new RealmList<>();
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
        Pois poi = new Pois();
        poi.localId = "p1";
        poi.name = "Padaria Central";
        Task task = new Task();
        task.userId = "u1";
        task.status = Task.TaskStatus.PENDING;
        task.setTime(new Date());
        task.setPoi(poi);
        new TaskModel(app).save(task);

        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity_.class,
                TaskDetailActivity_.intent(app).taskId(task.localId).get()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Button checkIn = activity.findViewById(R.id.task_detail_checkin);
        assertEquals("Padaria Central", ((TextView) activity.findViewById(R.id.task_detail_customer)).getText().toString());
        assertEquals("Check in", checkIn.getText().toString());

        checkIn.performClick();
        for (int i = 0; i < 50 && new TaskModel(app).getByLocalId(task.localId).checkinTime == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Task stored = new TaskModel(app).getByLocalId(task.localId);
        assertNotNull(stored.checkinTime);
        assertEquals(Task.TaskStatus.CURRENT, stored.status);
        assertEquals("Check out", checkIn.getText().toString());
    }
}
