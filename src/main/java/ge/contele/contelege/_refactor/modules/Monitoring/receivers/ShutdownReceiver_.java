/*
 * Supplies the application field and action dispatch for ShutdownReceiver: init_ sets application
 * before the parent's onReceive, the shutdown action triggers generateMonitor, and process moves
 * to the background executor so the user lookup and tracking write leave the delivering thread.
 */
package ge.contele.contelege._refactor.modules.Monitoring.receivers;

import android.content.Context;
import android.content.Intent;

import ge.contele.contelege.ConteleGEApplication_;

import org.androidannotations.api.BackgroundExecutor;

public final class ShutdownReceiver_
    extends ShutdownReceiver
{


    /**
     * Same string as Intent.ACTION_SHUTDOWN, which the parent names in its ReceiverAction.
     */
    public final static String ACTIONS_GENERATE_MONITOR = "android.intent.action.ACTION_SHUTDOWN";

    @Override
    public void onReceive(Context context, Intent intent) {
        init_(context);
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (ACTIONS_GENERATE_MONITOR.equals(action)) {
            generateMonitor();
        }
    }

    @Override
    void process() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShutdownReceiver_.super.process();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @SuppressWarnings({
        "UnusedDeclaration"
    })
    private void init_(Context context) {
        // This must happen first in onReceive, since the deferred process builds its TrackingModel
        // from this field.
        application = ConteleGEApplication_.getInstance();
    }

}
