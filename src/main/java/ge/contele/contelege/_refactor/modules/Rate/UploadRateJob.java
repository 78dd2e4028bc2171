/*
 * Background job that sends one stored rating to the server and writes the returned id back. It
 * carries only the rating's localId; on run it loads the row through RateController, posts it when
 * it has no server id, copies the response id into it and saves it again, updating the same row.
 * Every throwable is retried with exponential backoff, and reaching the retry limit queues a fresh
 * job for the same rating.
 */
package ge.contele.contelege._refactor.modules.Rate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class UploadRateJob extends BaseJob{
    private static final String TAG = "UploadRateJob";
    /**
     * Requires an entry for this class's simple name in JOB_PRIORITIES; the lookup runs when the
     * class loads.
     */
    public final static int PRIORITY = JobPriorities.JOB_PRIORITIES.get(UploadRateJob.class.getSimpleName());

    /**
     * Injected fields are transient so they are left out when the job is persisted; inject fills
     * them again.
     */
    @Inject
    transient ApiService apiService;

    @Inject
    transient EventBus eventBus;

    @Inject
    transient JobManager jobManager;

    @Inject
    transient Context context;

    @Inject
    transient RateController rateController;

    private final String rateId;

    public UploadRateJob(final String localRateId){
        // Needs network, persists across restarts, and the "rate" plus localId tag keeps at most
        // one queued job per rating.
        super(new Params(PRIORITY).requireNetwork().singleInstanceBy("rate" + localRateId).persist());
        Log.v(TAG,"job refund ok");
        rateId = localRateId;
    }

    @Override
    public void inject(final AppComponent appComponent){
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onRun() throws Throwable {
        final Rate rate = rateController.findById(rateId);

        if(rate == null){
            throw new Error("Refund not found - " + rateId);
        }

        Response<Rate> response = null;

        if(rate.id == null){
            // create
            response = apiService.rate(rate).execute();
            // Both 200 and 201 count as success; any other code throws and goes through
            // shouldReRunOnThrowable.
            if (response.code() == 200 || response.code() == 201) {
                // intentionally empty
            } else {
                throw new Exception("Invalid return " + Integer.toString(response.code()));
            }
        }
        if(response == null){
            throw new Exception("Data is null");
        }

        rate.id = response.body().id;

        rateController.save(rate);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable){

        if (cancelReason == CancelReason.REACHED_RETRY_LIMIT) {
            // The replacement job starts its run count over, so attempts begin again for the same
            // rating.
            jobManager.addJobInBackground(new UploadRateJob(rateId));
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount){
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }

    @Override
    public void onAdded(){}
}
