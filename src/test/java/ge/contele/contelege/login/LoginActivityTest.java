/*
 * Drives the login screen through its mail, password and button views and checks three outcomes. A
 * good login stores the user and login flag and opens the tasks screen. That screen still opens
 * when the reply comes after the screen is stopped. A wrong password shows its message on the
 * button. The answers come from TestBackend, and each check waits through its waitFor helper,
 * because the login completes off the test thread.
 */
package ge.contele.contelege.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;

import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;
import ge.contele.contelege.TestBackend;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege.tasks.TasksActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestBackend {

    @Test
    public void logsInStoresTheUserAndOpensTheMainScreen() {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();

        logIn(activity, "ana@example.com", "secret1");

        // waitFor is given a supplier that yields null until the login has started its next
        // activity, so the check does not race the asynchronous reply.
        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(TasksActivity_.class.getName(), next.getComponent().getClassName());
        // The user id, the access token and the isLogged preference together show that the login
        // result was persisted, not just that the screen moved on.
        assertEquals("u1", UserModel.getCurrentUser().getUserId());
        assertNotNull(UserModel.getCurrentUser().realmGet$accessToken());
        assertTrue(new MyPref_(activity).isLogged().get());
    }

    @Test
    public void aLoginAnsweredWhileTheScreenIsStoppedStillOpensTheMainScreen() {
        ActivityController<LoginActivity_> screen = Robolectric.buildActivity(LoginActivity_.class).setup();
        LoginActivity_ activity = screen.get();

        logIn(activity, "ana@example.com", "secret1");
        // The screen is paused and stopped after the click but before the reply is awaited, so the
        // next screen must start even though the activity is no longer in the foreground.
        screen.pause().stop();

        Intent next = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(TasksActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsItsError() {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ActionProcessButton button = activity.findViewById(R.id.login_button);

        logIn(activity, "ana@example.com", "not-her-password");

        // The supplier returns true only once the button reports progress -1, and null before
        // that; only then is the error text checked.
        waitFor(() -> button.getProgress() == -1 ? true : null);
        assertEquals(activity.getString(R.string.error_login_for_incorrect_password), button.getText().toString());
    }

    /**
     * Fills both fields and clicks the button. It is static so code holding only the activity can
     * call it.
     */
    public static void logIn(LoginActivity_ activity, String login, String password) {
        ((TextView) activity.findViewById(R.id.login_mail)).setText(login);
        ((TextView) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
    }
}
