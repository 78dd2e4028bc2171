/*
 * Dispatches the connectivity-change broadcast to generateOccurrence and reruns the parent's
 * process on the AndroidAnnotations background executor, catching anything it throws and
 * forwarding it to the default uncaught-exception handler on the worker thread.
 */
package ge.contele.contelege._refactor.modules.Monitoring.receivers;

import android.content.Context;
import android.content.Intent;

import org.androidannotations.api.BackgroundExecutor;

public final class NetworkChangeBroadcastReceiver_
    extends NetworkChangeBroadcastReceiver
{


    public final static String ACTIONS_GENERATE_OCCURRENCE = "android.net.conn.CONNECTIVITY_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        init_(context);
        // super.onReceive runs before dispatch, so any work in the parent's own onReceive comes
        // before generateOccurrence.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (ACTIONS_GENERATE_OCCURRENCE.equals(action)) {
            generateOccurrence(context);
        }
    }

    @Override
    void process(final Context context) {
        // The final context parameter is captured by the anonymous task, which may run after
        // onReceive returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NetworkChangeBroadcastReceiver_.super.process(context);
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
    }

}
