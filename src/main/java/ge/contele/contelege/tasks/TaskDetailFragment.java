/*
 * Shows one task, found by the taskId argument as either its local or its remote id, and keeps it
 * current from EventBus events, which arrive only between onStart and onStop. A check tap flows
 * from checkInCheckOutTask on the UI thread to validateCheckin in the background, which measures
 * the last recent fix against the client, and then to checkin on the UI thread, where
 * TaskController decides and the outcome is saved. Edits made on other screens come back through
 * onActivityResult or the OnActivityResult handlers, change the task field in place and go through
 * save. save calls its callback on its background thread, so callbacks reach the views through the
 * UiThread method updateUI, which redraws every button from the task's status and the user's
 * permissions.
 */
package ge.contele.contelege.tasks;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.JobManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.CategoryController;
import ge.contele.contelege._refactor.controller.ClientController;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.events.UpdateUiTaskEvent;
import ge.contele.contelege._refactor.model.EmployeeModel;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Checkin.CheckinController;
import ge.contele.contelege._refactor.modules.Checkin.job.VerifyPositionJob;
import ge.contele.contelege._refactor.modules.GPSNavigator.GPSNavigatorController;
import ge.contele.contelege._refactor.modules.Reminders.CheckoutReminderController;
import ge.contele.contelege._refactor.modules.Reminders.CheckoutReminderDoneEvent;
import ge.contele.contelege._refactor.modules.Reminders.CheckoutReminderEvent;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;
import ge.contele.contelege._refactor.vo.Category;
import ge.contele.contelege._refactor.vo.Contacts;
import ge.contele.contelege._refactor.vo.Employee;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.employees.EmployeeSelectActivity;
import ge.contele.contelege.employees.EmployeeSelectActivity_;
import ge.contele.contelege.entity.utils.Permissions;
import ge.contele.contelege.generics.GenericTextInput_;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.pois.PoiDetailActivity;
import ge.contele.contelege.pois.PoiDetailActivity_;
import ge.contele.contelege.pois.PoiSelectActivity;
import ge.contele.contelege.pois.PoiSelectActivity_;
import ge.contele.contelege.sign.SignActivity;
import ge.contele.contelege.sign.SignActivity_;
import ge.contele.contelege.tasks.usecases.CheckValidator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First tab of the task detail: shows the task and its client, and runs check-in, check-out,
 * refusal, signature, rescheduling and the edits of the task's fields. Every change is saved
 * through TaskController, which queues its upload.
 */
@EFragment(R.layout.fragment_task_detail)
public class TaskDetailFragment extends Fragment implements TaskDetailContract.View {

    /**
     * Request codes of the screens started from here; onActivityResult tells their results apart
     * by these, after first checking PoiDetailActivity.EDIT_TASK_POI.
     */
    static final int REQUEST_SIGNATURE = 1;
    static final int REQUEST_OBSERVATION = 4;
    static final int REQUEST_COMMENT = 5;

    /**
     * TaskController refuses a second check tap until this much time has passed.
     */
    private static final long CHECK_TAP_INTERVAL = 10000;

    /**
     * Called with the saved task, on the thread that saved it.
     */
    interface UpdateTaskCallback {
        void onUpdated(Task task);
    }

    /**
     * Set when the screen is opened to check out at once; init clears it after use.
     */
    @FragmentArg boolean isCheckoutAction;
    /**
     * Either the task's local id or its remote id; isOfThisFragment accepts a task matching either
     * one.
     */
    @FragmentArg String taskId;

    @App ConteleGEApplication application;

    @ViewById(R.id.task_detail_customer) TextView textViewCustomer;
    @ViewById(R.id.task_detail_address) TextView textViewAddress;
    @ViewById(R.id.task_detail_observation) TextView textViewObservation;
    @ViewById(R.id.task_detail_date) TextView textViewDate;
    @ViewById(R.id.task_detail_contact) TextView textViewContact;
    @ViewById(R.id.task_detail_phone) TextView textViewPhone;
    @ViewById(R.id.task_detail_checkin) Button buttonCheckIn;
    @ViewById(R.id.task_refuse) Button buttonRefuse;
    @ViewById(R.id.task_signature) Button buttonSignature;
    @ViewById(R.id.task_new_schedule) Button buttonSchedule;
    @ViewById(R.id.task_detail_comment) TextView edtComment;
    @ViewById(R.id.task_detail_layout_comment) LinearLayout layoutComment;
    @ViewById(R.id.task_detail_layout_observation) LinearLayout layoutObservation;
    @ViewById(R.id.task_detail_history_list) ListView lstHistory;
    @ViewById(R.id.taskView) View taskView;
    @ViewById(R.id.task_detail_category) Spinner poiCategory;
    @ViewById(br.com.contelege.R.id.progressBar) ProgressBar progressBar;
    @ViewById(R.id.task_detail_layout_customer) View detailLayoutCustomer;
    @ViewById(R.id.task_detail_layout_employee) LinearLayout detailLayoutEmployee;
    @ViewById(R.id.task_detail_employee) TextView textViewEmployee;
    @ViewById(R.id.task_detail_os) TextView textViewOS;
    @ViewById(R.id.task_detail_navigate) ImageButton imageBtnNavigate;
    @ViewById(R.id.observation_task) EditText observationTask;
    @ViewById(R.id.task_detail_see_more) TextView seeMorePoiDetail;
    @ViewById(R.id.task_detail_company_car) Switch switchCompanyCar;
    @ViewById(R.id.layout_status) ConstraintLayout layoutStatus;
    @ViewById(R.id.task_ic_edit_date) ImageView editDate;

    /**
     * Filled by the application's component in onCreate, so none of these may be used before it.
     */
    @Inject TaskController taskController;
    @Inject CategoryController categoryController;
    @Inject FixModel fixModel;
    @Inject FirebaseAnalytics firebaseAnalytcs;
    @Inject FirebaseRemoteConfig firebaseRemoteConfig;
    @Inject JobManager jobManager;
    @Inject CheckinController checkinController;
    @Inject Context context;
    @Inject PoisController poisController;
    @Inject GPSNavigatorController GPSNavigatorController;
    @Inject FormController formController;
    @Inject RemindersController remindersController;
    @Inject CheckoutReminderController checkoutReminderController;

    /**
     * The task the screen works on; events and reloads replace it, and edits change it in place
     * before saving it.
     */
    Task task;

    /**
     * The position the running check-in or check-out is recorded with; null when none is known.
     */
    Fix checkFix;

    /**
     * Posts the delayed re-enable of the check button in disableClick; Handler() takes the looper
     * of the thread that builds the fragment.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, which reads taskController as soon as the views are bound.
        application.getComponent().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers the sticky TaskSelectedEvent and UpdateUiTaskEvent at once if
        // they were posted while the fragment was stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @AfterViews
    void init() {
        // Any of these views may be missing from the layout, leaving its field null, hence the
        // checks.
        if (detailLayoutCustomer != null) {
            detailLayoutCustomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickCustomer();
                }
            });
        }
        if (detailLayoutEmployee != null) {
            detailLayoutEmployee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickEmployee();
                }
            });
        }
        if (switchCompanyCar != null) {
            switchCompanyCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    switchCompanyCar(isChecked);
                }
            });
        }
        // If no task is stored under taskId, the views stay as inflated and the last-location
        // check is skipped too.
        task = taskController.getTaskByLocalOrRemoteId(taskId);
        if (task == null) return;
        updateUI(task);
        loadLastLocation();
        // Opened from the check-out action of a reminder: check out right away.
        if (isCheckoutAction && task.checkinTime != null && task.checkoutTime == null) {
            // Cleared first so that binding the views again does not start a second check-out.
            isCheckoutAction = false;
            checkInCheckOutTask(buttonCheckIn);
        }
    }

    /**
     * Example: opened with local id L1, a task with localId L1 and objectId R9 matches, and so
     * does one opened with R9; a null task or taskId never matches.
     */
    private boolean isOfThisFragment(Task other) {
        return other != null && taskId != null && (taskId.equals(other.localId) || taskId.equals(other.objectId));
    }

    /**
     * The sticky event is left in place, so it is delivered again on every onStart while it
     * remains posted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TaskSelectedEvent event) {
        if (isOfThisFragment(event.task)) {
            task = event.task;
            updateUI(task);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskUpdatedEvent event) {
        if (isOfThisFragment(event.task)) {
            task = event.task;
            updateUI(task);
        }
    }

    /**
     * The POI was repositioned: show the task as stored now.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiTaskEvent event) {
        // Removed so it is handled once; the task is read back from the store rather than taken
        // from the event.
        EventBus.getDefault().removeStickyEvent(event);
        Task stored = taskController.getTaskByLocalOrRemoteId(taskId);
        if (stored != null) {
            task = stored;
            updateUI(task);
        }
    }

    /**
     * Another task is still checked in: ask when it was checked out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckoutReminderEvent event) {
        // The reminder is shown for the other, still checked-in task, with the current time and
        // the event's location.
        if (getActivity() == null || event.currentTask == null) return;
        checkoutReminderController.showCheckoutReminder(getActivity(), new Date(), event.currentTask, event.location);
    }

    /**
     * The other task is checked out once the reminder's handler returns: then check in here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(CheckoutReminderDoneEvent event) {
        if (task != null && task.checkinTime == null) {
            checkInCheckOutTask(buttonCheckIn);
        }
    }

    @UiThread
    void updateUI(Task task) {
        // The views are not bound yet; the background callbacks can call this before that.
        if (textViewCustomer == null) return;
        this.task = task;
        Pois poi = task.getPoi();
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (taskView != null) taskView.setVisibility(View.VISIBLE);

        textViewCustomer.setText(task.getPoiName());
        // Falls back to the no-address text when the task has no POI or the POI no address.
        textViewAddress.setText(poi != null && poi.realmGet$address() != null
                ? poi.realmGet$address().toString() : getString(R.string.feature_detail_poi_without_address));
        textViewDate.setText(task.getTimeAsHuman());
        textViewObservation.setText(task.observation);
        edtComment.setText(task.comments);
        textViewOS.setText(task.os);
        textViewOS.setVisibility(task.os == null || task.os.isEmpty() ? View.GONE : View.VISIBLE);

        // Only the first contact of the POI is shown.
        Contacts contact = poi != null && poi.realmGet$contacts() != null && !poi.realmGet$contacts().isEmpty()
                ? poi.realmGet$contacts().get(0) : null;
        textViewContact.setText(contact != null ? contact.realmGet$name() : null);
        // The phone comes from the first contact, else from the POI; a null or empty result shows
        // the no-phone text.
        String phone = contact != null && contact.realmGet$phone() != null ? contact.realmGet$phone()
                : poi != null ? poi.realmGet$phone() : null;
        textViewPhone.setText(phone != null && !phone.isEmpty() ? phone : getString(R.string.feature_detail_poi_phone_empty));

        // A task is open unless it is completed, refused, cancelled or deleted; notStarted also
        // needs no check-in time. Both permissions need the client's and the user's grant.
        boolean open = task.status != Task.TaskStatus.COMPLETED && task.status != Task.TaskStatus.REFUSED
                && task.status != Task.TaskStatus.CANCELLED && task.status != Task.TaskStatus.DELETED;
        boolean notStarted = open && task.checkinTime == null;
        boolean canSchedule = ClientController.checkPermission(Permissions.TASK_SCHEDULE.toString())
                && UserController.checkPermission(Permissions.TASK_SCHEDULE.toString());
        boolean canReschedule = ClientController.checkPermission(Permissions.TASK_RE_SCHEDULE.toString())
                && UserController.checkPermission(Permissions.TASK_RE_SCHEDULE.toString());

        // Example: an open task with a check-in time shows the button as check-out, hides refuse
        // and the date edit, and leaves the employee row hidden.
        buttonCheckIn.setVisibility(open ? View.VISIBLE : View.GONE);
        buttonCheckIn.setText(task.checkinTime == null ? R.string.task_detail_checkin : R.string.task_detail_checkout);
        // isClicked stays set from a refused tap until the disableClick runnable clears it.
        buttonCheckIn.setEnabled(!taskController.isClicked);
        buttonRefuse.setVisibility(notStarted ? View.VISIBLE : View.GONE);
        buttonSignature.setVisibility(task.isSignPossible() ? View.VISIBLE : View.GONE);
        buttonSchedule.setVisibility(canSchedule && poi != null ? View.VISIBLE : View.GONE);
        if (editDate != null) editDate.setVisibility(notStarted && canReschedule ? View.VISIBLE : View.GONE);

        // Without detaching the listener first, showing the stored value would fire
        // switchCompanyCar as if the user had flipped it.
        switchCompanyCar.setOnCheckedChangeListener(null);
        switchCompanyCar.setChecked(task.companyCar);
        switchCompanyCar.setEnabled(open);
        switchCompanyCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                switchCompanyCar(isChecked);
            }
        });

        // Reassigning the employee is offered only before the task starts and only with scheduling
        // permission.
        detailLayoutEmployee.setVisibility(canSchedule && notStarted ? View.VISIBLE : View.GONE);
        textViewEmployee.setText(employeeName(task.userId));
        showCategory(poi);
    }

    /**
     * Looks at the current user first, then the employee list; an id matching neither gives null
     * and an empty employee text.
     */
    private String employeeName(String userId) {
        User user = UserModel.getCurrentUser();
        if (user != null && user.getUserId() != null && user.getUserId().equals(userId)) return user.getName();
        for (Employee employee : new EmployeeModel(application).getEmployees()) {
            if (employee.getId() != null && employee.getId().equals(userId)) return employee.getName();
        }
        return null;
    }

    /**
     * The spinner shows the categories with the client's one selected; it is not edited here.
     */
    private void showCategory(final Pois poi) {
        // Example: categories A and B with the POI in B select index 1; a POI category matching
        // neither appends the without-category entry and selects it at index 2. With duplicate ids
        // the last match wins.
        if (poiCategory == null || poi == null) return;
        categoryController.loadCategories(new CategoryController.OnLoad() {
            @Override
            public void OnLoad(List<Category> categories) {
                List<String> names = new ArrayList<>();
                int selected = -1;
                for (Category category : categories) {
                    if (category.getId() != null && category.getId().equals(poi.getCategoryId())) selected = names.size();
                    names.add(category.getName());
                }
                if (selected < 0) {
                    selected = names.size();
                    names.add(getString(R.string.feature_category_without_category));
                }
                poiCategory.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
                poiCategory.setSelection(selected);
                poiCategory.setEnabled(false);
            }
        });
    }

    /**
     * A check-in or check-out of this task. It is measured against the client's position with the
     * last known fix, when that fix is recent; without one the position is confirmed later.
     */
    @Click(R.id.task_detail_checkin)
    void checkInCheckOutTask(View view) {
        // Before a check-out, the task's required form must be answered; otherwise only the
        // reminder is shown and no check runs.
        if (task == null) return;
        if (task.checkinTime != null && !formController.isRequiredFormAnswered(task)) {
            checkoutReminderController.showFormReminder(getActivity(), task.localId);
            return;
        }
        ProgressDialog progress = ProgressDialog.show(getActivity(), null, getString(R.string.please_wait), true);
        // A fix that is not recent enough counts as no fix, so the check runs without a position.
        Fix fix = fixModel.getLastValidFix();
        if (fix != null && !checkinController.isValidFixTime(fix.getLocation())) {
            fix = null;
        }
        // The progress dialog is dismissed on every path of validateCheckin.
        validateCheckin(fix, progress);
    }

    @Background
    void validateCheckin(Fix location, ProgressDialog progress) {
        // Reads the stored task again rather than the field, so the check works on the latest
        // saved state.
        Task current = taskController.getTaskByLocalOrRemoteId(taskId);
        // The distance test runs only with both a fix and a client; otherwise the check goes on
        // with checkFix left null.
        if (location != null && current.getPoi() != null) {
            CheckValidator validator = new CheckValidator(context, current);
            if (!validator.isValidCheck(location, current.getPoi())) {
                // A refused check still records the attempt, with the position and the allowed
                // distance, and saves it locally.
                current.setCheckinAttempt(location, validator.getMetersLimit());
                taskController.saveLocal(current);
                progressDismiss(progress);
                // No check-in time means the refused tap was a check-in; otherwise it was a
                // check-out.
                if (current.checkinTime == null) {
                    showInvalidCheckinPosition();
                } else {
                    showInvalidCheckoutPosition();
                }
                return;
            }
        }
        // Stored in the field because checkin reads it on the UI thread after this returns.
        checkFix = location;
        progressDismiss(progress);
        checkin(current);
    }

    /**
     * Hands the task to TaskController's check; when it checked the task in or out, the task is
     * saved, and a position still to be confirmed is verified later.
     */
    @UiThread
    public void checkin(Task task) {
        // The times are kept to learn afterwards whether TaskController changed the task.
        Date checkinTime = task.checkinTime;
        Date checkoutTime = task.checkoutTime;
        taskController.checkIn(checkFix, context, task, this);
        // Compares the Date references, so any newly assigned time counts as a change; unchanged
        // times mean the check was refused and nothing is saved.
        if (checkinTime == task.checkinTime && checkoutTime == task.checkoutTime) return;
        if (checkoutTime != task.checkoutTime) {
            // A check-out closes the task's reminder notification.
            remindersController.closeNotification(task.localId);
        }
        // A changed check-in time means this was a check-in; otherwise only the check-out time
        // changed.
        final String type = checkinTime != task.checkinTime ? VerifyPositionJob.TYPE_CHECKIN : VerifyPositionJob.TYPE_CHECKOUT;
        save(task, new UpdateTaskCallback() {
            @Override
            public void onUpdated(Task saved) {
                // A waiting state means the position still has to be confirmed, so a
                // VerifyPositionJob is queued for the saved task.
                String state = VerifyPositionJob.TYPE_CHECKIN.equals(type) ? saved.checkinState : saved.checkoutState;
                if ("waiting".equals(state)) {
                    jobManager.addJobInBackground(new VerifyPositionJob(saved.localId, type));
                }
                updateUI(saved);
            }
        });
    }

    @UiThread
    public void showInvalidCheckin(String reason) {
        // Nothing is shown once the fragment is detached.
        if (getActivity() == null) return;
        new MaterialDialog.Builder(getActivity())
                .title(R.string.title_check_in_not_make)
                .content(reason)
                .positiveText(R.string.ok)
                .show();
    }

    @UiThread
    public void showInvalidCheckinPosition() {
        // Check-in and check-out share the same distance dialog.
        showInvalidCheckPosition();
    }

    @UiThread
    public void showInvalidCheckoutPosition() {
        showInvalidCheckPosition();
    }

    /**
     * The check was refused; the button works again once the tap interval has passed.
     */
    @UiThread
    public void disableClick() {
        if (buttonCheckIn != null) buttonCheckIn.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag lets TaskController take the next tap, and updateUI enables
                // the button again.
                taskController.isClicked = false;
                if (buttonCheckIn != null) buttonCheckIn.setEnabled(true);
            }
        }, CHECK_TAP_INTERVAL);
    }

    @UiThread
    public void showCheckErrorDoubleTap(int message) {
        if (getActivity() != null) Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * No position is known for the check.
     */
    @UiThread
    void showInvalidCheck() {
        // Shown when no fix at all is stored, both on opening and for a check.
        if (getActivity() != null) Toast.makeText(getActivity(), R.string.not_location, Toast.LENGTH_LONG).show();
    }

    /**
     * The position is farther from the client than the client's limit allows.
     */
    @UiThread
    void showInvalidCheckPosition() {
        if (getActivity() == null) return;
        new MaterialDialog.Builder(getActivity())
                .title(R.string.title_check_in_not_make)
                .content(R.string.error_nearby_client)
                .positiveText(R.string.ok)
                .show();
    }

    @UiThread
    void progressDismiss(ProgressDialog progress) {
        // The dialog may already be gone, so it is dismissed only while it shows.
        if (progress != null && progress.isShowing()) progress.dismiss();
    }

    /**
     * Reads the last position while the screen opens.
     */
    @Background
    public void loadLastLocation() {
        // Only a missing fix is reported here; its age is checked only in checkInCheckOutTask.
        Fix lastFix = fixModel.getLastValidFix();
        if (lastFix == null) {
            showInvalidCheck();
        }
        updateUILocation();
    }

    @UiThread
    public void updateUILocation() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    /**
     * The callback runs on this background thread, so it must not touch views directly.
     */
    @Background
    void save(Task task, UpdateTaskCallback callback) {
        taskController.save(task);
        callback.onUpdated(task);
    }

    /**
     * Shared by the edits whose only follow-up is redrawing the saved task.
     */
    private final UpdateTaskCallback showSaved = new UpdateTaskCallback() {
        @Override
        public void onUpdated(Task saved) {
            updateUI(saved);
        }
    };

    @Click(R.id.task_signature)
    void clickSignature() {
        if (task == null) return;
        Pois poi = task.getPoi();
        Contacts contact = poi != null && poi.realmGet$contacts() != null && !poi.realmGet$contacts().isEmpty()
                ? poi.realmGet$contacts().get(0) : null;
        // The signature screen is prefilled from the first contact, falling back to the task's POI
        // name for the responsible person; its result arrives as REQUEST_SIGNATURE.
        SignActivity_.intent(this)
                .extra(SignActivity.RESPONSIBLE_NAME, contact != null ? contact.realmGet$name() : task.getPoiName())
                .extra(SignActivity.RESPONSIBLE_ID, poi != null ? poi.realmGet$cnpj_cpf() : null)
                .extra(SignActivity.OS_NAME, task.os)
                .extra(SignActivity.OS_EMAIL, contact != null ? contact.realmGet$email() : null)
                .startForResult(REQUEST_SIGNATURE);
    }

    @Click(R.id.task_detail_see_more)
    void clickSeeMorePoi() {
        if (task == null || task.getPoi() == null) return;
        // On return, onActivityResult reloads the task from the store whatever the result code.
        PoiDetailActivity_.intent(this)
                .poiId(task.getPoi().realmGet$localId())
                .viewType(PoiDetailActivity.ViewType.EDIT_TASK_POI)
                .startForResult(PoiDetailActivity.EDIT_TASK_POI);
    }

    @Click(R.id.task_detail_layout_observation)
    void clickEditObservation() {
        if (task == null) return;
        // The edited text comes back in the text extra under REQUEST_OBSERVATION.
        GenericTextInput_.intent(this).title(getString(R.string.obs)).obs(task.observation).startForResult(REQUEST_OBSERVATION);
    }

    @Click(R.id.task_detail_layout_comment)
    void clickEditComment() {
        if (task == null) return;
        // The edited text comes back in the text extra under REQUEST_COMMENT.
        GenericTextInput_.intent(this).title(getString(R.string.task_detail_comment)).obs(task.comments).startForResult(REQUEST_COMMENT);
    }

    /**
     * Moves a task not yet started to another day and time.
     */
    @Click(R.id.task_detail_layout_date)
    void clickEditDate() {
        // Repeats the visibility rule of updateUI, so a tap is ignored unless the task is open,
        // not started and reschedulable.
        if (task == null || editDate == null || editDate.getVisibility() != View.VISIBLE) return;
        final Calendar calendar = task.getCalendar();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // The date is applied first; the task changes only once a time is picked in the
                // second dialog.
                calendar.set(year, month, day);
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        task.setTime(calendar.getTime());
                        // Marks the task as having a set time and as rescheduled before saving.
                        task.setWithTime(true);
                        task.setIsRescheduled(true);
                        save(task, showSaved);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Click(R.id.task_detail_navigate)
    void clickNavigate() {
        if (task != null && task.getPoi() != null) GPSNavigatorController.navigate(task);
    }

    /**
     * A task not yet started is moved to another client.
     */
    void clickCustomer() {
        // The refuse button is visible only for an open task not yet started, so it stands in for
        // that rule here.
        if (task == null || task.checkinTime != null || buttonRefuse.getVisibility() != View.VISIBLE) return;
        PoiSelectActivity_.intent(this).type(PoiSelectActivity.PoiSelectType.EDIT_TASK_POI)
                .startForResult(PoiSelectActivity.REQUEST_EDIT_TASK_POI);
    }

    void clickEmployee() {
        // No guard here: the row is shown only when the task may be reassigned.
        EmployeeSelectActivity_.intent(this).type(EmployeeSelectActivity.EmployeeSelectType.TASK_EMPLOYEE)
                .startForResult(EmployeeSelectActivity.REQUEST_TASK_EMPLOYEE);
    }

    private void switchCompanyCar(boolean isCar) {
        // Ignores a switch event that matches the stored value.
        if (task == null || task.companyCar == isCar) return;
        if (isCar) {
            taskController.enableCompanyCar(task);
        } else {
            taskController.disableCompanyCar(task);
        }
    }

    /**
     * Opens the task screen with a new task for this task's client.
     */
    @Click(R.id.task_new_schedule)
    void scheduleNewTask(View view) {
        if (task == null || task.getPoi() == null) return;
        // Starts the task screen in creation mode for the same client.
        TasksActivity_.intent(this).extraCreateTask(true).extraPoiId(task.getPoi().realmGet$localId()).start();
    }

    @Click(R.id.task_refuse)
    void refuseTask() {
        if (task == null || getActivity() == null) return;
        // The third argument of input, false, keeps an empty reason from being submitted.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.task_detail_refuse_title)
                .input(getString(R.string.task_detail_refuse_reason), null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        task.refuse(input.toString());
                        // A refused task's reminder notification is closed before the save.
                        remindersController.closeNotification(task.localId);
                        save(task, showSaved);
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    @OnActivityResult(PoiSelectActivity.REQUEST_EDIT_TASK_POI)
    void onResult(@OnActivityResult.Extra("poi_id") String poiId,
                  @OnActivityResult.Extra("poi_name") String poiName,
                  @OnActivityResult.Extra("poi_address") String poiAddress) {
        // poiName and poiAddress are not read; the POI is looked up by id, and an unknown id
        // leaves the task as it was.
        if (task == null || poiId == null) return;
        Pois poi = poisController.findById(poiId);
        if (poi == null) return;
        task.setPoi(poi);
        save(task, showSaved);
    }

    @OnActivityResult(EmployeeSelectActivity.REQUEST_TASK_EMPLOYEE)
    void onResult(@OnActivityResult.Extra("employeeId") String employeeId,
                  @OnActivityResult.Extra("employeeName") String employeeName) {
        if (task == null || employeeId == null) return;
        // The task is reassigned by storing the chosen employee's id as its user id.
        task.userId = employeeId;
        save(task, showSaved);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (task == null) return;
        // Returning from the POI editor reloads the task whatever the result code or data.
        if (requestCode == PoiDetailActivity.EDIT_TASK_POI) {
            Task stored = taskController.getTaskByLocalOrRemoteId(taskId);
            if (stored != null) updateUI(stored);
            return;
        }
        // Observation and comment are saved whenever data came back, whatever the result code; the
        // signature needs RESULT_OK.
        if (data == null) return;
        if (requestCode == REQUEST_OBSERVATION) {
            task.setObservation(data.getStringExtra("text"));
            save(task, showSaved);
        } else if (requestCode == REQUEST_COMMENT) {
            task.comments = data.getStringExtra("text");
            save(task, showSaved);
        } else if (requestCode == REQUEST_SIGNATURE && resultCode == Activity.RESULT_OK) {
            // The signature screen stores the bitmap in the cache directory under the returned
            // name; a file that does not decode leaves the task unchanged.
            Bitmap signature = BitmapFactory.decodeFile(new File(getActivity().getCacheDir(), data.getStringExtra(SignActivity.SiGN_BITMAP)).getPath());
            if (signature == null) return;
            task.setSignature(signature);
            task.responsibleSignature = data.getStringExtra(SignActivity.RESPONSIBLE_NAME);
            task.signatureDocument = data.getStringExtra(SignActivity.RESPONSIBLE_ID);
            save(task, showSaved);
            // Asks TaskController to send the service order with the name and email the signature
            // screen returned.
            taskController.sendOS(task.localId, data.getStringExtra(SignActivity.OS_NAME), data.getStringExtra(SignActivity.OS_EMAIL));
        }
    }
}
