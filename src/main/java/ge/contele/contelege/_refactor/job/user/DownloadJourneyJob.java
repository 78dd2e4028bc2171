/*
 * Downloads the journey for one given day through JourneyController, as a persistent job that
 * needs a network connection. The day's toString is the single-instance key, so two jobs whose
 * Date strings match do not queue side by side. When the job is added, it posts a JourneySetEvent
 * on the event bus. A failed run is retried with exponential backoff. If injection left
 * journeyController null, onRun builds one from the application context.
 */
package ge.contele.contelege._refactor.job.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.events.JourneySetEvent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege.tasks.controllers.JourneyController;

import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Job to download the journey of a given day
 */

public class DownloadJourneyJob extends BaseJob {
    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(DownloadJourneyJob.class.getSimpleName());
    private static final String TAG = DownloadJourneyJob.class.getSimpleName();

    @Inject transient EventBus eventBus;
    @Inject transient JourneyController journeyController;
    /**
     * Not transient, so the date is kept in the persisted job and survives a restore.
     */
    private Date day;

    public DownloadJourneyJob(Date day) {
        super(new Params(PRIORITY)
                .requireNetwork()
                .singleInstanceBy(day.toString())
                .persist());
        this.day = day;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {
        eventBus.post(new JourneySetEvent());
    }

    @Override
    public void onRun() throws Throwable {
        if(journeyController == null){
            // Fallback for an uninjected controller, and the cast needs the application context to
            // be a ConteleGEApplication.
            journeyController = new JourneyController((ConteleGEApplication) getApplicationContext());
        }
        // Exceptions from the download propagate, so shouldReRunOnThrowable schedules the retry.
        journeyController.downloadJourney(day);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }
}
