/*
 * Records a tracking entry when the device shuts down: generateMonitor calls process, which looks
 * up the current user and, only if one is found, adds an entry through a TrackingModel built on
 * the injected application. ShutdownReceiver_ dispatches the broadcast and runs process off the
 * delivering thread.
 */
package ge.contele.contelege._refactor.modules.Monitoring.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;
import ge.contele.contelege._refactor.vo.User;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.ReceiverAction;

@EReceiver
public class ShutdownReceiver extends BroadcastReceiver {

    @App
    ConteleGEApplication application;

    private static final String TAG = ShutdownReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) { }

    @ReceiverAction(actions = Intent.ACTION_SHUTDOWN)
    public void generateMonitor() {
        process();
    }

    @Background
    void process(){
        User user = null;
        // A RuntimeException from getCurrentUser is logged and ends processing, so nothing is
        // recorded.
        try {
            user = UserModel.getCurrentUser();
        } catch (RuntimeException e) {
            e.printStackTrace();
            Log.i(TAG, "Parse provavelmente não inicializado...");
            return;
        }
        if(user == null) return;

        TrackingModel trackingModel = new TrackingModel(application);
        // Passes type code 0 with false, whereas DateTimeChanged passes its codes with true.
        trackingModel.add(0, false);
    }

}
