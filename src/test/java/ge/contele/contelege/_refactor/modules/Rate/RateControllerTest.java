/*
 * Runs the app from login to the main screen against the test backend and answers the rating
 * prompt with a bad rating and a comment. It checks that the stored Rate carries both, and that
 * opening the main screen a second time shows no new rating prompt.
 */
package ge.contele.contelege._refactor.modules.Rate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import ge.contele.contelege.TestBackend;

import com.afollestad.materialdialogs.MaterialDialog;

import ge.contele.contelege.LaunchApp;
import ge.contele.contelege.R;
import ge.contele.contelege.login.LoginActivityTest;
import ge.contele.contelege.login.LoginActivity_;
import ge.contele.contelege.tasks.TasksActivity_;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateControllerTest extends TestBackend {

    @Test
    public void theMainScreenAsksANewUserToRateAndABadRatingIsSentWithItsComment() throws Exception {
        LoginActivity_ login = (LoginActivity_) LaunchApp.launch(); // permissions granted, nobody logged in
        LoginActivityTest.logIn(login, "ana@example.com", "secret1");
        // waitFor polls here until the supplier yields a non-null value and returns that value, in
        // this case the intent that login starts.
        Intent main = waitFor(() -> shadowOf(login).getNextStartedActivity());

        Robolectric.buildActivity(TasksActivity_.class, main).setup();
        // Waits for exactly one rating dialog, then takes it as the latest dialog shown.
        MaterialDialog rate = waitFor(() -> rateDialogs() == 1 ? (MaterialDialog) ShadowDialog.getLatestDialog() : null);
        rate.getCustomView().findViewById(R.id.btn_rate_bad).performClick();

        MaterialDialog comment = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.title_rate_bad), comment.getTitleView().getText().toString());
        ((TextView) comment.getCustomView().findViewById(R.id.edt_rate_internal)).setText("Sync is slow");
        comment.getCustomView().findViewById(R.id.btn_rate_send_comment).performClick();

        // A Rate row counts as sent once its id is set; copyFromRealm detaches it, so it stays
        // readable after the try block closes the Realm.
        Rate sent = waitFor(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                Rate r = realm.where(Rate.class).findFirst();
                return r != null && r.id != null ? realm.copyFromRealm(r) : null;
            }
        });
        assertEquals(Rate.BAD, sent.rate);
        assertEquals("Sync is slow", sent.rateComment);

        Robolectric.buildActivity(TasksActivity_.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The count covers every dialog shown during the test, so 1 means the second launch showed
        // none.
        assertEquals(1, rateDialogs());
    }

    /**
     * Counts the shown MaterialDialogs whose title equals the rate-app string.
     */
    private static long rateDialogs() {
        String title = RuntimeEnvironment.getApplication().getString(R.string.title_rate_app);
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MaterialDialog
                && title.equals(((MaterialDialog) d).getTitleView().getText().toString())).count();
    }
}
