/*
 * Robolectric tests that sign in through LoginController against the test backend, then drive the
 * task detail tabs, the signing screen, employee selection and the photo screen. Each test on the
 * detail screen first saves a device copy of task t1 through TaskModel and opens
 * TaskDetailActivity_ by its local id; closeTaskDetail later takes that screen down. Most checks
 * wait until backend.requests, the server's ordered log of "METHOD /path?query" lines, holds an
 * expected request, so they test what the app asked the server for rather than its local state.
 * The last two photo tests control timing: one holds BackgroundExecutor's work behind a latch, the
 * other holds back the backend's replies.
 */
package ge.contele.contelege.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ge.contele.contelege.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import ge.contele.contelege.TestBackend;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.api.domain.task.TaskAPI;
import ge.contele.contelege.employees.EmployeeSelectActivity;
import ge.contele.contelege.employees.EmployeeSelectActivity_;
import ge.contele.contelege.entity.api.task.post.PostTaskPhoto;
import ge.contele.contelege.extesions.BackgroundExecutor;
import ge.contele.contelege.login.LoginController;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.newmodels.TaskDB;
import ge.contele.contelege.newmodels.TaskPhotoDB;
import ge.contele.contelege.provider.api.APIProvider;
import ge.contele.contelege.repository.local.task.photo.UpdateTaskPhotoRepository;
import ge.contele.contelege.repository.local.user.UserInfoRepository;
import ge.contele.contelege.sign.SignActivity_;
import ge.contele.contelege.ui.screen.photo.PhotoExhibitionActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The task-detail tabs and the screens they open, logged in as ana@example.com against the backend stand-in (task t1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConteleGEApplication_.class)
public class TaskScreensTest extends TestBackend {

    ConteleGEApplication app;
    /**
     * Set only by openT1. JUnit builds a new test instance for each test method, so this stays
     * null wherever no detail screen was opened, and closeTaskDetail then does nothing.
     */
    ActivityController<TaskDetailActivity_> detail;

    @Before
    public void logInAsAna() throws Exception {
        app = (ConteleGEApplication) RuntimeEnvironment.getApplication();
        new LoginController(app).login("ana@example.com", "secret1");
        // Login may finish after login() returns, so each test starts only once UserModel reports
        // a current user.
        waitFor(() -> UserModel.getCurrentUser() != null);
    }

    /** The device's copy of t1 (its own local id), in the given state. */
    private TaskDetailActivity openT1(Task.TaskStatus status, Date checkinTime) {
        Task task = new Task();
        task.objectId = "t1";
        task.userId = "u1";
        task.status = status;
        task.checkinTime = checkinTime;
        task.setTime(new Date());
        Pois poi = new Pois();
        poi.id = "p1";
        poi.name = "Padaria Central";
        task.setPoi(poi);
        // save returns the stored task. Its localId, not the server id t1, is the key the screen
        // is opened with.
        task = new TaskModel(app).save(task);
        // setup() takes the activity through create, start and resume, so its views and tabs exist
        // when the test clicks them.
        detail = Robolectric.buildActivity(TaskDetailActivity_.class, TaskDetailActivity_.intent(app).taskId(task.localId).get()).setup();
        // Runs what the screen posted to the main looper while starting, before the test acts on
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return detail.get();
    }

    /** The screen leaves the process-wide EventBus, as when the user leaves it. */
    @After
    public void closeTaskDetail() {
        if (detail != null) detail.pause().stop().destroy();
    }

    @Test
    public void refreshingTheFormsTabAsksForTheFormsOfTheServersTask() throws Exception {
        TaskDetailActivity activity = openT1(Task.TaskStatus.PENDING, null);

        activity.findViewById(R.id.form_fragment_button_refresh_forms).performClick();

        // The request carries the server id t1 although the screen was opened with the device's
        // local id, so the tab has to map one id to the other.
        waitFor(() -> backend.requests.contains("GET /api/forms?taskId=t1"));
    }

    @Test
    public void signingACheckedInTaskSendsTheServiceOrderMail() throws Exception {
        // CURRENT with a check-in time of now makes t1 a checked-in task, the state in which
        // signing leads to the mail.
        TaskDetailActivity activity = openT1(Task.TaskStatus.CURRENT, new Date());

        activity.findViewById(R.id.task_signature).performClick();
        // The signature click starts the signing screen for a result. The same captured intent
        // builds that screen and is handed back in receiveResult, so the request codes match.
        Intent signing = shadowOf(activity).getNextStartedActivityForResult().intent;
        SignActivity_ sign = Robolectric.buildActivity(SignActivity_.class, signing).setup().get();
        // Confirming opens a MaterialDialog, and the next line accepts it with its positive
        // button.
        sign.findViewById(R.id.button_confirm_sign).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Delivers the signing screen's own result intent as RESULT_OK, as returning from that
        // screen would.
        shadowOf(activity).receiveResult(signing, Activity.RESULT_OK, shadowOf(sign).getResultIntent());

        waitFor(() -> backend.requests.contains("POST /service_order/send_email/t1"));
    }

    @Test
    public void aPullToRefreshListsAnEmployeeAddedOnTheServerAndTheListFollowsTheSearch() throws Exception {
        EmployeeSelectActivity activity = Robolectric.buildActivity(EmployeeSelectActivity_.class,
                EmployeeSelectActivity_.intent(app).type(EmployeeSelectActivity.EmployeeSelectType.TASK_EMPLOYEE).get()).setup().get();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.employees_refresh);
        User carla = new User();
        carla.name = "Carla Mendes";
        carla.email = "carla.mendes@example.com";
        carla.clientKey = "DEMO01";
        // The client key must equal some client's key in the backend data, or sign-up is refused.
        // The new user exists only on the server until the refresh.
        TestBackend.api().userSignup(carla).execute();

        // Called directly, as a swipe would call it. The spinner stops when the employee download
        // has ended, which the next line waits for.
        activity.onRefresh();
        waitFor(() -> !refresh.isRefreshing());

        assertTrue(activity.adapter.employees.stream().anyMatch(employee -> "Carla Mendes".equals(employee.getName())));
        // The count includes the user signed up above, so a refresh that kept the old list fails
        // here.
        assertEquals(3, activity.adapter.getItemCount());
        activity.searchEmployees("Bruno");
        // Runs any list update the search posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // The search narrows the three rows to one. The list stays shown and the empty view stays
        // hidden.
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.task_employee_search_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_employees_layout).getVisibility());
    }

    @Test
    public void aCancelledPhotoCaptureLeavesNoFile() throws Exception {
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        // Registers an activity that answers ACTION_IMAGE_CAPTURE in the default category, so the
        // screen's capture intent resolves to a camera.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        PhotoExhibitionActivity activity = Robolectric.buildActivity(PhotoExhibitionActivity.class, new Intent(app, PhotoExhibitionActivity.class)
                .putExtra("type", PhotoExhibitionActivity.ScreenType.OPEN).putExtra("taskId", "t1")).setup().get();
        ShadowActivity screen = shadowOf(activity);
        // The file already exists once the screen is up, because it is made before the camera is
        // asked to fill it.
        File photo = new File(activity.getImagePath());
        assertTrue(photo.exists());

        // Answers the capture request the screen started with RESULT_CANCELED and no data.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        // The deletion may happen off the test thread, so the test waits for it instead of
        // checking once.
        waitFor(() -> !photo.exists());
        assertTrue(activity.isFinishing());
    }

    /** A stored photo opened to edit is loaded in the background, so the screen is up (with its loader) before the image is. */
    @Test
    public void aPhotoOpenedToEditLoadsOffTheMainThread() throws Exception {
        File file = new File(app.getFilesDir(), "fachada.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 8 by 8 JPEG, so the screen finds a decodable file at the stored path.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        TaskPhotoDB photo = new TaskPhotoDB();
        photo.path = file.getPath();
        photo.comment = "Fachada";
        photo.task = new TaskDB();
        // Storing the photo gives it the id the screen is opened with below.
        new UpdateTaskPhotoRepository().updateTaskPhoto(photo);
        CountDownLatch loading = new CountDownLatch(1);
        ExecutorService executor = BackgroundExecutor.INSTANCE.getExecutor();
        // Two threads whose every task first waits on the latch, so any work given to
        // BackgroundExecutor stays pending until the test counts down.
        ThreadPoolExecutor held = new ThreadPoolExecutor(2, 2, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
            @Override
            protected void beforeExecute(Thread thread, Runnable task) {
                try {
                    // await returns after five seconds even without countDown, and its result is
                    // ignored, so a failure before the countdown does not leave the workers
                    // blocked for good.
                    loading.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        };
        // The executor is process-wide, so the original is kept and put back in the finally block.
        BackgroundExecutor.INSTANCE.setExecutor(held);
        try {
            PhotoExhibitionActivity activity = Robolectric.buildActivity(PhotoExhibitionActivity.class, new Intent(app, PhotoExhibitionActivity.class)
                    .putExtra("type", PhotoExhibitionActivity.ScreenType.EDIT).putExtra("taskId", "t1").putExtra("photoId", photo.id)).setup().get();
            View loader = activity.findViewById(R.id.progressBar);
            // Right after setup the held load has not run, yet the screen is already up with its
            // loader showing.
            assertEquals(View.VISIBLE, loader.getVisibility());

            // Releases the held load. Once it finishes, the loader hides and the stored comment
            // fills the label field.
            loading.countDown();
            waitFor(() -> loader.getVisibility() == View.GONE);
            assertEquals("Fachada", ((EditText) activity.findViewById(R.id.editLabel)).getText().toString());
        } finally {
            BackgroundExecutor.INSTANCE.setExecutor(executor);
            // Stops the pool's two threads after the original executor is back in place.
            held.shutdown();
        }
    }

    /** A photo that only the server has is downloaded, then stored and shown by the main thread, not by the download's thread. */
    @Test
    public void aTaskWithoutLocalPhotosShowsTheServersPhotos() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Uploads the JPEG as the logged-in user. The backend keeps the decoded bytes and serves
        // them at /photos/<id>.jpg, and the returned id lets the test recognise that download
        // below.
        String photoId = APIProvider.INSTANCE.getAuthorizedAPI(TaskAPI.Methods.class, new UserInfoRepository().getToken()).getApi()
                .postTaskPhoto(new PostTaskPhoto("Fachada", "t1", "local-1", Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT)))
                .execute().body().getId();
        TaskDetailActivity activity;
        // BackendServer.dispatch is synchronized on the server, and exchange logs each request
        // before calling it. While this block holds the monitor, requests appear in
        // backend.requests but none is answered.
        synchronized (backend) { // holds the server's answers back
            activity = openT1(Task.TaskStatus.PENDING, null);
            waitFor(() -> backend.requests.stream().anyMatch(request -> request.startsWith("GET /api/v1/photos")));
        }
        // Gives the released photo-list answer time to reach the app and start the download.
        Thread.sleep(1000);
        synchronized (backend) { // the photo list is answered; the download waits until the main thread is no longer run
            waitFor(() -> backend.requests.contains("GET /photos/" + photoId + ".jpg"));
        }
        // Gives the download time to finish before the store is checked.
        Thread.sleep(1000);

        // The repository is still empty here, so the download's thread did not save the photo
        // itself.
        assertTrue(TaskRepository.getInstance(app).getTaskPhotos(activity.taskId).isEmpty());
        GridView grid = activity.findViewById(R.id.photo_grid);
        // The grid shows the one server photo once the main thread has handled it.
        waitFor(() -> grid.getAdapter().getCount() == 1);
    }
}
