/*
 * Decides whether a device fix lies close enough to a point of interest for a task check-in or
 * check-out. The constructor calls loadConfig, which reads the client settings. It picks the
 * check-in rules when the task has no checkinTime and the check-out rules otherwise, and stores
 * them in static fields that every instance shares. isValidCheck then measures the distance from
 * the fix to the POI. It compares that distance with the limit widened by the fix's accuracy, and
 * records the widened limit for getMetersLimit.
 */
package ge.contele.contelege.tasks.usecases;

import android.content.Context;
import android.util.Log;

import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege._refactor.vo.Location;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege.newmodels.Task;

public class CheckValidator {

    private final static String TAG = "CheckValidator";
    private Context context;
    /**
     * Static, so each new validator overwrites it, and it keeps its last value when no client is
     * found.
     */
    private static boolean enabled;
    private static int metersLimit;
    /** The limit the last isValidCheck measured against: metersLimit plus the fix's accuracy. */
    private int allowedMeters;

    public CheckValidator(Context context,Task task) {
        this.context = context;
        loadConfig(task);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isValidCheck(Fix currentLocation, Pois poi) {
        Location mCurrentLocation = new Location();
        mCurrentLocation.realmSet$latitude(currentLocation.realmGet$latitude());
        mCurrentLocation.realmSet$longitude(currentLocation.realmGet$longitude());
        // Clamps a negative accuracy to zero on the caller's own Fix, before the enabled check, so
        // accuracy never shrinks the allowed radius.
        if(currentLocation.realmGet$accuracy() < 0 ) currentLocation.realmSet$accuracy(0f);
        StringBuilder outputLog = new StringBuilder();
        // When validation is off, or the POI has no position, any fix is accepted.
        if(!enabled) return true;
        if (!poi.hasPosition()) {
            return true;
        }
        Location endLocation = new Location();
        endLocation.realmSet$latitude(poi.realmGet$lat());
        endLocation.realmSet$longitude(poi.realmGet$lng());
        double distanceInKM = FixModel.distanceInKilometersTo(mCurrentLocation, endLocation);
        double distanceInMeters = distanceInKM * 1000;

        // Example: a limit of 200 and an accuracy of 35.7 give (int) 235.7 = 235, so a distance of
        // 0.23 km (230 m) passes.
        allowedMeters = (int) (metersLimit + currentLocation.realmGet$accuracy());
        boolean isWithinLimit = distanceInMeters <= allowedMeters;

        outputLog.append("\n>>>>> isValidCheck?");
        outputLog.append(String.format("\ncurrent location %s", mCurrentLocation.toString()));
        outputLog.append(String.format("\npoi location %s", endLocation.toString()));
        outputLog.append(String.format("\ndistance in KM %f", distanceInKM));
        outputLog.append(String.format("\ndistance in Meters %f", distanceInMeters));
        outputLog.append(String.format("\nId Valid %b", isWithinLimit));

            return isWithinLimit;

    }

    private void loadConfig(Task task) {
        Log.i(TAG, "Load config");
        Client client = ClientModel.getClient();
        if(client == null){
            Log.w(TAG, "We cant get client");
            return;
        }
        if (task.checkinTime == null) {
            // Check In
            enabled = !client.isAllowFarCheckin();
            if(enabled)
            metersLimit = client.getCheckinLimit();
        } else {
            // Check Out
            enabled = !client.isAllowFarCheckout();
            if(enabled)
            metersLimit = client.getCheckoutLimit();
        }
    }

    /**
     * Returns the widened limit from the latest isValidCheck, or 0 before any measurement; a
     * disabled check or a POI without a position leaves it unchanged.
     */
    public int getMetersLimit() {
        return allowedMeters;
    }
}
