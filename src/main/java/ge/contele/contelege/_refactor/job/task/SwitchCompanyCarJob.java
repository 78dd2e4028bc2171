/*
 * Switches the company-car setting of one task on the server as a persisted background job. onRun
 * looks the task up by id and calls the enable or disable endpoint according to the task's
 * companyCar flag. Any non-200 reply is thrown, shouldReRunOnThrowable then schedules a retry with
 * exponential backoff, and onCancel with reason 2 queues a fresh copy for the same task.
 */
package ge.contele.contelege._refactor.job.task;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.JsonElement;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege.newmodels.Task;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class SwitchCompanyCarJob extends BaseJob {
    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get( SwitchCompanyCarJob.class.getSimpleName() );

    private static final String TAG = SwitchCompanyCarJob.class.getSimpleName();

    /**
     * transient keeps these services out of the persisted job state, so they must be injected
     * again before onRun can use them.
     */
    @Inject
    transient ApiService  apiService;
    @Inject
    transient JobManager  jobManager;
    @Inject
    transient TaskController taskController;

    private final String taskId;

    public SwitchCompanyCarJob( String taskId ) {
        // The key includes the id, so for task "42" it is "switch_companycar_42": repeated
        // requests for one task are not queued twice, while other tasks get their own jobs.
        super( new Params( PRIORITY ).requireNetwork().singleInstanceBy( "switch_companycar_" + taskId ).groupBy( "FCMLocalGroup" ).persist() );
        this.taskId = taskId;
    }

    @Override
    public void inject( AppComponent appComponent ) {
        super.inject( appComponent );
        appComponent.inject( this );
    }

    @Override
    public void onRun() throws Throwable {
        // A missing task is logged and onRun returns normally, so the job ends without a retry.
        Task task = taskController.getTaskByLocalOrRemoteId( taskId );
        if ( task == null ) {
            Timber.w( "Task is null when switch company card in api" );
            return;
        }

        Response<JsonElement> response;
        // The flag is read when the job runs, not when it was queued, so the latest local value is
        // sent.
        if ( task.companyCar ) {
            response = apiService.enableCompanyCar( task.objectId ).execute();
        }
        else {
            response = apiService.disableCompanyCar( task.objectId ).execute();
        }

        // Any other status, including other 2xx codes, counts as failure; the thrown Error passes
        // control to shouldReRunOnThrowable.
        if ( response.code() != 200 ) {
            Timber.e( "Response Code isn't 200 %d %s", response.code(), String.valueOf( response.body() ) );
            throw new Error( "Response was not 200" );
        }
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected void onCancel( int cancelReason, @Nullable Throwable throwable ) {
        // 2: cancelled by the retry decision, so queue the job again
        if ( cancelReason == 2 ) {
            // The copy has the same task id and so the same single-instance key and group as the
            // cancelled job.
            jobManager.addJobInBackground( new SwitchCompanyCarJob( taskId ) );
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable( @NonNull Throwable throwable, int runCount, int maxRunCount ) {
        Timber.e( "Error on Tasks - %s", Log.getStackTraceString( throwable ) );
        // maxRunCount is not consulted here; the delay grows with runCount, starting from the
        // default backoff.
        return RetryConstraint.createExponentialBackoff( runCount, JobConsts.getDefaultBackoff() );
    }
}
