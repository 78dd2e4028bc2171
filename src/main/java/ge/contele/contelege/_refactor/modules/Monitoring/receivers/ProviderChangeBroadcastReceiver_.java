/*
 * Handles the location-providers-changed broadcast: init_ fills the inherited application field
 * from ConteleGEApplication_.getInstance, then onReceive calls generateMonitors, and the parent's
 * process is queued on the background executor rather than run inline.
 */
package ge.contele.contelege._refactor.modules.Monitoring.receivers;

import android.content.Context;
import android.content.Intent;

import ge.contele.contelege.ConteleGEApplication_;

import org.androidannotations.api.BackgroundExecutor;

public final class ProviderChangeBroadcastReceiver_
    extends ProviderChangeBroadcastReceiver
{


    public final static String ACTIONS_GENERATE_MONITORS = "android.location.PROVIDERS_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // init_ runs before dispatch so the application field is already set when generateMonitors
        // and the later process run.
        init_(context);
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (ACTIONS_GENERATE_MONITORS.equals(action)) {
            generateMonitors();
        }
    }

    @Override
    void process() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Throwables from the parent's work are passed to the default
                    // uncaught-exception handler on the worker thread.
                    ProviderChangeBroadcastReceiver_.super.process();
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
        // application is set here; onReceive then calls generateMonitors once for a matching action.
        application = ConteleGEApplication_.getInstance();
    }

}
