/*
 * A started service that keeps a location client connected and records each location update. Each
 * start counts itself, injects dependencies, builds the statically held client if none exists, and
 * connects it. Once connected, it requests balanced-power updates about every three minutes, but
 * only if fine or coarse permission is granted. Each update becomes a Fix that is saved through
 * FixModel and then passed to CheckinController.
 */
package ge.contele.contelege._refactor.modules.Monitoring.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.modules.Checkin.CheckinController;
import ge.contele.contelege._refactor.vo.Fix;

import javax.inject.Inject;

public class LocationService extends Service implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * 1000 * 60 * 3 = 180000 ms is the preferred spacing between updates.
     */
    private static final long UPDATE_INTERVAL = 1000 * 60 * 3;
    /**
     * 30000 ms is the shortest spacing at which updates reach this listener.
     */
    private static final long FASTEST_INTERVAL = 1000 * 30;

    private static final String TAG = LocationService.class.getSimpleName();

    private static boolean alarmStarted = false;
    /**
     * Counts onStartCommand calls and is reset in onDestroy. Any onDestroy that follows a start
     * removes updates and disconnects.
     */
    private static int refCount = 0;
    /**
     * Static, so it outlives one service instance. onDestroy nulls it, so the next start builds a
     * client bound to the new instance.
     */
    private static GoogleApiClient mGoogleApiClient;

    @Inject
    FixModel fixModel;

    @Inject
    CheckinController checkinController;

    public static void startAlarm(Context context) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        refCount += 1;
        ((ConteleGEApplication) getApplicationContext()).getComponent().inject(this);
        Log.v(TAG, "onHandleIntent");

        // Built on the first start and reused by later starts until the service is destroyed.
        if (mGoogleApiClient == null) {
            // The callbacks point at this instance, so onConnected, and with it the update
            // request, runs on the instance that built the client.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }

        // When not connected, connect now and start updates in onConnected; START_STICKY asks the
        // system to recreate the service if it is killed. When already connected, updates are
        // running in this instance from an earlier start, so nothing more is done.
        if (!mGoogleApiClient.isConnected()) {

            mGoogleApiClient.connect();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy");

        if (refCount >= 1) {
            Log.w(TAG, "Last Service was destroyed stopping getting fix");
            // Updates are removed only while connected, but disconnect and clearing happen either
            // way.
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(
                        mGoogleApiClient, this
                );
            }


            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }

        refCount = 0;

        super.onDestroy();
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.v(TAG, "onConnected");

        // Updates are requested only here, once the client is connected, which
        // requestLocationUpdates needs.
        startLocationUpdates();
    }

    @Override
    public void onLocationChanged(Location location) {
        Fix pos = new Fix(location, getApplicationContext());

        // The fix is saved before the check-in controller sees the same location.
        fixModel.save(pos);

        checkinController.getPositionForWaiting(location);
    }


    protected void startLocationUpdates() {
        Log.v(TAG, "startLocationUpdates");

        LocationRequest mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL);

        // The service stops only when both permissions are missing; either one alone lets the
        // request go ahead.
        if (
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED

                        && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) {
            Log.w(TAG, "No Permission");
            // stopSelf leads to onDestroy, which tears down the client because this start already
            // raised refCount to at least 1.
            stopSelf();
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this
        );

        Log.w(TAG, "Requested");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only, so binding clients get no interface.
        return null;
    }
}
