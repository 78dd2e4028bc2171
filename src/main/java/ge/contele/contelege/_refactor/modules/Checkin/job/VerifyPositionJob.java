/*
 * A persistent queued job that, after a delay, tries to confirm a task's check-in or check-out
 * position while that step is still "waiting". onRun loads the task by local id and stops if the
 * matching state has already left "waiting". It then takes the last raw location from
 * RawLocationController, or failing that the last saved fix from FixModel. If that fix lies within
 * CheckinController's distance limit of the task's point, the state becomes "ok", the fix becomes
 * the position and the task is saved through TaskController; otherwise nothing changes. The fields
 * must be injected through inject(AppComponent) before onRun.
 */
package ge.contele.contelege._refactor.modules.Checkin.job;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.modules.Checkin.CheckinController;
import ge.contele.contelege._refactor.modules.Monitoring.RawLocationController;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege.newmodels.Task;

import javax.inject.Inject;

public class VerifyPositionJob extends BaseJob {

    /**
     * A type other than these two passes both state guards and matches no switch case, so a run
     * within distance saves the task unchanged.
     */
    public static final String TYPE_CHECKIN = "checkin";
    public static final String TYPE_CHECKOUT = "checkout";

    private static final String TAG = "VerifyPositionJob";
    private final String type;
    private String taskId;

    @Inject TaskModel taskModel;
    @Inject FixModel fixModel;
    @Inject Context context;
    @Inject TaskController taskController;
    @Inject CheckinController checkinController;

    /**
     * Delay in milliseconds before the first run; being static and not final, a change affects
     * every job built afterwards.
     */
    static long DELAY = 5000;

    public VerifyPositionJob(String taskId, String type) {
        // The single-instance id joins task id and type, for example "42" and "checkin" give
        // "42checkin", so a check-in and a check-out job for one task are kept apart. persist
        // keeps the job across process restarts.
        super(new Params(3).singleInstanceBy(taskId + type).delayInMs(DELAY).persist());
        this.taskId = taskId;
        this.type = type;
    }

    @Override
    public void inject(AppComponent applicationComponent) {
        // The base class is injected first, then the component fills this class's fields.
        super.inject(applicationComponent);
        applicationComponent.inject(this);
    }

    @Override
    public void onAdded() {
        Log.d(TAG, "Job for verify position in 1 minute, is added");
    }

    @Override
    public void onRun() throws Throwable {
        Log.d(TAG, "Job for verify position in 1 minute, is running for task id " + taskId);

        Task task = taskModel.getByLocalId(taskId);
        // Each guard stops the run once the matching state has left "waiting", so a state already
        // settled elsewhere is not overwritten.
        if (VerifyPositionJob.TYPE_CHECKIN.equals(type)) {
            Log.d(TAG, "Task is of type Checkin - " + task.checkinState);
            if (!"waiting".equals(task.checkinState)) {
                Log.d(TAG, "Task checkin state already change from waiting");
                return;
            }
        }

        if (VerifyPositionJob.TYPE_CHECKOUT.equals(type)) {
            Log.d(TAG, "Task is of type Checkout - " + task.checkoutState);
            if (!"waiting".equals(task.checkoutState)) {
                Log.d(TAG, "Task checkout state already change from waiting");
                return;
            }
        }

        // The live raw location takes precedence over the stored fix, and it is wrapped in a Fix
        // so both sources end up as the same type.
        Location lastKnownLocation = RawLocationController.getInstance(context.getApplicationContext()).lastLocation;
        boolean haslastKnownLocation = lastKnownLocation != null;
        Log.d(TAG, String.format("Has raw location %b", haslastKnownLocation));
        Fix providerFix = haslastKnownLocation ? new Fix(lastKnownLocation, context) : null;

        if (providerFix == null) {
            Log.d(TAG, "Fix from provider does not exists, try get last saved");
            providerFix = fixModel.getLastFix();
        }

        if (providerFix == null) {
            Log.d(TAG, "No fix found");
            return;
        } else {
            // Only latitude and longitude are copied into the Location, so only they take part in
            // the distance test.
            Location lstLocation = new Location("");
            lstLocation.setLatitude(providerFix.latitude);
            lstLocation.setLongitude(providerFix.longitude);

            Location taskLocation = new Location("");
            taskLocation.setLatitude(task.getPoi().lat);
            taskLocation.setLongitude(task.getPoi().lng);
            boolean validDistance = checkinController.isValidDistance(lstLocation, taskLocation);
            Log.d(TAG, String.format("Is a valid distance? %b", validDistance));
            // A fix that is too far leaves the task untouched and still "waiting".
            if (!validDistance) {
                Log.d(TAG, "Cancelled because distance");
                return;
            }

            switch (type) {
                case TYPE_CHECKIN:
                    task.checkinState = "ok";
                    task.checkinPosition = providerFix;
                    break;
                case TYPE_CHECKOUT:
                    task.checkoutState = "ok";
                    task.checkoutPosition = providerFix;
                    break;
            }
            taskController.save(task);
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
