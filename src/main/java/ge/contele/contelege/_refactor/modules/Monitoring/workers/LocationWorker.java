/*
 * A started service that listens to the GPS and network providers on the main looper and saves
 * each reported location through FixModel. It stops itself after a set count of fixes or after a
 * timeout, whichever comes first. onStartCommand registers the listener and posts the timeout,
 * onLocationChanged counts the fixes, and onDestroy removes both the registration and the pending
 * timeout. A non-null locationManager marks a run in progress, so further start commands are
 * ignored until the service is destroyed.
 */
package ge.contele.contelege._refactor.modules.Monitoring.workers;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.modules.Monitoring.Monitoring;
import ge.contele.contelege._refactor.vo.Fix;

/**
 * Started by the locating alarm ahead of each tracking: stores the positions the GPS and network
 * providers report, until it has Monitoring.NO_OF_POSITIONS of them or Monitoring.LOCATING_DURATION
 * has passed, so TrackWorker finds a fresh fix.
 */
public class LocationWorker extends Service implements LocationListener {

    private FixModel fixModel;
    private LocationManager locationManager;
    private Handler handler;
    private int positions;

    /**
     * Posted with the LOCATING_DURATION delay; stopping leads to onDestroy, which unregisters the
     * listener even when fewer fixes than wanted have arrived.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopSelf();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while a run is active returns at once, so the listener is not registered twice
        // and no second timeout is posted.
        if (locationManager != null) {
            return START_NOT_STICKY;
        }
        // Without fine-location permission the service stops while locationManager is still null,
        // so onDestroy skips the cleanup of things never set up.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        }
        fixModel = new FixModel((ConteleGEApplication) getApplicationContext());
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Only providers the device reports are requested, so a device without GPS still
            // locates by network alone.
            if (locationManager.getAllProviders().contains(provider)) {
                // Zero minimum time and distance ask for every update, and delivery on the main
                // looper puts these callbacks on the same thread as the timeout, so positions and
                // stopSelf are not raced.
                locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
            }
        }
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(timeout, Monitoring.LOCATING_DURATION);
        return START_NOT_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        fixModel.save(new Fix(location, this));
        // Fixes from both providers add to one count: with NO_OF_POSITIONS 3, two GPS fixes and
        // one network fix end the run.
        positions++;
        if (positions >= Monitoring.NO_OF_POSITIONS) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // A null locationManager means onStartCommand returned before registering, and handler was
        // then never created, so both removals are skipped.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            handler.removeCallbacks(timeout);
        }
        super.onDestroy();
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

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
