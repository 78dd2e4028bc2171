/*
 * Background job that downloads form models and hands the list to FormController.saveModelsForms.
 * Without a formId it asks for every model of the stored client, and with one it asks for that
 * single model. The client is read through ClientModel.getClient at the start of every run. A null
 * reply or an unsuccessful status is thrown so the queue retries with backoff. A cancellation with
 * reason code 2 queues a new job without a formId.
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
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.job.refund.DownloadRefundJob;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class DownloadFormModelJob extends BaseJob {

    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(DownloadFormModelJob.class.getSimpleName());
    private static final String TAG = DownloadRefundJob.class.getSimpleName();

    @Inject
    transient EventBus eventBus;
    @Inject
    transient ApiService apiService;
    @Inject
    transient FormController formController;
    @Inject
    transient Context context;
    @Inject
    transient JobManager jobManager;

    /**
     * Null means all models of the client are loaded.
     */
    private String formId;

    public DownloadFormModelJob() {
        // No group or single-instance id is set, so several of these jobs can wait in the queue at
        // once.
        super(new Params(PRIORITY).requireNetwork());
        Log.v(TAG, "CHAMOU O JOB MODELOS FORMS - TASK ATUAL");
    }

    public DownloadFormModelJob(String formId) {
        super(new Params(PRIORITY).requireNetwork());
        this.formId = formId;
        Log.v(TAG, "CHAMOU O JOB MODELOS FORMS - TASK ATUAL");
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
        Log.v(TAG, "RUN DOWNLOAD MODELFORM!");

        Response response = null;
        // clientId is read on every run, but the branch uses it only to choose the client-wide
        // request.
        String clientId = ClientModel.getClient().getId();
        // Any non-null formId selects the single-model request.
        if (clientId != null && formId == null) {
            response = apiService.getFormModelsFromClientId(clientId).execute();

        } else {
            response = apiService.getFormModel(formId).execute();
        }

        // The body check comes first, so a failed reply with no body is reported as Data is null.
        if (response == null || response.body() == null) {
            throw new Exception("Data is null");
        } else if (!response.isSuccessful()) {
            throw new Exception(Integer.toString(response.code()) + " - " + response.message());
        } else {
            Log.v(TAG, "Response body form " + ((List) response.body()).size());
            // The raw List is passed on as the API returned it, with no per-item changes.
            formController.saveModelsForms(((List) response.body()));
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        if (cancelReason == 2) {
            // The new job has no formId, so it loads all of the client's models even if this job
            // targeted one form.
            jobManager.addJobInBackground(new DownloadFormModelJob());
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Any failure is retried, with a delay that starts at the default backoff and doubles with
        // each run.
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }

}
