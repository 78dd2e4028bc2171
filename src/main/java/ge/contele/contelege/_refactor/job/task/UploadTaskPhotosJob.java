/*
 * Uploads one task photo, identified by its local id, as a persisted background job. onRun ensures
 * a Context exists, builds an UploadTaskPhotoInteractor from remote post, put and delete
 * repositories plus local task and photo repositories, and hands it the id. A reported update is
 * posted as a sticky TaskSelectedEvent. Thrown failures are retried with exponential backoff, and
 * onCancel with reason 2 queues a fresh job for the same photo.
 */
package ge.contele.contelege._refactor.job.task;

import android.content.Context;
import android.support.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege.interactor.task.TaskInteractor;
import ge.contele.contelege.interactor.task.UploadTaskPhotoInteractor;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.repository.api.task.DeleteTaskPhotoRepository;
import ge.contele.contelege.repository.api.task.PostTaskPhotoRepository;
import ge.contele.contelege.repository.api.task.PutTaskPhotoRepository;
import ge.contele.contelege.repository.local.task.LoadTaskRepository;
import ge.contele.contelege.repository.local.task.photo.LoadTaskPhotoRepository;
import ge.contele.contelege.repository.local.task.photo.RemoveTaskPhotoRepository;
import ge.contele.contelege.repository.local.task.photo.UpdateTaskPhotoRepository;
import ge.contele.contelege.tasks.TaskSelectedEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

public class UploadTaskPhotosJob extends BaseJob {
    public final static int PRIORITY = JobPriorities.JOB_PRIORITIES.get(UploadTaskPhotosJob.class.getSimpleName());
    /**
     * Also serves as the single-instance key, so jobs for the same photo are not queued twice.
     */
    private final String photoLocalId;

    @Inject
    transient ApiService apiService;
    @Inject
    transient EventBus   eventBus;
    @Inject
    transient JobManager jobManager;
    @Inject
    transient Context    context;
    @Inject
    transient TaskModel  taskModel;

    public UploadTaskPhotosJob(String photoLocalId) {
        // Jobs in the "photoTaskUpload" group run one at a time, so photo uploads go out in
        // sequence.
        super(new Params(PRIORITY)
                      .requireNetwork()
                      .persist()
                      .singleInstanceBy(photoLocalId)
                      .groupBy("photoTaskUpload")
        );
        this.photoLocalId = photoLocalId;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onRun() throws Throwable {
        // The injected context may be absent, so the job's own application context is the
        // fallback.
        if (context == null) {
            context = getApplicationContext();
        }

        // Without a context the repositories cannot be built; the Error sends the run to
        // shouldReRunOnThrowable for a later retry.
        if (context == null) {
            throw new Error();
        }
        // The interactor and its repositories are built anew on each run, so nothing carries over
        // between attempts.
        UploadTaskPhotoInteractor uploadTaskPhotoInteractor = new UploadTaskPhotoInteractor(
                new PostTaskPhotoRepository(context),
                new PutTaskPhotoRepository(context),
                new DeleteTaskPhotoRepository(context),
                new LoadTaskPhotoRepository(),
                new LoadTaskRepository(),
                new UpdateTaskPhotoRepository(),
                new RemoveTaskPhotoRepository()
        );

        uploadTaskPhotoInteractor.upload(photoLocalId, new TaskInteractor.OnPhotoUpdate() {
            @Override
            public void onUpdated(@Nullable Task updatedTask) {
                // Sticky posting keeps the latest event for subscribers that register later; a
                // null updatedTask is passed on unchanged.
                eventBus.postSticky(new TaskSelectedEvent(updatedTask));
            }

            // A failure reported only through this callback lets onRun return normally, so the
            // queue treats the run as finished.
            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable is retried with a delay that grows with runCount; maxRunCount is not
        // checked.
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }

    @Override
    protected void onCancel(int cancelReason, @android.support.annotation.Nullable Throwable throwable) {
        // 2: cancelled by the retry decision, so queue the job again
        if (cancelReason == 2) {
            jobManager.addJobInBackground(new UploadTaskPhotosJob(photoLocalId));
        }
    }
}
