/*
 * Uploads the tracking records returned by Tracking.getAllLocal to the server in one call, unless
 * DevUtils reports tracking sync as blocked. The job is persistent and needs a network. It is
 * single-instance under "uploading_trackings", so repeated enqueues collapse into one queued run.
 * A throwing run goes to shouldReRunOnThrowable, which logs it and schedules a retry with
 * exponential backoff. The injected fields are transient, so they are left out of the persisted
 * form and have to be set again through inject before onRun can use them.
 */
package ge.contele.contelege._refactor.job.tracking;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.modules.Developer.DevUtils;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege.newmodels.Tracking;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class UploadTrackingsJob extends BaseJob {
    /**
     * The map needs an entry for this simple name, because unboxing a missing entry throws when
     * the class is loaded.
     */
    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(UploadTrackingsJob.class.getSimpleName());
    private static final String TAG = UploadTrackingsJob.class.getSimpleName();
    @Inject transient ApiService apiService;
    @Inject transient EventBus eventBus;
    @Inject transient Context context;
    @Inject transient JobManager jobManager;

    public UploadTrackingsJob() {
        super(new Params(PRIORITY).requireNetwork().singleInstanceBy("uploading_trackings").persist());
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
        // Returning normally counts as success, so a blocked sync ends the job with no retry.
        if(DevUtils.isSyncOfBlocked(DevUtils.SyncTasks.TRACKINS)) {
            return;
        }

        Timber.i(">>> Uploading Trackings");
        // The whole local set goes in a single call, and any throwable from it is handed to
        // shouldReRunOnThrowable.
        Tracking.saveAllCloud(Tracking.getAllLocal());

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        Timber.w("Uploading tracking cancel %s",throwable != null ? throwable.toString() : "");
        // Reason 2: cancelled via shouldReRunOnThrowable; queue a fresh upload
        if(cancelReason == 2) {
            jobManager.addJobInBackground(new UploadTrackingsJob());
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        Timber.e("Uploading tracking error %s", throwable.toString());
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }
}
