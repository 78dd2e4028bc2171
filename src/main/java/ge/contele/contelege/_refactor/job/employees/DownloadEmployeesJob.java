/*
 * Background job that downloads the employee list for the stored client and saves each employee
 * through EmployeeModel. After that it posts a sticky EmployeeDownloadedEvent. With no stored
 * client it ends without a request or an event. A non-200 status or an empty body is thrown and
 * retried with backoff. The event is posted only after every save call in the list has returned.
 */
package ge.contele.contelege._refactor.job.employees;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.events.EmployeeDownloadedEvent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.EmployeeModel;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.Employee;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class DownloadEmployeesJob extends BaseJob {
    /**
     * The priority is keyed by the simple class name in JOB_PRIORITIES.
     */
    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(DownloadEmployeesJob.class.getSimpleName());
    private final static String TAG = "DownloadEmployeesJob";
    @Inject
    ApiService apiService;
    @Inject
    EmployeeModel employeeModel;
    @Inject
    ClientModel clientModel;
    @Inject
    EventBus eventBus;

    public DownloadEmployeesJob() {
        // singleInstanceBy keeps at most one queued copy, so repeated adds while one is waiting do
        // not stack downloads; the group runs it one at a time with other download_employees jobs.
        super(new Params(PRIORITY).requireNetwork().groupBy("download_employees")
                .singleInstanceBy("download_employees_job"));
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
        Log.v(TAG, "Run!");

        Client client = ClientModel.getClient();

        // Without a client there is no request and no event.
        if (client == null) {
            return;
        }

        Response response = apiService.getEmployees(client.getId()).execute();

        if (response.code() == 200) {
            if (response.body() != null) {
                // The body is cast to a list and saved item by item. An exception from one save
                // stops the loop, leaves the earlier employees saved and sends the whole job to
                // retry.
                for (Employee employee : (List<Employee>) response.body()) {
                    employeeModel.save(employee);
                }
            } else {
                throw new Exception("Data is null");
            }
        } else {
            throw new Exception(Integer.toString(response.code()) + " - " + response.message());
        }

        Log.i(TAG, "Posting Downloaded Employee Info");
        // A sticky post keeps the last event on the bus, so a subscriber that registers later
        // still receives it.
        eventBus.postSticky(new EmployeeDownloadedEvent());
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Any failure is retried, with a delay that starts at the default backoff and doubles with
        // each run.
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }
}
