/*
 * Network job that fetches the current client's categories and hands them to the category model to
 * save. The queue side must call inject before onRun, because onRun reads the injected client
 * model and API service; those fields are transient, so Java serialization skips them. onRun
 * returns quietly when there is no client. It throws on a non-200 status or an empty body, and
 * shouldReRunOnThrowable then schedules a retry with exponential backoff.
 */
package ge.contele.contelege._refactor.job.category;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.model.CategoryModel;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege._refactor.vo.Category;
import ge.contele.contelege._refactor.vo.Client;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class DownloadCategoryJob extends BaseJob {

    private static final String TAG = DownloadCategoryJob.class.getSimpleName();
    /**
     * The priority is looked up by this class's simple name once, when the class loads.
     */
    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(DownloadCategoryJob.class.getSimpleName());

    @Inject
    transient ApiService apiService;
    @Inject transient ClientModel clientModel;
    @Inject transient CategoryModel categoryModel;
    @Inject transient Context context;
    @Inject transient EventBus eventBus;

    public DownloadCategoryJob() {
        // singleInstanceBy keeps at most one pending job under the id category_job, and
        // requireNetwork holds it until a connection is available.
        super(new Params(PRIORITY).singleInstanceBy("category_job").requireNetwork());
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

        // Without a client there is no id to request with, so the job ends normally instead of
        // throwing and being retried.
        Client client = clientModel.getClient();
        if (client == null) {
            Log.v("NewLogin", "client is null in download category job");
            return;
        }

        Response<Category.Data> response = apiService.getCategories(client.getId()).execute();
        // A non-200 status throws an Error and a 200 with no body throws an Exception; both end up
        // in shouldReRunOnThrowable.
        if (response.code() != 200) {
            throw new Error(String.format("The response of getCategories returned %d", response.code()));
        } else if (response.body() == null) {
            throw new Exception("Data is null");
        }

        categoryModel.save(response.body().data);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable is retried, with a delay that grows exponentially with runCount from the
        // default backoff.
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }
}
