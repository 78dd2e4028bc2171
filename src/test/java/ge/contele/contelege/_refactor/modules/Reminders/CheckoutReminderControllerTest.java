/*
 * Opens the checkout reminder for a current check-in at 11:30 after a previous check-in at 10:00.
 * It checks the minute slider and the time label the slider drives.
 */
package ge.contele.contelege._refactor.modules.Reminders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege.newmodels.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CheckoutReminderControllerTest {

    @Test
    public void offersCheckoutTimesBetweenThePreviousCheckinAndTheCurrentOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckoutReminderController controller =
                new CheckoutReminderController(((ConteleGEApplication) activity.getApplication()).getComponent());
        Task lastTask = new Task();
        lastTask.checkinTime = at(10, 0);

        // 10:00 to 11:30 is 90 minutes, which becomes the slider's maximum.
        controller.showCheckoutReminder(activity, at(11, 30), lastTask, null);

        View view = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        TextView hour = view.findViewById(R.id.reminder_checkout_hour);
        SeekBar seek = view.findViewById(R.id.reminder_checkout_seek);
        assertEquals(90, seek.getMax());
        // The label starts at 10:45, 45 of the 90 minutes after the previous check-in.
        assertEquals("10:45", hour.getText().toString());

        seek.setProgress(20);
        // Progress 20 reads as 10:00 plus 20 minutes, so the label shows the previous check-in
        // plus the slider's minutes.
        assertEquals("10:20", hour.getText().toString());
    }

    /**
     * Returns today at the given hour and minute with seconds zeroed; milliseconds keep the
     * current value.
     */
    private static Date at(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }
}
