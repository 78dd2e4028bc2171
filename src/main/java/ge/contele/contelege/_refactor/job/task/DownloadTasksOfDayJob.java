/*
 * Downloads the tasks for one given date through TaskController in a background job that needs
 * network. The job is not persisted, so a queued one is lost if the process ends. Jobs share the
 * group "download_tasks_of_day" and therefore run one at a time, and their tag lets callers find
 * or cancel them together.
 */
package ge.contele.contelege._refactor.job.task;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;

import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DownloadTasksOfDayJob extends BaseJob {

    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(DownloadTasksOfDayJob.class.getSimpleName());
    private static final String TAG = DownloadTasksOfDayJob.class.getSimpleName();

    @Inject
    transient EventBus eventBus;

    @Inject
    transient TaskController taskController;
    /**
     * The field starts as the current time, but the only constructor overwrites it. Whatever date
     * is passed in, even null, is what onRun uses.
     */
    private Date date = new Date();

    public DownloadTasksOfDayJob(Date date) {
        super(new Params(PRIORITY)
                .requireNetwork()
                .groupBy("download_tasks_of_day")
                .addTags("tasks_of_day_tag"));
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
        // Falls back to a TaskController built from the application context when injection left
        // the field null.
        if (taskController == null) {
            taskController = new TaskController((ConteleGEApplication) getApplicationContext());
        }
        taskController.downloadTasksOfDay(date);

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount,
                                                     int maxRunCount) {
        // Every failure asks for an immediate retry with no backoff, which repeats until the
        // queue's retry limit ends it.
        return RetryConstraint.RETRY;
    }

    /**
     * Does nothing on cancel, so that day's download is dropped.
     */
    @Override
    protected void onCancel(int i, @Nullable Throwable throwable) {

    }
}
