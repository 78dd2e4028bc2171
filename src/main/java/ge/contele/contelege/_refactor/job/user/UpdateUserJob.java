/*
 * Pushes the locally stored current user to the server, unless DevUtils reports user sync as
 * blocked. The userId field is used only to build the replacement job in onCancel. onRun sends
 * whatever UserModel.getCurrentUser returns, under that user's own id. Jobs are persistent, need a
 * network and share the group "update_user", so queued updates run one after another. A missing
 * user, a null response or a status other than 200 or 201 is thrown, which leads
 * shouldReRunOnThrowable to schedule a retry with exponential backoff.
 */
package ge.contele.contelege._refactor.job.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Developer.DevUtils;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege._refactor.vo.User;

import javax.inject.Inject;

import retrofit2.Response;

public class UpdateUserJob extends BaseJob {
    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(UpdateUserJob.class.getSimpleName());
    private static final String TAG = UpdateUserJob.class.getSimpleName();
    @Inject
    transient
    ApiService apiService;
    @Inject transient
    UserModel userModel;
    @Inject
    transient
    JobManager jobManager;
    /**
     * Public and not transient, so it is kept in the persisted job.
     */
    public String userId;

    public UpdateUserJob(String userId) {
        super(new Params(PRIORITY)
                .requireNetwork()
                .groupBy("update_user")
                .persist());
        this.userId = userId;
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
        Log.v(TAG, "onRun!");
        // A blocked sync returns normally, which ends the job as finished with no retry.
        if(DevUtils.isSyncOfBlocked(DevUtils.SyncTasks.USER)) {
            return;
        }

        User user = UserModel.getCurrentUser();
        if (user == null) {
            throw new Exception("Current User is null");
        } else {
            Response<User> postUser = apiService
                    .updateUser(user.getUserId(), user)
                    .execute();
            if (postUser == null)
                throw new Exception("Data is null");
            // Both 200 and 201 count as success, while any other code such as 400 throws with the
            // message "Invalid return 400".
            if (postUser.code() != 200 && postUser.code() != 201)
                throw new Error("Invalid return " + Integer.toString(postUser.code()));
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Reason 2: cancelled via shouldReRunOnThrowable; queue the update again
        if (cancelReason == 2) {
            jobManager.addJobInBackground(new UpdateUserJob(userId));
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }
}
