/*
 * Sends a task's list of email addresses to the server as a persisted job that needs network. The
 * addresses arrive as a JSON string that is stored with the job and parsed with Gson only when
 * onRun runs, once the task has a server objectId. Any failure, a missing objectId or a response
 * other than 200 included, is retried with growing delays. A job cancelled with reason code 2 is
 * re-queued with the same arguments.
 */
package ge.contele.contelege._refactor.job.task;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege.api.SOMails;
import ge.contele.contelege.newmodels.Task;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class SendOSJob extends BaseJob{

    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(SendOSJob.class.getSimpleName());
    private static final String TAG = SendOSJob.class.getSimpleName();

    @Inject
    transient TaskModel taskModel;

    @Inject
    transient JobManager jobManager;

    @Inject
    transient ApiService apiService;

    @Inject
    transient EventBus eventBus;

    /**
     * Both values are strings, so they persist with the job. The JSON is parsed on every run
     * rather than in the constructor.
     */
    private final String localTaskId;
    private final String soMailsJson;

    public SendOSJob(String localTaskId, String soMailsJson) {
        // The instance key is "SO_" plus the local id, for example "SO_15", so only one send per
        // task waits in the queue at a time.
        super(new Params(PRIORITY).requireNetwork().singleInstanceBy("SO_" + localTaskId).persist());
        this.localTaskId = localTaskId;
        this.soMailsJson = soMailsJson;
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
        Task task = taskModel.getByLocalId(localTaskId);
        // A task not yet saved on the server has no objectId. Throwing here turns that case into a
        // backoff retry.
        if (task.objectId == null) {
            throw new Exception("Task Does not have Cloud ID");
        } else {
            Response resposne;
            Log.v(TAG, "Send Mails JSON: " + soMailsJson);
            SOMails soMails = new Gson().fromJson(soMailsJson, SOMails.class);
            // Logs only the first address, or an empty string when the list is empty.
            Log.v(TAG, "Parsed: " + (soMails.emails.isEmpty() ? "" : soMails.emails.get(0).email));
            // execute() runs the Retrofit call synchronously on the job's thread, so onRun returns
            // only once the response has arrived.
            resposne = apiService.sendSO(task.objectId, soMails).execute();
            Log.d(TAG, "Response Code " + Integer.toString(resposne.code()));
            // Only exactly 200 counts as success. Any other code, even a 204, throws and is
            // retried.
            if(resposne.code() != 200){
                throw new Exception("Response Code was not 200 :(");
            }
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // The retry delay grows exponentially with runCount, starting from the default backoff.
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }

    @Override
    protected void onCancel(int i, @Nullable Throwable throwable) {
        // Only reason code 2 re-queues, with the same local id and JSON and therefore the same
        // "SO_" key.
        if (i == 2) {
            jobManager.addJobInBackground(new SendOSJob(localTaskId, soMailsJson));
        }
    }
}
