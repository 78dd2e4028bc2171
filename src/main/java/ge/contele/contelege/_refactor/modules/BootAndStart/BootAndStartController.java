/*
 * Sets up reminders and time initialization when the device boots and when the app starts. boot
 * queues reminder setup and Monitoring tracking on AsyncTask's shared executor, then initializes
 * TrueTime on the calling thread without waiting for that work. start does only when a current
 * user exists: it runs the same reminder setup with false flags, initializes TrueTime and applies
 * preference defaults.
 */
package ge.contele.contelege._refactor.modules.BootAndStart;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.preference.PreferenceManager;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Monitoring.Monitoring;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;
import ge.contele.contelege._refactor.modules.Utils.TrueTimeInitializator;

import javax.inject.Inject;

import org.json.JSONException;

public class BootAndStartController {

    @Inject
    RemindersController remindersController;

    @Inject
    UserModel userModel;

    @Inject
    Context context;

    /**
     * The component fills the injected fields inside the constructor, so they are set before boot
     * or start can run.
     */
    public BootAndStartController(ConteleGEApplication app) {
        app.getComponent().inject(this);
    }

    public void boot() {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // True is passed on the boot path and false on the start path below, letting the
                // reminders controller tell the two apart.
                remindersController.setupRemindersAlarm(true);
                remindersController.setupRemindersForTodayAndTomorrow(true);
                remindersController.setupMorningDailyReminder();
                // A JSONException from tracking is only printed, so the reminders scheduled above
                // stay in place.
                try {
                    Monitoring.startTracking(context, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        TrueTimeInitializator.init(context);

    }

    public void start() {
        // Without a current user, nothing is scheduled or initialized here, including preference
        // defaults.
        if (UserModel.getCurrentUser() == null) {
            return;
        }
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                remindersController.setupRemindersAlarm(false);
                remindersController.setupRemindersForTodayAndTomorrow(false);
                remindersController.setupMorningDailyReminder();
            }
        });
        TrueTimeInitializator.init(context);
        // readAgain false applies the XML defaults only once, so values the user has already
        // changed are kept.
        PreferenceManager.setDefaultValues(context, R.xml.app_preferences, false);
    }

}
