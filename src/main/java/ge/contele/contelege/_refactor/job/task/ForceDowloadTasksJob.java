/*
 * Forces a refresh of one date's journey and tasks, then tells listeners through a sticky
 * ForceDowloadTasksEvent. onRun downloads the journey for the date, then that day's tasks, then
 * the general task list, and posts the event only after all three return. Any error cancels the
 * job with no retry, and onCancel posts the same event, so listeners get a notice whether or not
 * the download worked.
 */
package ge.contele.contelege._refactor.job.task;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.events.ForceDowloadTasksEvent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege.tasks.controllers.JourneyController;

import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ForceDowloadTasksJob extends BaseJob {

    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(ForceDowloadTasksJob.class.getSimpleName());
    private static final String TAG = ForceDowloadTasksJob.class.getSimpleName();

    @Inject
    transient EventBus eventBus;

    @Inject
    transient TaskController taskController;

    @Inject
    transient JourneyController journeyController;

    private Date date = new Date();

    public ForceDowloadTasksJob(Date date) {
        // If the network constraint is still unmet after 9000 ms, the job is cancelled instead of
        // run. The single id keeps a second forced download from being queued while one is
        // waiting.
        super(new Params(PRIORITY).requireNetwork().overrideDeadlineToCancelInMs(9000)
                .setSingleId("force_download_tasks"));
        this.date = date;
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
        // Either controller is built from the application context when injection left it null.
        if (taskController == null) {
            taskController = new TaskController((ConteleGEApplication) getApplicationContext());
        }

        if (journeyController == null) {
            journeyController = new JourneyController((ConteleGEApplication) getApplicationContext());
        }

        // The journey comes first and the day's tasks next. A throw in any step skips the later
        // steps and the success event, and leads to onCancel instead.
        journeyController.downloadJourney(date);

        Log.v(TAG, "#this downloadTasksOfDay");
        taskController.downloadTasksOfDay(date);

        Log.v(TAG, "#this downloadTasks");
        taskController.downloadTasks(false);

        Log.v(TAG, "#this Send event ForceDowloadTasksEvent");
        // The event is sticky, so a subscriber that registers after the job has ended still
        // receives the last one.
        eventBus.postSticky(new ForceDowloadTasksEvent());
    }

    @Override
    protected void onCancel(int i, @Nullable Throwable throwable) {
        // The event is posted on cancel too, so listeners learn that the download has ended.
        eventBus.postSticky(new ForceDowloadTasksEvent());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable cancels the job at once. That cancel, not a retry, is what makes onCancel
        // post the event.
        return RetryConstraint.CANCEL;
    }
}
