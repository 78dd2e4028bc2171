/*
 * Shows the checkout reminder dialog for the previous task, lets the user pick a checkout time,
 * and then checks that task out. showCheckoutReminder first hands off to showFormReminder when
 * required forms are unanswered. Otherwise it stores the two checkin times in RemindersModel,
 * builds the dialog, and wires a seek bar and a time picker that both write the shared
 * checkoutTime and setType fields. The positive button reads those fields when it is clicked, so
 * whichever input changed last decides the checkout time and the analytics label.
 */
package ge.contele.contelege._refactor.modules.Reminders;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.tasks.TaskDetailActivity_;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CheckoutReminderController {
    @Inject
    Context mContext;
    @Inject
    RemindersModel remindersModel;
    @Inject
    TaskController taskController;
    @Inject
    TaskModel taskModel;
    @Inject
    EventBus eventBus;
    @Inject
    Analytcs analytcs;
    @Inject
    FormController formController;

    /**
     * Analytics label sent on confirm, either "seek" or "picker", set by whichever input last
     * changed checkoutTime; it starts as "seek" and is kept across calls on the same instance.
     */
    String setType;
    /**
     * Checkout time the confirm button will use; written by the suggestion once the dialog is
     * built, then by the seek bar or by an in-range picker choice.
     */
    Date checkoutTime;
    /**
     * 24-hour hour:minute format used for the dialog's hour label and for both bounds in the
     * invalid-time message.
     */
    SimpleDateFormat sf = new SimpleDateFormat("HH:mm");

    public CheckoutReminderController(AppComponent appComponent) {
        setType = "seek";
        appComponent.inject(this);
    }

    /**
     * Returns as soon as a dialog is shown; the checkout itself runs later in the button callback.
     * lastTask must be non-null, because its forms, checkinTime and POI name are read before any
     * dialog appears.
     */
    public void showCheckoutReminder(Activity activity, final Date currentCheckin, final Task lastTask, final Fix location) {
        analytcs.checkoutNotification("show");
        // A task with unanswered required forms gets only the form dialog and no checkout dialog.
        if (!formController.isRequiredFormAnswered(lastTask)) {
            showFormReminder(activity, lastTask.localId);
            return;
        }

        // Set before the dialog shows so the confirm callback never sees null; it is replaced by
        // the model's suggestion once the custom view is available.
        checkoutTime = new Date();
        // Both times go into the model before the suggestion and the seek values are read from it
        // below.
        remindersModel.setLastCheckoutTime(lastTask.checkinTime);
        remindersModel.setCurrentCheckinTime(currentCheckin);

        // cancelable(false) leaves the positive button as the only way to close this dialog.
        MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
                .title(String.format(activity.getResources().getString(R.string.reminder_checkout_title), lastTask.getPoiName()))
                .customView(R.layout.dialog_reminder_checkout, true)
                .positiveText(R.string.reminder_checkout_confirm)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (checkoutTime == null) {
                            throw new Error("Unexpected behaviour");
                        }
                        analytcs.checkoutNotification(setType);

                        // The event is posted before the task is checked out and saved, so
                        // subscribers receive it first.
                        eventBus.post(new CheckoutReminderDoneEvent());
                        // Flags the task as checked out from the reminder, checks it out with the
                        // confirmed time and location, then persists it.
                        lastTask.setCheckoutByNotification(true);
                        taskModel.doCheckout(location, lastTask, checkoutTime);
                        taskController.save(lastTask);
                    }
                }).show();

        View customView = materialDialog.getCustomView();
        final TextView viewHour = (TextView) customView.findViewById(R.id.reminder_checkout_hour);
        final SeekBar viewSeek = (SeekBar) customView.findViewById(R.id.reminder_checkout_seek);

        // The suggestion is the starting value, so confirming without touching either input checks
        // out at the suggested time.
        checkoutTime = remindersModel.getCheckoutTimeSuggestion();
        viewHour.setText(sf.format(remindersModel.getCheckoutTimeSuggestion()));

        // Max is set before progress so the midpoint is not clamped to the old max; e.g. a max of
        // 120 starts the thumb at 60.
        viewSeek.setMax(remindersModel.getMaxCheckoutTimeSeek());
        // This setProgress runs before the listener is attached, so it does not replace the
        // suggested checkoutTime.
        viewSeek.setProgress(remindersModel.getMaxCheckoutTimeSeek() / 2);
        viewSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each move maps the bar position to a time through the model and relabels the
                // hour.
                checkoutTime = remindersModel.getCheckoutTimeByProgress(viewSeek.getProgress());
                viewHour.setText(sf.format(checkoutTime));
                setType = "seek";
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        viewHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the suggested hour and minute, not at the currently chosen
                // checkoutTime.
                Calendar now = Calendar.getInstance();
                now.setTime(remindersModel.getCheckoutTimeSuggestion());
                TimePickerDialog tpd = TimePickerDialog.newInstance(
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                                // The chosen hour and minute are put on today's date; seconds and
                                // milliseconds keep the current clock's values.
                                Calendar now = Calendar.getInstance();
                                now.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                now.set(Calendar.MINUTE, minute);

                                // The chosen time must lie between the last checkin and the current checkin
                                if (now.getTime().compareTo(lastTask.checkinTime)>=0 && now.getTime().compareTo(currentCheckin)<=0) {
                                    // Both bounds are inclusive: with last checkin 09:00 and
                                    // current checkin 11:30, 11:30 is accepted and 11:31 is
                                    // rejected.
                                    checkoutTime = now.getTime();
                                    viewHour.setText(sf.format(checkoutTime));
                                    setType = "picker";
                                } else {
                                    // A rejected time leaves checkoutTime and setType unchanged
                                    // and shows a short toast (0 is Toast.LENGTH_SHORT) naming
                                    // both bounds.
                                    Toast.makeText(activity, String.format("Horário inválido. Selecione um horário entre %s e %s", sf.format(lastTask.checkinTime), sf.format(currentCheckin)),0).show();
                                }
                            }
                        },
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        true
                );
                // commitAllowingStateLoss lets the picker be added even after the activity's state
                // was saved, instead of throwing.
                activity.getFragmentManager().beginTransaction().add(tpd, "timePicker").commitAllowingStateLoss();
            }
        });
    }

    /**
     * Shown instead of the checkout dialog; its only button opens the task's detail screen at its
     * form, and no checkout happens here.
     */
    public void showFormReminder(final Activity activity, final String taskLocalId) {
        new MaterialDialog.Builder(activity)
                .title(R.string.reminder_checkout_mandatory_forms)
                .positiveText(R.string.reminder_checkout_mandatory_forms_action)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        TaskDetailActivity_.intent(activity).taskId(taskLocalId).goToForm(true).start();
                    }
                }).show();
    }
}
