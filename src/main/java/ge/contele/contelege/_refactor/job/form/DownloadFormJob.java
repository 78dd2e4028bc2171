/*
 * Background job that downloads forms for one task or for an explicit list of form ids, saves them
 * through FormController and announces the change with sticky events. The constructor picks the
 * mode. The task constructors set taskId, and one of them takes a caller-chosen priority. The
 * boolean constructor sets formsIds. In task mode the job also marks the task's forms as
 * downloaded and posts LoadingFormsEvent(false, taskId). Failures are thrown so the queue retries
 * with backoff. A cancellation with reason code 2 queues a new task-mode job.
 */
package ge.contele.contelege._refactor.job.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.events.FormLoadEvent;
import ge.contele.contelege._refactor.events.LoadingFormsEvent;
import ge.contele.contelege._refactor.events.SyncFormsEvent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege.newmodels.Task;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import timber.log.Timber;

public class DownloadFormJob extends BaseJob {
    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(DownloadFormJob.class.getSimpleName());
    private static final String TAG = "DownloadFormJob";

    /**
     * These are transient, so Java serialization of the job leaves these collaborators out; inject
     * is where they are assigned.
     */
    @Inject
    transient EventBus eventBus;
    @Inject
    transient ApiService apiService;
    @Inject
    transient FormController formController;
    @Inject
    transient TaskController taskController;
    @Inject
    transient Context context;
    @Inject
    transient JobManager jobManager;

    /**
     * The mode fields: a non-null taskId selects task mode, otherwise formsIds is used.
     */
    public String taskId;
    public String formsIds;

    public DownloadFormJob(String taskId) {
        // The tag is TASKID followed by the id, so task 42 gives TASKID42 and the jobs for one
        // task can be found by tag. All form downloads share one group and run one at a time.
        super(new Params(PRIORITY).groupBy("download_form_job").addTags("TASKID" + taskId).requireNetwork());
        this.taskId = taskId;
    }

    /**
     * Same as the task constructor, but the priority is supplied by the caller instead of
     * PRIORITY.
     */
    public DownloadFormJob(String taskId, int priority) {
        super(new Params(priority).groupBy("download_form_job").addTags("TASKID" + taskId).requireNetwork());
        Log.v(TAG, "CHAMOU O JOB - TASK ATUAL" + taskId);
        this.taskId = taskId;
    }

    public DownloadFormJob(String formIds, boolean b) {
        // The id-list form carries the bare TASKID tag, with no task id appended.
        super(new Params(PRIORITY).groupBy("download_form_job").addTags("TASKID").requireNetwork());
        this.formsIds = formIds;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Log.v(TAG, "RUN DOWNLOAD FORM!");

        Response response = null;

        // taskId is checked first, so it wins when both fields are set. With neither set, response
        // stays null and the job fails with Data is null.
        if (taskId != null) {
            response = apiService.getFormsTask(taskId).execute();

            Log.v(TAG, "Event chamado!" + "TaskId " + taskId);
        } else if (formsIds != null) {
            // If the list of ids is given then load only those forms
            response = apiService.getFormsFromIds(formsIds).execute();
        }

        // The body check comes before the status check, so a non-200 reply with no body is also
        // reported as Data is null.
        if (response == null || response.body() == null) {
            throw new Exception("Data is null");
        } else if (response.code() != 200) {
            throw new Exception(Integer.toString(response.code()) + " - " + response.message());
        } else {
            Log.v(TAG, "Response body form " + ((List<Form>) response.body()).size());
            // A form without a localId takes its server id as localId before saving: a form with
            // id f1 and no localId is stored with localId f1.
            for (int i = 0; i < ((List<Form>) response.body()).size(); i++) {
                if (((List<Form>) response.body()).get(i).realmGet$localId() == null) {
                    ((List<Form>) response.body()).get(i).realmSet$localId(((List<Form>) response.body()).get(i).realmGet$id());
                }
            }
            formController.saveDownloadedForm((List<Form>) response.body());
            // Both sticky events are posted only after saveDownloadedForm returns.
            eventBus.postSticky(new FormLoadEvent());
            eventBus.postSticky(new SyncFormsEvent());
        }

        // This step is reached only after a successful save, because every failure above throws
        // first. The task is looked up by local or remote id, flagged and saved through
        // saveLocalWithoutSync.
        if (taskId != null) {
            Task task = taskController.getTaskByLocalOrRemoteId(taskId);
            task.formsHasDownloaded = true;
            taskController.saveLocalWithoutSync(task);
            eventBus.postSticky(new LoadingFormsEvent(false, taskId));
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Only reason code 2 queues a new task-mode job for the same taskId and posts a
        // SyncFormsEvent; any other reason ends with no action.
        if (cancelReason == 2) {
            jobManager.addJobInBackground(new DownloadFormJob(taskId));
            eventBus.postSticky(new SyncFormsEvent());
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // The full stack trace is logged before each retry decision, and the delay doubles from
        // the default backoff as runCount grows.
        Timber.e("Error on Download Form - %s", Log.getStackTraceString(throwable));
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }
}
