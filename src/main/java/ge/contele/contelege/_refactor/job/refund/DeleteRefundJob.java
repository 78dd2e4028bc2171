/*
 * Deletes one refund on the server in a persisted, network-bound background job, then removes that
 * refund's local photos. The queue calls inject to refill the transient services and then onRun.
 * Anything thrown from onRun goes to shouldReRunOnThrowable, which retries with exponential
 * backoff, and a cancel with reason 2 enqueues a fresh copy for the same refund id.
 */
package ge.contele.contelege._refactor.job.refund;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.RefundController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class DeleteRefundJob extends BaseJob {

    private static final String TAG = DeleteRefundJob.class.getSimpleName();

    /**
     * The priority is looked up by the simple class name, so renaming the class changes the key
     * that is read.
     */
    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(DeleteRefundJob.class.getSimpleName()).intValue();

    /**
     * Package-private and not transient, so it is stored with the persisted job and is the only
     * state a re-created job needs.
     */
    String refundId;

    //@formatter:off
    @Inject transient ApiService                                 apiService;
    @Inject transient EventBus eventBus;
    @Inject transient JobManager jobManager;
    @Inject transient Context context;
    @Inject transient RefundController refundController;
    //@formatter:on

    public DeleteRefundJob(String refundId) {
        // requireNetwork holds the job until a connection exists, and persist keeps it across app
        // restarts.
        super(new Params(PRIORITY).requireNetwork().persist());
        this.refundId = refundId;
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

        Response responseOne=null;
        // A null id sends nothing, so responseOne stays null and the run fails on the check below.
        if (refundId != null) {
            responseOne = apiService.deleteRefunds(refundId).execute();
        }

        Log.v(TAG, "result one" + responseOne);

        if (responseOne == null) {
            throw new Exception("Data is null");
        }

        // Only 200 and 201 count as success; a 204 or any error code throws, and the job is
        // retried.
        if (responseOne.code() != 200 && responseOne.code() != 201) {
            throw new Exception("Invalid return " + Integer.toString(responseOne.code()));
        }

        // Local photos are removed only after the server confirms, so a failed delete keeps them
        // for the retry.
        refundController.deletePhotoByRefundId(refundId);
    }


    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Re-queue the job for this cancel reason
        if (cancelReason == 2) {
            jobManager.addJobInBackground(new DeleteRefundJob(refundId));
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }
}
