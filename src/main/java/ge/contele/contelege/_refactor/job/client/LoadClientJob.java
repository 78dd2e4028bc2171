/*
 * Background job that fetches one client record from the API, saves it locally and then calls the
 * client controller's blockedClient step. The id comes from the constructor argument or, when none
 * was given, from the client currently held by ClientModel. With no current client the run ends
 * without a request. The three collaborators are set through inject before onRun uses them. A
 * non-200 reply or an empty body is thrown, so the queue retries with backoff.
 */
package ge.contele.contelege._refactor.job.client;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.ClientController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege._refactor.vo.Client;

import javax.inject.Inject;

import retrofit2.Response;

public class LoadClientJob extends BaseJob {
    /**
     * The priority is looked up by the simple class name, so renaming the class changes the key
     * read from JOB_PRIORITIES.
     */
    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(LoadClientJob.class.getSimpleName());
    private static final String TAG = "LoadClientJob";
    @Inject
    ApiService apiService;
    @Inject
    ClientModel clientModel;
    @Inject
    ClientController clientController;

    public String clientId;

    public LoadClientJob() {
        // The no-argument form joins the sync_client_and_user group, so it runs one at a time with
        // other jobs in that group; clientId stays null and the current client's id is used.
        super(new Params(PRIORITY).requireNetwork().groupBy("sync_client_and_user"));
    }

    public LoadClientJob(String clientId) {
        // A targeted load goes in its own get_client group and keeps the given id.
        super(new Params(PRIORITY).requireNetwork().groupBy("get_client"));
        this.clientId = clientId;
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

        Log.v("NewLogin", "GetClientJob!");
        Log.i(TAG, "Requesting Client Info");
        Client client = ClientModel.getClient();

        // Returning instead of throwing completes the job, so no retry is scheduled when no client
        // is stored.
        if(client == null) {
            return;
        }

        Response response = apiService.getClient(clientId == null ? client.getId() : clientId).execute();

        if (response.code() == 200) {
            Log.i(TAG, "Saving Client to Local");
            if (response.body() != null) {
                // The body is cast to Client and saved first; if save throws, blockedClient is
                // skipped and the job retries.
                clientModel.save((Client) response.body());

                clientController.blockedClient();
            } else {
                throw new Exception("Data is null");
            }
        } else {
            throw new Exception(Integer.toString(response.code()) + " - " + response.message());
        }

        Log.i(TAG, "Posting Downloaded Client Info");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount,
                                                     int maxRunCount) {
        // Every throwable is retried. The delay starts from JobConsts' default backoff and doubles
        // with the run count: a base B gives B, 2B and 4B for runs 1 to 3.
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }
}
