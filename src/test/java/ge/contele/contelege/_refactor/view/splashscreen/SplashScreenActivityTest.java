package ge.contele.contelege._refactor.view.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import ge.contele.contelege.LaunchApp;
import ge.contele.contelege.R;
import ge.contele.contelege.login.LoginActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void theLauncherLandsOnTheLoginScreenWhenNobodyIsLoggedIn() throws Exception {
        Activity activity = LaunchApp.launch();

        assertEquals(LoginActivity_.class, activity.getClass());
        assertNotNull(activity.findViewById(R.id.login_mail));
        assertNotNull(activity.findViewById(R.id.login_password));
        assertNotNull(activity.findViewById(R.id.login_button));
        assertNotNull(activity.findViewById(R.id.sign_up));
        assertNotNull(activity.findViewById(R.id.forgot_password));
    }
}
