/*
 * Decides whether a location fix is recent and near enough, and settles tasks whose check-in or
 * check-out is still waiting for a position. getPositionForWaiting reads the waiting tasks from
 * TaskModel and measures each task's point against the given location through isValidDistance. A
 * near task gets state "ok" with the fix stored as its position. A far task gets "no_position"
 * with the fix stored as JSON extra. Each task is then saved through TaskController.
 * isValidFixTime compares a fix's timestamp with the device clock against the limit from
 * getDeltaLimitOfFix, and the injected fields are set only once the constructor has asked the
 * application component to inject this object.
 */
package ge.contele.contelege._refactor.modules.Checkin;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.gson.Gson;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege.newmodels.Task;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class CheckinController {
    private static final String TAG = "CheckinController";

    private final Context mContext;
    private static CheckinController _instance;

    @Inject TaskModel taskModel;
    @Inject TaskController taskController;

    /**
     * The application context is kept instead of the given one and cast to ConteleGEApplication to
     * reach its component, so taskModel and taskController stay null until that inject call
     * returns.
     */
    public CheckinController(Context context) {
        mContext = context.getApplicationContext();
        ((ConteleGEApplication) mContext).getComponent().inject(this);
    }

    /**
     * True when the fix is at most three minutes older than the device clock; for example, now
     * 12:05:00.000 and fix 12:03:30.000 give a delta of 90000 ms, under 180000, so true. A fix
     * stamped later than now gives a negative delta and also passes.
     */
    public boolean isValidFixTime(Location location){
        Calendar SystemTime = Calendar.getInstance();

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss:SSS");
        Log.d(TAG, "Today date    " + dateFormat.format(SystemTime.getTime()));

        Calendar LocationTime = Calendar.getInstance();
        LocationTime.setTimeInMillis(location.getTime());
        Log.d(TAG, "Location date " + dateFormat.format(LocationTime.getTime()));
        long deltaTime = SystemTime.getTimeInMillis() - LocationTime.getTimeInMillis();

        Log.d(TAG, String.format("Delta of Valid Fix - %b - %d (%d)", deltaTime <= getDeltaLimitOfFix(), deltaTime, getDeltaLimitOfFix()));

        return deltaTime <= getDeltaLimitOfFix();// 3 minute
    }

    public boolean isValidDistance(Location localLocation, Location location) {
        // distanceTo returns meters, and a distance of exactly 500 still counts as near.
        boolean validDistance = location.distanceTo(localLocation) <= 500; // meters
        Log.d(TAG, String.format("Distance is valid? %b \nLocation %s\nLocal Location %s", validDistance, location.toString(), localLocation.toString()));
        return validDistance;
    }

    public void getPositionForWaiting(Location location) {
        List<Task> taskList =  taskModel.getWaitingTasks();

        Log.d(TAG, String.format("Get %d tasks in waiting state", taskList.size()));

        for (Task task : taskList ) {
            // A provider-less Location serves only as a holder for coordinates. A task without a
            // POI is measured from latitude 0, longitude 0.
            Location taskLoc = new Location("");
            if (task.getPoi() != null) {
                taskLoc.setLatitude(task.getPoi().lat);
                taskLoc.setLongitude(task.getPoi().lng);
            } else {
                taskLoc.setLongitude(0.0);
                taskLoc.setLatitude(0.0);
            }
            boolean validDistance = isValidDistance(location, taskLoc);
            Log.d(TAG, String.format("A task waiting %s is near local? %b", task.localId, validDistance));

            // logic for checkin state
            if ("waiting".equals(task.checkinState)) {
                Log.d(TAG, String.format("Task %s has checkinState Waiting", task.localId));
                if (validDistance) {
                    task.checkinPosition = new Fix(location, mContext);
                } else {
                    // A far fix is not discarded: it is kept serialized by Gson in the extra
                    // field, while the position field is left as it was.
                    task.checkinExtra = new Gson().toJson(new Fix(location, mContext));
                }
                task.checkinState =  validDistance ? "ok" : "no_position";
            }

            // logic for checkout state
            if ("waiting".equals(task.checkoutState)) {
                Log.d(TAG, String.format("Task %s has checkoutState Waiting", task.localId));
                if (validDistance) {
                    task.checkoutPosition = new Fix(location, mContext);
                } else {
                    task.checkoutExtra = new Gson().toJson(new Fix(location, mContext));
                }
                task.checkoutState =  validDistance ? "ok" : "no_position";
            }

            // Every task from getWaitingTasks is saved, including one whose states were not
            // changed here.
            taskController.save(task);
        }
    }

    /**
     * 3 minutes
     * @return timestamp (long)
     */
    private long getDeltaLimitOfFix() {
        // 1000 ms × 60 × 3 = 180000 ms.
        return 1000 * 60 * 3;
    }
}
