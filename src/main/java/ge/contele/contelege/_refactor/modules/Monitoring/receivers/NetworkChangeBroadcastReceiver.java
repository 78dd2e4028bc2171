/*
 * Handles connectivity broadcasts on a background thread. Every change is posted to the screens,
 * and a tracking entry is added only while UserModel has a current user. The connection state
 * comes from ConnectionDetector at the time the task runs, not from the intent.
 */
package ge.contele.contelege._refactor.modules.Monitoring.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Monitoring.events.ConnectionStatusEvent;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;
import ge.contele.contelege.utils.ConnectionDetector;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.ReceiverAction;
import org.greenrobot.eventbus.EventBus;

/**
 * Tells the open screens whether the device is connected (sticky ConnectionStatusEvent) and
 * records the internet connection going up or down (tracking type 3).
 */
@EReceiver
public class NetworkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) { }

    @ReceiverAction(actions = "android.net.conn.CONNECTIVITY_CHANGE")
    void generateOccurrence(Context context) {
        process(context);
    }

    @Background
    void process(Context context) {
        boolean connected = new ConnectionDetector(context).isConnectingToInternet();
        // Posted before the user check, so screens hear of the connection state even with no
        // current user; because the event is sticky, a subscriber that registers later still gets
        // the latest state.
        EventBus.getDefault().postSticky(new ConnectionStatusEvent(connected));

        if (UserModel.getCurrentUser() == null) return;

        new TrackingModel((ConteleGEApplication) context.getApplicationContext()).add(TrackingModel.INTERNET_CONNECTION, connected);
    }

}
