/*
 * Handles the airplane-mode broadcast with AndroidAnnotations. The ReceiverAction method hands off
 * to process on a background thread, which reads the current airplane setting and adds a tracking
 * entry, but only while UserModel has a current user.
 */
package ge.contele.contelege._refactor.modules.Monitoring.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.ReceiverAction;

/**
 * Records airplane mode being switched on or off (tracking type 4).
 */
@EReceiver
public class AirplaneReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) { }

    @ReceiverAction(actions = Intent.ACTION_AIRPLANE_MODE_CHANGED)
    void generateMonitor(Context context) {
        process(context);
    }

    @Background
    void process(Context context) {
        if (UserModel.getCurrentUser() == null) return;

        // Reads the setting instead of the intent, so the entry records the state at the moment
        // the background task runs; an unset value counts as off.
        boolean on = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        new TrackingModel((ConteleGEApplication) context.getApplicationContext()).add(TrackingModel.AIRPLANE, on);
    }

}
