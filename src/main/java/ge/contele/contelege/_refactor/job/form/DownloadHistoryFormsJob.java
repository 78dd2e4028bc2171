/*
 * Fetches the form history of one POI from the server in a background job, saves it through
 * FormController and then posts a HistoryLoadEvent on the event bus. A client permission checked
 * at run time decides whether the request covers every user's forms or only those of userId. A
 * null or non-200 response is thrown as an exception, which the queue answers with
 * exponential-backoff retries. A cancel with reason 2 queues a fresh job for the same ids.
 */
package ge.contele.contelege._refactor.job.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.ClientController;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.events.HistoryLoadEvent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege.entity.utils.Permissions;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import timber.log.Timber;

public class DownloadHistoryFormsJob extends BaseJob {

    @Inject
    transient Context context;

    @Inject
    transient FormController formController;

    @Inject
    transient EventBus eventBus;

    @Inject
    transient ApiService apiService;

    @Inject
    transient JobManager jobManager;

    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(DownloadHistoryFormsJob.class.getSimpleName());

    private static final String TAG = DownloadHistoryFormsJob.class.getSimpleName();


    public String poiId;
    public String userId;




    public DownloadHistoryFormsJob(String poiId, String userId) {
        // Jobs in the "download_history_job" group run one at a time. Each one waits 5000 ms
        // before its first run and runs only with a network connection.
        super(new Params(PRIORITY).groupBy("download_history_job").delayInMs(5000).requireNetwork());
        this.poiId = poiId;
        this.userId = userId;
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
        Response response;

        // With GLOBAL_FORM_HISTORY the request covers all forms of the POI; otherwise it is
        // narrowed to userId.
        if (ClientController.checkPermission(Permissions.GLOBAL_FORM_HISTORY.toString()))
        {
            response = apiService.getFormsPois(poiId).execute();

        }
        else
        {
            response = apiService.getFormsPoisUser(poiId,userId).execute();;

        }

        // Retrofit leaves body() null for non-2xx replies, so those fail as "Data is null". The
        // code-and-message error is reached only by a 2xx reply other than 200.
        if (response != null && response.body() != null) {
            if (response.code() == 200) {
                formController.saveDownloadedForm((List) response.body());
                eventBus.post(new HistoryLoadEvent());
            } else {
                throw new Exception(Integer.toString(response.code()) + " - " + response.message());
            }
        } else {
            throw new Exception("Data is null");
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Only reason code 2 queues a replacement job, rebuilt from the same poiId and userId;
        // other reasons end without further work.
        if(cancelReason == 2) {
            jobManager.addJobInBackground(new DownloadHistoryFormsJob(poiId, userId));
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable is logged and retried, with a delay that starts from
        // JobConsts.getDefaultBackoff() and grows as runCount rises.
        Timber.e("Error on Download Form History - %s", Log.getStackTraceString(throwable));
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }
}
