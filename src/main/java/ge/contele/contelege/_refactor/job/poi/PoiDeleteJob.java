/*
 * Removes one POI, by id, through PoisController inside a queued job. It joins the "FCMLocalGroup"
 * group that DownloadPoiJob also uses, so deletes and downloads there run one at a time, yet it
 * has no network requirement. The job does nothing when added or cancelled.
 */
package ge.contele.contelege._refactor.job.poi;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;

import javax.inject.Inject;

public class PoiDeleteJob extends BaseJob {

    @Inject
    transient PoisController poisController;

    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(PoiDeleteJob.class.getSimpleName());

    private static final String TAG = PoiDeleteJob.class.getSimpleName();

    /**
     * Final and not transient: it is fixed at construction and kept if the job is serialized.
     */
    private final String poiId;

    public PoiDeleteJob(String poiId) {
        super(new Params(PRIORITY).groupBy("FCMLocalGroup"));
        this.poiId = poiId;
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Log.v(TAG, "onRun");
        poisController.delete(poiId);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
