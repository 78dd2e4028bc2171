/*
 * Launcher screen built with AndroidAnnotations, which reads the layout, binds views and injects
 * the preference. The @AfterInject step then adds the Dagger fields before the @AfterViews step
 * runs. init shows a waiting message and starts ClearOldData, which reports its progress into a
 * text view and calls back to open the tasks screen and close this one.
 */
package ge.contele.contelege._refactor.view.splashscreen;

import android.widget.TextView;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.utils.clearDataDb.ClearOldData;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.tasks.TasksActivity_;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Launcher. Clears the old synchronised tasks, showing the progress, then opens the main screen,
 * which sends a user who is not logged in to the login screen.
 */
@EActivity(R.layout.activity_splash_screen)
public class SplashScreenActivity extends BaseActivity {

    @Pref
    MyPref_ myPref;

    @ViewById(R.id.message)
    TextView textViewMessage;

    @ViewById(R.id.progress)
    TextView textViewProgress;

    @Inject
    TaskController taskController;

    @Inject
    FormController formController;

    /**
     * Runs after the AndroidAnnotations injection and before the views are bound, so the Dagger
     * fields are set by the time init runs.
     */
    @AfterInject
    void tInject() {
        ((ConteleGEApplication) getApplication()).getComponent().inject(this);
    }

    @AfterViews
    void init() {
        textViewMessage.setText(R.string.please_wait);
        // The same openTasks reference is given for both completion callbacks, so whichever of
        // them ClearOldData calls, the main screen opens.
        ClearOldData.deleteOlderTasksSync(this, this::openTasks, this::openTasks,
                progress -> textViewProgress.setText(progress));
    }

    private void openTasks() {
        TasksActivity_.intent(this).start();
        // Finishing takes the splash off the back stack, so Back from the tasks screen does not
        // return here.
        finish();
    }
}
