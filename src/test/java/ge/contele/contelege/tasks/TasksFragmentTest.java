/*
 * A pull-to-refresh test on the main screen's pending tab that shares TasksActivityTest's setup,
 * teardown and lookup helpers. It changes one task on the device and another on the server,
 * refreshes, and waits until the tabs, the server's copy and the check-in alarm all reflect both
 * changes. The backend helper reads and writes tasks directly over HTTP.
 */
package ge.contele.contelege.tasks;

import static ge.contele.contelege.tasks.TasksActivityTest.alarm;
import static ge.contele.contelege.TestBackend.waitFor;
import static ge.contele.contelege.tasks.TasksActivityTest.listed;
import static ge.contele.contelege.tasks.TasksActivityTest.logInAndOpenTheMainScreen;
import static ge.contele.contelege.tasks.TasksActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.lib.DateUtils;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege.newmodels.Task;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Scanner;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TasksActivityTest.startBackend();
    }

    @After
    public void stopJobs() {
        ConteleGEApplication.jobManager.stop();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        TasksActivityTest.stopBackend();
    }

    /**
     * t2 refused on the device and not sent yet, t1 moved an hour later on the server: a pull to refresh keeps the
     * refusal and sends it, and sets t1's check-in reminder at its new time.
     */
    @Test
    public void aPullToRefreshKeepsAnUnsentRefusalAndSetsTheReminderOfAMovedTask() throws Exception {
        TasksActivity_ activity = logInAndOpenTheMainScreen();
        waitFor(() -> listed(activity, Task.TaskStatus.PENDING) == 2);
        TaskModel tasks = new TaskModel((ConteleGEApplication) activity.getApplication());
        Task t2 = tasks.getByRemoteId("t2");
        t2.refuse("closed");
        // Saved only on the device. The server still has t2 as before, and the refresh must not
        // overwrite the local refusal.
        activity.taskController.saveLocal(t2);
        Date moved = new Date(tasks.getByRemoteId("t1").getTime().getTime() + 3600000);
        // Moves t1 one hour (3600000 ms) later on the server only, for example from 09:00 to
        // 10:00.
        backend("PUT", "t1", "{\"datetime\":\"" + DateUtils.getDateAsUTCISOString(moved) + "\"}");

        tab(activity, Task.TaskStatus.PENDING).onRefresh();
        // Fifteen minutes before the new time, so 09:45 for a task moved to 10:00.
        long reminder = moved.getTime() - 15 * 60000;
        waitFor(() -> listed(activity, Task.TaskStatus.REFUSED) == 1 && backend("GET", "t2", null).contains("recusado")
                && alarm(activity, "br.com.contelege.NOTIFY_CHECKIN", tasks.getByRemoteId("t1")).getTriggerAtMs() == reminder);

        // One task is left pending, and the refused one has moved to its own tab.
        assertEquals(1, listed(activity, Task.TaskStatus.PENDING));
        assertEquals(1, listed(activity, Task.TaskStatus.REFUSED));
        // The status value the server now holds shows the refusal was sent.
        assertTrue(backend("GET", "t2", null).contains("\"status\":\"recusado\""));
        assertEquals(reminder, alarm(activity, "br.com.contelege.NOTIFY_CHECKIN", tasks.getByRemoteId("t1")).getTriggerAtMs());
    }

    /** The backend stand-in's answer to this request on a task, made as the logged-in user. */
    static String backend(String method, String taskId, String body) {
        try {
            // backend.url is a system property holding the backend's base address.
            HttpURLConnection request = (HttpURLConnection) URI.create(System.getProperty("backend.url") + "/api/tasks/" + taskId).toURL().openConnection();
            request.setRequestMethod(method);
            // Sends the raw access token with no "Bearer " prefix. The test backend accepts both
            // forms.
            request.setRequestProperty("Authorization", UserModel.getCurrentUser().realmGet$accessToken());
            if (body != null) {
                request.setDoOutput(true);
                request.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter makes next() return the whole body as one token.
            return new Scanner(request.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            // An error status makes getInputStream throw IOException. It is rethrown unchecked
            // because the helper also runs inside waitFor lambdas.
            throw new UncheckedIOException(e);
        }
    }
}
