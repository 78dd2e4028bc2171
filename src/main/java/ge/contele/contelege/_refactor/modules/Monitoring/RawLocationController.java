/*
 * Keeps one process-wide listener for location updates. getInstance creates it lazily, and its
 * constructor injects fixModel through the application component. start asks each present
 * provider, GPS and network, for updates on the main looper, and stop removes them; the started
 * flag makes repeated calls of either harmless. Every update replaces lastLocation and is passed
 * to FixModel.save, which also queues the trimming of old fixes.
 */
package ge.contele.contelege._refactor.modules.Monitoring;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.vo.Fix;

import javax.inject.Inject;

/**
 * Follows the device's position while the app is in the foreground: every location the GPS and
 * network providers report becomes lastLocation and is stored as a fix.
 */
public class RawLocationController implements LocationListener {

    private static final String TAG = RawLocationController.class.getSimpleName();

    /**
     * Shortest time (ms) and distance (m) between two updates asked of a provider.
     */
    private static final long MIN_TIME = 30 * 1000;
    /**
     * Zero turns off the distance filter, so an update may come every MIN_TIME even when the
     * device has not moved.
     */
    private static final float MIN_DISTANCE = 0;

    /**
     * Set under the class lock in getInstance, so a process has one controller and one registered
     * listener.
     */
    private static RawLocationController instance;

    @Inject
    FixModel fixModel;

    /**
     * Null until the first update; it is written on the main thread, because updates are delivered
     * on the main looper, and reads are not synchronized.
     */
    public Location lastLocation;

    private final Context context;
    private boolean started;

    private RawLocationController(Context context) {
        // Keeping the application context means the singleton holds no Activity; the cast below
        // needs it to be the ConteleGEApplication.
        this.context = context.getApplicationContext();
        ((ConteleGEApplication) this.context).getComponent().inject(this);
    }

    public static synchronized RawLocationController getInstance(Context context) {
        if (instance == null) {
            instance = new RawLocationController(context);
        }
        return instance;
    }

    /**
     * Does nothing without the location permission or when already started.
     */
    public synchronized void start() {
        if (started) return;
        // Only fine location is checked. Without it, started stays false, so a later call to
        // start, after the permission is granted, tries again.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "No location permission");
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A provider the device lacks is skipped, since requesting updates from it would
            // throw.
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this, Looper.getMainLooper());
            }
        }
        // Set even when neither provider exists, so start stays a no-op until stop is called.
        started = true;
    }

    public synchronized void stop() {
        if (!started) return;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Removes this listener from both providers in one call.
        locationManager.removeUpdates(this);
        started = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        fixModel.save(new Fix(location, context));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
