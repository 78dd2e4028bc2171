/*
 * Broadcast receiver for device boot completion. onReceive injects dependencies through the
 * application's Dagger component, and the boot-completed handler then calls the controller's boot
 * method.
 */
package ge.contele.contelege._refactor.modules.BootAndStart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ge.contele.contelege.ConteleGEApplication;

import javax.inject.Inject;

import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.ReceiverAction;

@EReceiver
public class BootAndStartBroadcast extends BroadcastReceiver {

    @Inject
    BootAndStartController bootAndStartController;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Cast requires the application object to be a ConteleGEApplication; any other type throws
        // ClassCastException.
        ConteleGEApplication app = (ConteleGEApplication) context.getApplicationContext();
        // Injection must happen here, before the action handler runs, or bootAndStartController
        // would still be null.
        app.getComponent().inject(this);
    }

    @ReceiverAction(actions = Intent.ACTION_BOOT_COMPLETED)
    void bootCompleted() {
        //called when boot completed
        //Now initialize all components
        bootAndStartController.boot();
    }

}
