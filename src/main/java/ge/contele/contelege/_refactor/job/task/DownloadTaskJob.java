/*
 * Downloads tasks from the server in a background job that needs network, fetching either the task
 * list or a single task by id. Each constructor sets only one of push and taskId, and onRun checks
 * taskId to choose which TaskController.downloadTasks overload to call. On being added to the
 * queue the job posts a JourneySetEvent on the injected EventBus, and failed runs are retried with
 * growing delays.
 */
package ge.contele.contelege._refactor.job.task;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.events.JourneySetEvent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DownloadTaskJob extends BaseJob {

    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(DownloadTaskJob.class.getSimpleName());
    private static final String TAG = DownloadTaskJob.class.getSimpleName();

    @Inject
    transient TaskController taskController;
    @Inject
    transient EventBus eventBus;

    /**
     * push is set only by the boolean constructor and taskId only by the String one, so a null
     * taskId selects the push path. For example, new DownloadTaskJob((String) null) gets the key
     * "download_task_null" and then runs downloadTasks(false).
     */
    private boolean push;
    private String taskId;

    /**
     * The boolean constructor uses the key "download_task" and the single-task one a key per task
     * id, so a new one is not added while another with the same key is still waiting. These jobs
     * are not persisted.
     */
    private static Params getParams(String instanceKey) {
        return new Params(PRIORITY).requireNetwork().groupBy("FCMLocalGroup").singleInstanceBy(instanceKey);
    }

    /**
     * new DownloadTaskJob(true) and new DownloadTaskJob(false) share one key, so only one of them
     * can wait in the queue at a time, whatever its flag.
     */
    public DownloadTaskJob(boolean push) {
        super(getParams("download_task"));
        this.push = push;
    }

    public DownloadTaskJob(String taskId) {
        super(getParams("download_task_" + taskId));
        this.taskId = taskId;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {
        // The event is posted when the job joins the queue, before any download has run.
        eventBus.post(new JourneySetEvent());
    }

    @Override
    public void onRun() throws Throwable {
        // When injection has left the field null, a TaskController is built from the application
        // context instead.
        if (taskController == null) {
            taskController = new TaskController((ConteleGEApplication) getApplicationContext());
        }
        if (taskId != null) {
            taskController.downloadTasks(taskId);
        } else {
            taskController.downloadTasks(push);
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount,
                                                     int maxRunCount) {
        // Any failure is retried after a delay that grows exponentially with runCount, starting
        // from the default backoff.
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }

    /**
     * Nothing is undone or re-queued on cancel, so a job that runs out of retries is simply
     * dropped.
     */
    @Override
    protected void onCancel(int i, @Nullable Throwable throwable) {

    }
}
