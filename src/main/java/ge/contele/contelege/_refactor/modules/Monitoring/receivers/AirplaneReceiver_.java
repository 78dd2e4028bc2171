/*
 * Routes the airplane-mode broadcast to generateMonitor and moves the parent's process work onto
 * the AndroidAnnotations background executor, so that work leaves the thread that delivered the
 * broadcast.
 */
package ge.contele.contelege._refactor.modules.Monitoring.receivers;

import android.content.Context;
import android.content.Intent;

import org.androidannotations.api.BackgroundExecutor;

public final class AirplaneReceiver_
    extends AirplaneReceiver
{

    public final static String ACTIONS_GENERATE_MONITOR = "android.intent.action.AIRPLANE_MODE";

    @Override
    public void onReceive(Context context, Intent intent) {
        init_(context);
        super.onReceive(context, intent);
        String action = intent.getAction();
        // Calling equals on the constant means a null action simply matches nothing.
        if (ACTIONS_GENERATE_MONITOR.equals(action)) {
            generateMonitor(context);
        }
    }

    @Override
    void process(final Context context) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The qualified super call reaches the parent's process; calling process here
                    // would queue the task again without end.
                    AirplaneReceiver_.super.process(context);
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
