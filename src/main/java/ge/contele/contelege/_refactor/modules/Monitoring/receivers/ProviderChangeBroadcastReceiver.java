/*
 * Handles the location providers broadcast on a background thread. It reads whether GPS and
 * network are enabled, passes both states to SystemController, and then, only while UserModel has
 * a current user, adds one tracking entry per provider.
 */
package ge.contele.contelege._refactor.modules.Monitoring.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.SystemController;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.ReceiverAction;

/**
 * Reports the GPS provider being switched off to the screens (SystemController) and records the
 * GPS and network location providers being switched on or off (tracking types 2 and 1).
 */
@EReceiver
public class ProviderChangeBroadcastReceiver extends BroadcastReceiver {

    @App
    ConteleGEApplication application;

    @Override
    public void onReceive(Context context, Intent intent) { }

    @ReceiverAction(actions = LocationManager.PROVIDERS_CHANGED_ACTION)
    void generateMonitors() {
        process();
    }

    @Background
    void process() {
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Both states are passed before the user check, so the screens are updated even when no
        // user is current.
        new SystemController(application).setStateOfProviders(gpsEnabled, networkEnabled);

        if (UserModel.getCurrentUser() == null) return;

        TrackingModel trackingModel = new TrackingModel(application);
        // Two entries are added per broadcast, GPS first, each with the provider's current state,
        // even when only one of them changed.
        trackingModel.add(TrackingModel.GPS_PROVIDER, gpsEnabled);
        trackingModel.add(TrackingModel.NETWORK_PROVIDER, networkEnabled);
    }

}
