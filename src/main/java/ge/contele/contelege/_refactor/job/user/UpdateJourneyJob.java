/*
 * Sends a locally edited journey to the server, carrying it as a JSON string so the persisted job
 * holds only plain data. onRun parses the JSON and posts the journey. If anything in that first
 * attempt throws, it looks up the local copy by the old id, clears the id and posts again. On
 * success it deletes the old local copy, saves the server's version and posts that version as a
 * sticky JourneyLoadEvent. An exception from the second attempt leaves onRun, and the whole job is
 * retried with exponential backoff. Jobs are persistent and need a network but have no
 * single-instance key, so every update is queued separately.
 */
package ge.contele.contelege._refactor.job.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.events.JourneyLoadEvent;
import ge.contele.contelege._refactor.events.JourneySetEvent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.model.JourneyModel;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege._refactor.vo.Journey;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import timber.log.Timber;

public class UpdateJourneyJob extends BaseJob {
    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(UpdateJourneyJob.class.getSimpleName());
    private static final String TAG = UpdateJourneyJob.class.getSimpleName();
    @Inject
    transient
    ApiService apiService;
    @Inject
    transient
    JourneyModel journeyModel;
    @Inject
    transient EventBus eventBus;
    @Inject
    transient JobManager jobManager;
    /**
     * Serialized with the job, while the transient injected fields are not, so those have to be
     * injected again after a restore.
     */
    private final String journeyJson;

    public UpdateJourneyJob(String journeyJson) {
        super(new Params(PRIORITY).requireNetwork().persist());
        this.journeyJson = journeyJson;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {
        // Posted as soon as the job is added, before the server has accepted anything.
        eventBus.post(new JourneySetEvent());
    }

    @Override
    public void onRun() throws Throwable {

        // Parsed fresh on each run, so a retry starts from the stored id rather than the id
        // cleared in an earlier attempt.
        Journey journey = new Gson().fromJson(journeyJson, Journey.class);

        // A success on this first attempt saves nothing locally and posts no event.
        try {
            Response<Journey> response = apiService.updateJourney(journey).execute();
            if (response.code() != 200) {
                throw new Exception("Non 200");
            }
            if (response.body() == null) {
                throw new Exception("Data is null");
            }

        } catch (Exception e) {
            // Retry without the id and replace the local copy with the server's
            Journey toDelete = journeyModel.getById(journey.realmGet$id());
            journey.realmSet$id(null);

            Response<Journey> response = apiService.updateJourney(journey).execute();
            if (response.code() != 200) {
                throw new Exception("Non 200");
            }
            if (response.body() == null) {
                throw new Exception("Data is null");
            }

            if (toDelete != null) journeyModel.delete(toDelete);


            // The server's body replaces the deleted copy and is posted sticky, so subscribers
            // that register later still receive it.
            Journey journeyFromServer = response.body();
            journeyModel.save(journeyFromServer);
            JourneyLoadEvent event = new JourneyLoadEvent(journeyFromServer);
            EventBus.getDefault().postSticky(event);
        }

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Reason 2: cancelled via shouldReRunOnThrowable; queue the update again
        if (cancelReason == 2) {
            jobManager.addJobInBackground(new UpdateJourneyJob(journeyJson));
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int i, int i1) {
        Timber.w("Error on Update Form - %s", Log.getStackTraceString(throwable));
        // i is the run count that sets the backoff delay, and the full stack trace is logged
        // before retrying.
        return RetryConstraint.createExponentialBackoff(i, JobConsts.getDefaultBackoff());
    }

}
