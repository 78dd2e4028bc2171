/*
 * Maps the three clock-related broadcast actions to the matching generate methods of
 * DateTimeChanged and defers its process(context, type) to the background executor. Each handler
 * passes a type code into process, and the parent records it only when automatic time is off and a
 * current user is found.
 */
package ge.contele.contelege._refactor.modules.Monitoring.receivers;

import android.content.Context;
import android.content.Intent;

import org.androidannotations.api.BackgroundExecutor;

public final class DateTimeChanged_
    extends DateTimeChanged
{


    public final static String ACTIONS_GENERATE_MONITOR_DATE = "android.intent.action.DATE_CHANGED";
    /**
     * Holds the value of Intent.ACTION_TIME_CHANGED, whose action string is TIME_SET; the parent
     * binds generateMonitorTime to that action.
     */
    public final static String ACTIONS_GENERATE_MONITOR_TIME = "android.intent.action.TIME_SET";
    public final static String ACTIONS_GENERATE_MONITOR_TIME_ZONE = "android.intent.action.TIMEZONE_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        init_(context);
        super.onReceive(context, intent);
        // An action matching none of the three constants falls through every branch and nothing is
        // queued.
        String action = intent.getAction();
        if (ACTIONS_GENERATE_MONITOR_DATE.equals(action)) {
            generateMonitorDate(context);
        } else {
            if (ACTIONS_GENERATE_MONITOR_TIME.equals(action)) {
                generateMonitorTime(context);
            } else {
                if (ACTIONS_GENERATE_MONITOR_TIME_ZONE.equals(action)) {
                    generateMonitorTimeZone(context);
                }
            }
        }
    }

    @Override
    void process(final Context context, final int type) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Anything the parent throws goes to the default uncaught-exception handler,
                    // since the task runs after onReceive has returned.
                    DateTimeChanged_.super.process(context, type);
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
