/*
 * Uploads a point of interest and then asks the server to reconsolidate a task, as a queued
 * background job that needs network and is persisted. The constructor keeps the local task id and
 * the poi id, and inject supplies the task model, job manager and pois controller before onRun
 * uses them. onRun resolves the task by its local id and throws while the task has no server
 * objectId, so the queue retries it with growing delays. When the job is cancelled with reason
 * code 2, onCancel queues a fresh copy with the same ids.
 */
package ge.contele.contelege._refactor.job.task;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.JsonObject;

import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege.api.ConteleGEApi;
import ge.contele.contelege.newmodels.Task;

import javax.inject.Inject;

public class ConsolidateLocalJob extends BaseJob {

    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(ConsolidateLocalJob.class.getSimpleName());
    private static final String TAG = ConsolidateLocalJob.class.getSimpleName();

    /**
     * The injected members are transient, so Java serialization leaves them out of the persisted
     * job and inject has to set them again before onRun.
     */
    @Inject
    transient TaskModel taskModel;

    @Inject
    transient JobManager jobManager;

    @Inject
    transient PoisController poisController;

    /**
     * The two ids are the job's serializable state. They survive persistence and are reused by
     * onCancel to build the replacement job.
     */
    private String taskId;

    private final String poiId;

    /**
     * Persisted and network-bound. The group "FCMLocalGroup" runs one at a time with other jobs in
     * that group. The instance key joins both ids with a separator, e.g. "12" and "7" give "12:7".
     */
    public ConsolidateLocalJob(String localtaskId, String poiId) {
        super(new Params(PRIORITY)
                .requireNetwork()
                .setSingleId(localtaskId)
                .singleInstanceBy(localtaskId + ":" + poiId)
                .groupBy("FCMLocalGroup")
                .persist());
        this.taskId = localtaskId;
        this.poiId = poiId;
    }

    @Override
    public void inject(AppComponent appComponent) {
        // The base class gets its members first, and then the component fills this class's own
        // fields.
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {
        Log.i(TAG, "Job added: Consolidate Local - ");
    }

    @Override
    public void onRun() throws Throwable {
        Log.v(TAG, "Hey, we are running ConsolidateLocalJob");

        // A task that has not yet been saved on the server has a null objectId. Throwing here
        // turns that case into a retry through shouldReRunOnThrowable instead of skipping it.
        Task task = taskModel.getByLocalId(taskId);
        if (task.objectId == null) {
            throw new Exception("Task not saved to web for change category");
        } else {
            Pois poi = poisController.findById(poiId);
            Log.v(TAG, "We'll go to the web with ConsolidateLocalJob");

            // The poi is uploaded under the current user's id before reconsolidation. If this call
            // or a later step throws, the whole onRun runs again on retry, so the upload is
            // repeated.
            poisController.uploadOrUpdate(poi.realmGet$id(), UserModel.getCurrentUser().realmGet$id());
            Log.i(TAG, "Consolidating Local - " + taskId);
            // The reconsolidation call takes the task's server objectId and an empty JSON body.
            ConteleGEApi.getInstance().reconsolidateLocal(task.objectId, new JsonObject());
            Log.v(TAG, "Save Task Remote - in Job");
            Log.i(TAG, "Local reconsolidated");
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount,
                                                     int maxRunCount) {
        // Every throwable is retried, the missing objectId case included. The delay grows
        // exponentially with runCount starting from JobConsts.getDefaultBackoff(), and maxRunCount
        // is not consulted here.
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }

    @Override
    protected void onCancel(int i, @Nullable Throwable throwable) {
        // Only reason code 2 re-queues. The new job gets the same instance key, for example
        // "12:7", and is added without blocking the caller.
        if (i == 2) {
            jobManager.addJobInBackground(new ConsolidateLocalJob(taskId, poiId));
        }
    }
}
