/*
 * Fetches the current user's record from the server and saves it locally, then posts it as a
 * sticky event and runs the blocked-user check. The job needs a network. It shares the group
 * "sync_client_and_user", so jobs in that group run one at a time. It is also single-instance
 * under "load_user". It is not persisted, so its injected fields are not transient. A non-200
 * code, a null body and an exception from the call are all thrown, so shouldReRunOnThrowable
 * schedules a retry with exponential backoff.
 */
package ge.contele.contelege._refactor.job.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.events.UserDownloadedEvent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege._refactor.modules.Rate.RateController;
import ge.contele.contelege._refactor.vo.User;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class LoadUserJob extends BaseJob {
    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(LoadUserJob.class.getSimpleName());
    private static final String TAG = LoadUserJob.class.getSimpleName();
    @Inject
    ApiService apiService;
    @Inject
    UserModel userModel;
    @Inject
    EventBus eventBus;
    @Inject
    JobManager jobManager;
    @Inject
    RateController rateController;
    @Inject
    UserController userController;
    public LoadUserJob() {
        super(new Params(PRIORITY)
                .requireNetwork()
                .groupBy("sync_client_and_user")
                .singleInstanceBy("load_user"));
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
        Log.v("NewLogin", "GetUserJob!");
        Log.i(TAG, "Requesting User Info");

        // execute() blocks on the job's thread, and getCurrentUser has to return a user here
        // because its id is read with no null check.
        Response<User> response = apiService.getUser(UserModel.getCurrentUser().getUserId()).execute();
        // Only 200 is accepted, so a 201 or 204 also fails, with a message such as "404 - Not
        // Found".
        if (response.code() != 200) {
            throw new Exception(Integer.toString(response.code()) + " - " + response.message());
        }

        Log.i(TAG, "Saving User to Local");
        if (response.body() == null)
            throw new Exception("Data is null");

        User user = response.body();
        // Rate info is updated before the local save, so if the save throws, the retry repeats
        // that update.
        rateController.updateUserInfo(user);
        userModel.save(user);

        Log.i(TAG, "Posting Downloaded User Info");
        // A sticky post keeps the last user available to subscribers that register later.
        eventBus.postSticky(new UserDownloadedEvent(response.body()));

        userController.blockedUser();
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }
}
