/*
 * Checks that launching the app with nobody logged in ends on the login screen with its fields and
 * links. It also checks that the old-task clean-up reports progress and no error when called with
 * no success callback.
 */
package ge.contele.contelege._refactor.view.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import ge.contele.contelege.LaunchApp;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.utils.clearDataDb.ClearOldData;
import ge.contele.contelege.login.LoginActivity_;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void theLauncherLandsOnTheLoginScreenWhenNobodyIsLoggedIn() throws Exception {
        // LaunchApp.launch hands back the activity the launch ends on.
        Activity activity = LaunchApp.launch();

        assertEquals(LoginActivity_.class, activity.getClass());
        assertNotNull(activity.findViewById(R.id.login_mail));
        assertNotNull(activity.findViewById(R.id.login_password));
        assertNotNull(activity.findViewById(R.id.login_button));
        assertNotNull(activity.findViewById(R.id.sign_up));
        assertNotNull(activity.findViewById(R.id.forgot_password));
    }

    /** The start's clean-up of old tasks, given no success callback, reports no error when it succeeds. */
    @Test
    public void aCleanUpWithoutASuccessCallbackReportsNoError() {
        // AsyncTask work now runs at once on the calling thread, so the clean-up's background step
        // finishes within the call below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AtomicBoolean failed = new AtomicBoolean();
        AtomicReference<String> progress = new AtomicReference<>();

        // The first lambda records an error, null is the success callback, and progress::set keeps
        // the latest progress text.
        ClearOldData.deleteOlderTasksSync(RuntimeEnvironment.getApplication(), () -> failed.set(true), null, progress::set);
        // Idling the main looper runs anything the task posted back to it.
        shadowOf(Looper.getMainLooper()).idle();

        // A progress text shows the clean-up ran; failed staying false shows the null callback
        // caused no error.
        assertNotNull(progress.get());
        assertFalse(failed.get());
    }
}
