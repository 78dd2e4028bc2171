/*
 * Shows one selected day's visits in three swipeable tabs (pending, completed and refused) under a
 * date bar that moves one day at a time. It also lets the user schedule a new visit from a side
 * drawer. At view setup it checks permissions, battery optimization, the access token, sign-in and
 * account validity, in that order, before start() launches tracking, background download jobs,
 * sync, POI and form downloads. The shared `date` calendar drives both the header text and the
 * fragments the pager builds; every change to it goes through updateCalendar, which passes it to
 * taskController. Event-bus subscribers react to sync, journey, connection, update and save events
 * on the main thread, and respond by refreshing the pager, hiding progress or sending the user to
 * the login or blocked screens.
 */
package ge.contele.contelege.tasks;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.datetimepicker.date.DatePickerDialog;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melnykov.fab.FloatingActionButton;

import ge.contele.contelege.Consts;
import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.CheckUpdateController;
import ge.contele.contelege._refactor.controller.ClientController;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.PermissionController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.events.BlockedUserEvent;
import ge.contele.contelege._refactor.events.EnabledButtonSaveTaskEvent;
import ge.contele.contelege._refactor.events.ForceDowloadTasksEvent;
import ge.contele.contelege._refactor.events.ForceSync;
import ge.contele.contelege._refactor.events.HasNewUpdateEvent;
import ge.contele.contelege._refactor.events.JourneyLoadEvent;
import ge.contele.contelege._refactor.events.JourneySetEvent;
import ge.contele.contelege._refactor.events.ParseLoginBackwardCompatibility;
import ge.contele.contelege._refactor.events.ParseLoginBackwardCompatibilityError;
import ge.contele.contelege._refactor.events.PoiLoadEvent;
import ge.contele.contelege._refactor.events.TaskSavedEvent;
import ge.contele.contelege._refactor.job.category.DownloadCategoryJob;
import ge.contele.contelege._refactor.job.employees.DownloadEmployeesJob;
import ge.contele.contelege._refactor.job.refund.DownloadRefundJob;
import ge.contele.contelege._refactor.lib.DateUtils;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege._refactor.modules.Monitoring.Monitoring;
import ge.contele.contelege._refactor.modules.Monitoring.events.ConnectionStatusEvent;
import ge.contele.contelege._refactor.modules.Monitoring.location.LocationService;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;
import ge.contele.contelege._refactor.modules.Rate.RateController;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;
import ge.contele.contelege._refactor.modules.RemoteLog.RemoteLog;
import ge.contele.contelege._refactor.utils.ErrorCallback;
import ge.contele.contelege._refactor.view.StartTaskFragment;
import ge.contele.contelege._refactor.view.permission.PermissionNeededActivity;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.authenticator.AuthService;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.common.SlidingTabLayout;
import ge.contele.contelege.entity.pattern.Pattern;
import ge.contele.contelege.entity.utils.Permissions;
import ge.contele.contelege.entity.view.VisitScreen;
import ge.contele.contelege.extesions.ActivityExtensionForJava;
import ge.contele.contelege.generics.GenericTextInput;
import ge.contele.contelege.interactor.menu.GetMenusInteractor;
import ge.contele.contelege.interactor.menu.MenuInteractor;
import ge.contele.contelege.login.BlockedActivity_;
import ge.contele.contelege.login.LoginActivity_;
import ge.contele.contelege.login.LoginController;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.pois.PoiSelectActivity;
import ge.contele.contelege.pois.PoiSelectActivity_;
import ge.contele.contelege.refunds.RefundBaseActivity;
import ge.contele.contelege.repository.api.menu.GetMenusRepository;
import ge.contele.contelege.services.PubNubService_;
import ge.contele.contelege.tasks.events.TaskSyncErrorEvent;
import ge.contele.contelege.tasks.usecases.ValidateUserAccess;
import ge.contele.contelege.tasks.views.ITasksListView;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

@EActivity(ge.contele.contelege.R.layout.activity_tasks)
public class TasksActivity 
        extends RefundBaseActivity
        implements ITasksListView, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    // Extras
    @Extra("date") Date actualDate;
    /**
     * POI put on the new task when the activity is started with createTask set to true.
     */
    @Extra("extraPoiId") String extraPoiId;
    /**
     * Boxed on purpose: null means no create request came in. True opens the new-task drawer in
     * start(). Both save paths set it to false before createSave, and the TaskSavedEvent handler
     * acts only on false.
     */
    @Extra("createTask") Boolean extraCreateTask;

    @Pref MyPref_ myPref;
    @SystemService AlarmManager alarmManager;

    @Inject
    TaskModel taskModel;

    @Inject
    EventBus eventBus;

    /**
     * One ProgressDialog, created on first use by showProgress and reused by every later progress
     * call.
     */
    private ProgressDialog progress;

    /**
     * Static, so it is shared across instances. It is true only between onStart and onStop.
     */
    public static boolean active = false;
    static boolean initialized;
    /**
     * Assigned to this in start(). The cancel-button and save callbacks reach hideOpenProgress and
     * showCreatingTaskProgress through it, so they rely on start() having run.
     */
    private ITasksListView view;
    private MaterialMenuDrawable materialMenu;
    /**
     * The selected day, normally held at midnight. The pager fragments, header text, date picker
     * and previous/next buttons all read or change this one instance in place.
     */
    Calendar date = Calendar.getInstance();

    private Menu mymenu;

    /**
     * SharedPreferences key for a flag that makes start() upload photos only on its first run.
     */
    private static final String SHARED_PHOTO_UPLOAD_CHECK = "PhotoUploadCheck";

    public TasksPageAdapter pageAdapter;

    /**
     * Set in start() only after the sign-in check passes.
     */
    TaskRepository taskRepository;

    @ViewById(R.id.tasks_pager)
    ViewPager viewPager;

    @ViewById(R.id.tasks_tabs)
    SlidingTabLayout tabs;

    @ViewById(R.id.tasks_view)
    LinearLayout tasksView;

    @ViewById(R.id.fab)
    View fabNewTask;

    @ViewById(R.id.task_calendar_date)
    TextView textviewDate;

    @ViewById(R.id.lostInternetConnection)
    LinearLayout lostInternetConnection;

    @Inject
    TaskController taskController;

    @Inject
    SharedPreferences sharedPref;

    @Inject
    RemindersController reminderController;

    @Inject
    LoginController loginController;

    @Inject
    UserController userController;

    @Inject
    FormController formController;

    @Inject
    RateController rateController;

    @Inject
    RealmBackupRestore realmBackupRestore;

    @Inject
    PermissionController permissionController;

    @Inject
    PoisController poisController;

    @ViewById(R.id.loadingPois)
    LinearLayout loadingPois;

    /**
     * Holds the last update dialog shown by the HasNewUpdateEvent handler.
     */
    MaterialDialog updateVersionDialog;

    @ViewById(R.id.tasks_start_journey_frame)
    FrameLayout startJourneyFrame;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Inject
    CheckUpdateController checkUpdateController;

    @ViewById(R.id.drawer_new_task)
    DrawerLayout drawerNewTaskk;

    @ViewById(R.id.fab_add_new_task)
    FloatingActionButton buttonSaveNewTask;

    /**
     * Kept in a field so its own negative-button callback can dismiss it.
     */
    private MaterialDialog dlgTaskSameTime;
    @Inject
    JobManager jobManager;

    /**
     * Read together with poiName when an observation arrives before any new task exists. Both must
     * be non-empty for the POI to be attached.
     */
    private String poiId;
    private String poiName;

    /**
     * Starts as true and is overwritten by the sticky ConnectionStatusEvent. It gates the manual
     * sync and the offline banner.
     */
    private boolean isConnected = true;

    MaterialDialog dialogIgnoreBatteryOtimization;

    /**
     * Makes showLoadingTasksProgress open the dialog only once until hideOpenProgress resets the
     * flag.
     */
    boolean loadingProgressTaskIsShowing = false;

    /**
     * Picks the fragment for the first tab. Dates are compared as dd-MM-yyyy strings, so time of
     * day is ignored for the today check. For example, with today 15-03-2024 and 14-03-2024
     * selected, the date is before now and its string differs, so a pending list is returned. If
     * 15-03-2024 00:00 is selected, it is also before now, but the strings match, so the else
     * branch runs.
     */
    private Fragment getTheFirstFragment() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String today = df.format(new Date());
        String selected = df.format(date.getTime());
        // Past days always show the plain pending list and never the start-journey fragment.
        if (date.getTime().before(new Date()) && !selected.equals(today)) {
            return TasksFragment_.builder().state(Task.TaskStatus.PENDING).date(date.getTime()).build();
        } else {
            // For today or a future day, the start-journey screen replaces the pending list while
            // the controller still needs an initial point.
            if (taskController.shouldRequestInitialPoint()) {
                return new StartTaskFragment();
            }
            return TasksFragment_.builder().state(Task.TaskStatus.PENDING).date(date.getTime()).build();
        }
    }

    /**
     * Builds a fresh fragment for each tab from the current `date`. Position 0 may be the
     * start-journey screen, 1 is the completed list and 2 is the refused list. Any other position
     * yields null, so getCount and the titles from VisitScreen must stay at three entries.
     */
    public class TasksPageAdapter extends FragmentStatePagerAdapter {
        private Context context;

        public TasksPageAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }
        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return getTheFirstFragment();

                case 1:
                    return TasksFragment_.builder().state(Task.TaskStatus.COMPLETED).date(date.getTime()).build();

                case 2:
                    return TasksFragment_.builder().state(Task.TaskStatus.REFUSED).date(date.getTime()).build();
                default:
                    return null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            // The tab count comes from VisitScreen, while getItem handles only positions 0 to 2.
            return VisitScreen.Companion.getLength();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed by position into VisitScreen's array, so both must list tabs in
            // the same order.
            return VisitScreen.Companion.toArray(context)[position];
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard and rebuild every page on
            // notifyDataSetChanged. Without it, refreshViewPager would leave fragments holding the
            // old date or journey state.
            return POSITION_NONE;
        }
    }
    @AfterInject
    void onInjectDependencies() {
        ((ConteleGEApplication)getApplication()).getComponent().inject(this);
    }

    @AfterViews
    protected void init() {

        // Everything below needs all permissions; without them the user is sent to the permission
        // screen and this activity closes.
        if (permissionController.hasAllPermissions()) {
            // Read later by onResume, so the calendar refresh is skipped when init() redirected
            // instead.
            hasPermission = true;
            // The location-available callback is empty; this call only sets up the client.
            initGoogleApiClient(new BaseActivity.LocationAvailableCallback() {
                @Override
                public void onLocationAvailable() {
                }
            });

            // Battery-optimization exemption exists only from API 23 (M) onward. Older devices
            // skip the prompt.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String packageName = getPackageName();
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    dlgIgnoreBatteryOtimization();
                }
            }

            // a user without access token has to sign in again
            if (UserModel.getCurrentUser() != null && UserModel.getCurrentUser().realmGet$accessToken() == null) {
                // Clears the session before the login screen opens. The return keeps start() from
                // running for this user.
                this.logout();
                LoginActivity_.intent(this).start();
                finish();
                return;
            }

            // Reached only with permissions granted and, when a user exists, a non-null access
            // token.
            start();
        } else  {

            Intent i = new Intent(this,  PermissionNeededActivity.class);
            this.startActivity(i);
            finish();
            return;
        }
    }

    /**
     * Uploads any stored track first, then starts tracking. A JSONException from startTracking is
     * only printed, so start() goes on regardless.
     */
    private void startMonitoring() {
        Monitoring.uploadTrack(this);
        try {
            Monitoring.startTracking(this, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * autoDismiss(false) stops the buttons from closing the dialog, so each callback dismisses it
     * explicitly. Both buttons record a TrackingModel entry, with true on deny and false on allow.
     */
    public void dlgIgnoreBatteryOtimization() {
        dialogIgnoreBatteryOtimization =
                new MaterialDialog.Builder(this).content(Html.fromHtml(getString(R.string.message_battery_optimization)))
                        .title(R.string.title_battery_optimization).cancelable(true).canceledOnTouchOutside(true).autoDismiss(false)
                        .positiveText(R.string.allow).negativeText(R.string.deny)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                new TrackingModel((ConteleGEApplication)getApplicationContext()).add(7, true);
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                            }
                        }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The settings action is set inside the try, so a device without that
                        // screen only skips the launch. The dialog is still dismissed.
                        Intent intent = new Intent();
                        new TrackingModel((ConteleGEApplication)getApplicationContext()).add(7, false);
                        try {
                            intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // no settings screen to open
                        }
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Runs once per view setup, after the permission and token checks. Tabs and the drawer are
     * built before the sign-in check, so a redirect to login still has its views. Monitoring,
     * jobs, sync and downloads run only for a signed-in user.
     */
    void start() {
        view = this;

        // Falls back to a direct instance in case injection left the field null.
        if (checkUpdateController == null) {
            checkUpdateController = new CheckUpdateController((ConteleGEApplication)this.getApplicationContext());
        }

        checkUpdateController.checkUpdate();

        date = Calendar.getInstance();
        // Time fields are dropped so day comparisons and fragment dates refer to midnight.
        date.setTime(DateUtils.startOfDay(date.getTime()));
        // A date passed in by the caller replaces today, also at start of day.
        if (actualDate != null) {
            date.setTime(DateUtils.startOfDay(actualDate));
        }

        setupTabs();
        configNewTaskNavigationDrawer();

        // The navigation drawer is set up only when the menus load successfully. A failure is
        // ignored and leaves the drawer unset.
        new GetMenusInteractor(new GetMenusRepository(this))
                .getMenus(new MenuInteractor.OnGetMenus() {
                    @Override
                    public void onSuccess() {
                        setupNavDrawer();
                    }

                    @Override
                    public void onFailed(@Nullable Throwable error) {

                    }
                });

        // ifUserIsSigned has already opened the login screen and finished this activity when it
        // returns false.
        if(!ifUserIsSigned()){
            return;
        }
        startMonitoring();
        userController.updateVersionIfNeeded();
        taskRepository = TaskRepository.getInstance(this);

        // Validation reports back through a callback. An invalid user is moved to the blocked
        // screen and this activity finishes.
        ValidateUserAccess.validate(new ValidateUserAccess.ValidateCallback() {
            @Override
            public void done(boolean isValid) {
                if (!isValid) {
                    BlockedActivity_.intent(TasksActivity.this).start();
                    finish();
                }
            }
        });

        RemoteLog.init();
        LocationService.startAlarm(this);

        // Refunds, categories and employees download through the job queue, off the main thread.
        jobManager.addJobInBackground(new DownloadRefundJob());
        jobManager.addJobInBackground(new DownloadCategoryJob());
        jobManager.addJobInBackground(new DownloadEmployeesJob());

        // Sync starts first, and updateCalendar then hands the selected day to taskController.
        taskController.initSync();
        updateCalendar();

        // Drops a stale sticky TaskUpdatedEvent so subscribers registering later do not receive it
        // again.
        TaskUpdatedEvent event = EventBus.getDefault().getStickyEvent(TaskUpdatedEvent.class);
        // Better check that an eventType was actually posted before
        if(event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }

        // The PubNub service starts only when no channel is subscribed yet, which avoids a second
        // start.
        if (PubNubService_.pubnub.getSubscribedChannelsArray().length == 0) {
            PubNubService_.intent(this).start();
        }
        isGooglePlayServicesAvailable(this);

        // The flag is written with commit(), which writes synchronously, so the one-time photo
        // upload is already recorded when the next line runs.
        boolean checkPhotoUpload = sharedPref.getBoolean(SHARED_PHOTO_UPLOAD_CHECK, false);
        if (!checkPhotoUpload) {
            taskRepository.uploadPhotos();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(SHARED_PHOTO_UPLOAD_CHECK, true);
            editor.commit();
        }
        formController.downloadFormsModels();

        // ifUserIsSigned just confirmed that both the user and the client exist, so both lookups
        // here return objects.
        String userId = UserModel.getCurrentUser().getUserId();
        String clientId  = ClientModel.getClient().getId();
        poisController.downloadPois(userId, clientId, false);

        if (extraCreateTask!= null) {
            // Opens the drawer first so newTask exists when the extra POI is set on it.
            if (extraCreateTask) {
                clickNewTask();
                setPoiOfNewTask(extraPoiId);
            }
        }
        rateController.showRateApp(this);

        // Shows the schedule button, subject to the client and user permission checks in
        // setVisibilityScheduleButton.
        setVisibilityScheduleButton(false, true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so stopAnimationSync can find the sync item later. It stays null until the menu is
        // created.
        mymenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tasks, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Manual sync: while online, a spinning refresh image replaces the icon. Queued
        // "content_sync" jobs are cancelled so they do not overlap the forced sync. On error the
        // spinner stops and tasks, photos and forms are queued separately instead. Offline, only a
        // toast is shown. Returns true only for the sync item.
        if (id == R.id.menu_tasks_sync) {
            if (isConnected) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ImageView iv = (ImageView) inflater.inflate(R.layout.iv_refresh, null);

                Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate_refresh );
                rotation.setRepeatCount(Animation.INFINITE);
                iv.startAnimation(rotation);
                item.setActionView(iv);
                jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "content_sync");
                taskController.forceSynchronization(this, new ErrorCallback() {
                    @Override
                    public void onError() {
                        stopAnimationSync();
                        taskController.forceDownloadTasksJob();
                        taskController.forceUploadTaskPhotos();
                        formController.downloadFormsModels();
                    }
                }, null, null);
            } else {
                Toast.makeText(this, R.string.synchorization_error_no_internet, Toast.LENGTH_SHORT).show();
            }
            return true;
        } else return false;

    }

    /**
     * Hides the button whenever the client or user is missing or either lacks TASK_SCHEDULE.
     * Otherwise, with checkInitialPoint the button is hidden while an initial point is still
     * required, and without it makeVisible decides. For example, (true, false) with a journey
     * already started gives VISIBLE.
     */
    private void setVisibilityScheduleButton(boolean checkInitialPoint, boolean makeVisible) {
        if (ClientModel.getClient() == null || UserModel.getCurrentUser() == null ||
                !ClientController.checkPermission(Permissions.TASK_SCHEDULE.toString()) ||
                !UserController.checkPermission(Permissions.TASK_SCHEDULE.toString())) {
            fabNewTask.setVisibility(View.GONE);
        } else {
            if (checkInitialPoint) {
                int visibility = taskController.shouldRequestInitialPoint() ? View.GONE : View.VISIBLE;
                fabNewTask.setVisibility(visibility);
            } else {
                if (makeVisible) {
                    fabNewTask.setVisibility(View.VISIBLE);
                } else {
                    fabNewTask.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns true only when Play Services report SUCCESS. For an error the user can resolve,
     * Google's error dialog is shown before returning false.
     */
    public boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if(status != ConnectionResult.SUCCESS) {
            if(googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(activity, status, 2404).show();
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        Realm realm = Realm.getDefaultInstance();
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @UiThread
    @Override
    public void hideOpenProgress() {
        try {
            if (progress != null) {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }
            loadingProgressTaskIsShowing = false;
        } catch (Exception e) {
        }
    }

    @Override
    public void showCreatingTaskProgress() {
        showProgress(getString(R.string.CREATING_TASK), false);
    }

    /**
     * A second call while the dialog is up does not reopen it. Every call, however, schedules two
     * later message changes at Consts.TIME_WAIT_MESSAGE and TIME_WAIT_MESSAGE_2, and each applies
     * only if the dialog is still showing.
     */
    @UiThread
    @Override
    public void showLoadingTasksProgress() {
        if (!loadingProgressTaskIsShowing) {
            showProgress(getString(R.string.loading_tasks), getString(R.string.please_wait), false);
            loadingProgressTaskIsShowing = true;
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (progress != null) {
                    if (progress.isShowing()) {
                        progress.setMessage(getString(R.string.please_wait_more));
                    }
                }
            }
        }, Consts.TIME_WAIT_MESSAGE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (progress != null) {
                    if (progress.isShowing()) {
                        progress.setMessage(getString(R.string.please_wait_more_2));
                    }
                }
            }
        }, Consts.TIME_WAIT_MESSAGE_2);
    }

    public void showProgress(String msg, boolean showCancelButton) {
        showProgress(null, msg, showCancelButton);
    }

    /**
     * Reuses the single dialog. A null title leaves any earlier title in place. The dialog cannot
     * be cancelled by back or touch, so the optional cancel button is the only way to close it.
     * show() is skipped once the activity is finishing, and errors are printed.
     */
    public void showProgress(String title, String msg, boolean showCancelButton) {
        if (progress == null) {
            progress = new ProgressDialog(this);
        }
        progress.setCancelable(false);
        if (title != null) {
            progress.setTitle(title);
        }
        if (showCancelButton) {
            progress.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.DIALOG_CANCEL), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Goes through `view`, which start() sets to this activity.
                    view.hideOpenProgress();
                }
            });
        }
        progress.setMessage(msg);
        try {
            if (!isFinishing())
                progress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskSyncErrorEvent event) {
        hideOpenProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TasksPushEvent event) {
        updateCalendar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JourneySetEvent event) {
        refreshViewPager();
        setVisibilityScheduleButton(true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlockedUserEvent event) {
        if (event.isUser) {
            BlockedActivity_.intent(this).start();
            finish();
        }
        ValidateUserAccess.validate(new ValidateUserAccess.ValidateCallback() {
            @Override
            public void done(boolean isValid) {
                if (!isValid) {
                    BlockedActivity_.intent(TasksActivity.this).start();
                    finish();
                }
            }
        });
        eventBus.removeStickyEvent(event);
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(JourneyLoadEvent e) {
        if (!DateUtils.compareDateIgnoringTime(e.date, date.getTime())) {
            return;
        }
        refreshViewPager();
    }

    @Subscribe(sticky=true, threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionStatusEvent event) {
            isConnected = event.isConnected;
            waitingForConnection();
            tasksView.invalidate();

    }

    @Subscribe(sticky=true, threadMode = ThreadMode.MAIN)
    public void onEvent(HasNewUpdateEvent event) {
        if (!event.isBlock) {
            eventBus.removeStickyEvent(event);
            updateVersionDialog = new MaterialDialog
                    .Builder(this)
                    .title(R.string.update_dialog_title)
                    .content(R.string.update_dialog_content)
                    .positiveText(R.string.yes)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            ActivityExtensionForJava.INSTANCE.openStore(TasksActivity.this, null);
                        }
                    })
                    .negativeText(R.string.no)
                    .show();

        } else {
           updateVersionDialog = new MaterialDialog
                    .Builder(this)
                    .title(R.string.update_dialog_title)
                    .content(R.string.update_dialog_content_block)
                    .positiveText(R.string.update)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            ActivityExtensionForJava.INSTANCE.openStore(TasksActivity.this, null);
                        }
                    })
                    .show();

            updateVersionDialog.setCancelable(false);
            updateVersionDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ForceDowloadTasksEvent event) {
        eventBus.removeStickyEvent(event);
        stopAnimationSync();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ForceSync event) {
        eventBus.removeStickyEvent(event);
        stopAnimationSync();
        taskController.forceDownloadTasksJob();
        taskController.forceUploadTaskPhotos();
        formController.downloadFormsModels();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EnabledButtonSaveTaskEvent event) {
        buttonSaveNewTask.setEnabled(true);
    }

    /**
     * Removes the spinning refresh image so the menu item shows its normal icon again. Only an
     * Error is caught here.
     */
    public void stopAnimationSync() {
        try {
            MenuItem item = mymenu.findItem(R.id.menu_tasks_sync);
            if (null != item.getActionView()) {
                item.getActionView().clearAnimation();
                item.setActionView(null);
            }
        }catch (Error e){
        }
    }

    /**
     * Returns false, after opening login and finishing, when the logged flag is off or the user or
     * client is missing. Separately, an existing user whose account AuthService rejects gets a
     * blocked toast and the same redirect.
     */
    private boolean ifUserIsSigned() {
        boolean result = true;

        User user = UserModel.getCurrentUser();
        Client client = ClientModel.getClient();

        if (!myPref.isLogged().getOr(false) || user == null || client == null) {
            LoginActivity_.intent(this).start();
            finish();
            result = false;
        }


        if (user != null) {
            if(!AuthService.isValidAccount(user)) {
                Toast.makeText(this.getApplication(), getApplicationContext().getResources().getString(R.string.login_blocked), Toast.LENGTH_LONG).show();
                LoginActivity_.intent(this).start();
                finish();
                result = false;
            }
        }

        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ParseLoginBackwardCompatibility event) {
        this.finish();
        TasksActivity_.intent(this).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ParseLoginBackwardCompatibilityError event) {
        LoginActivity_.intent(this).start();
        this.finish();
    }

    private void setupTabs() {
        this.pageAdapter = new TasksPageAdapter(this, getSupportFragmentManager());
        // A limit of 3 keeps all three tabs alive while swiping, so they are rebuilt only on
        // refreshViewPager.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setAdapter(this.pageAdapter);
        this.tabs.setCustomTabView(R.layout.tab, R.id.tab_text);
        this.tabs.setDistributeEvenly(true);
        this.tabs.setSelectedIndicatorColors(getResources().getColor(R.color.colorPrimary));
        this.tabs.setViewPager(this.viewPager);
    }

    /**
     * Refreshes the banner, hands the day to taskController and writes the header as day number
     * plus the upper-cased short month name. For example, 5 March in an English locale gives "5
     * MAR". It also resets the schedule button.
     */
    void updateCalendar() {
        waitingForConnection();
        taskController.setDate(date.getTime());
        String dateString = String.valueOf(date.get(Calendar.DAY_OF_MONTH)) + " " +
                date.getDisplayName(Calendar.MONTH, Calendar.SHORT, Pattern.INSTANCE.getDefaultLocale()).toUpperCase();
        textviewDate.setText(dateString);
        setVisibilityScheduleButton(false, true);
    }
    
    void updateCalendar(Date d) {
        // Replaces the selected day and then runs the common refresh.
        this.date.setTime(d);
        updateCalendar();
    }

    @Click(2131296857)
    public void openCalendar() {
        // Starts from the selected day with seconds and milliseconds cleared. The picker then sets
        // only year, month and day, so the hour and minute of `date`, normally midnight, are kept.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date.getTime());
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);

        DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateCalendar(calendar.getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // commitAllowingStateLoss lets the picker open even after the activity state has been
        // saved, instead of throwing.
        getFragmentManager().beginTransaction().add(datePicker, "datePicker").commitAllowingStateLoss();
    }

    private void refreshViewPager() {
        // Does nothing before setupTabs has made the adapter, for example when events arrive
        // early.
        if (viewPager == null || this.pageAdapter == null) {
            return;
        }
        this.pageAdapter.notifyDataSetChanged();
    }

    @Click(2131296912)
    void clickPrevious() {
        // Calendar.add carries across month and year ends; for example, 1 March minus one day
        // becomes the last day of February.
        date.add(Calendar.DAY_OF_MONTH, -1);
        updateCalendar();
    }

    @Click(2131296911)
    void clickNext() {
        date.add(Calendar.DAY_OF_MONTH, 1);
        updateCalendar();
    }

    @Click(2131296469)
    void clickCancelNewTask() {
        // Closes the new-task drawer without saving.
        closeNewTaskDrawer();
    }

    @Click(2131296629)
    void clickNewTaskClient() {
        // The chosen POI returns through onResult for REQUEST_NEW_TASK_CLIENT.
        PoiSelectActivity_.intent(this).type(PoiSelectActivity.PoiSelectType.NEW_TASK).startForResult(PoiSelectActivity.REQUEST_NEW_TASK_CLIENT);

    }

    @Click(R.id.fab)
    void clickNewTask() {
        // Refreshes the offline banner and re-enables save before opening the drawer with the
        // current time as the default.
        waitingForConnection();
        buttonSaveNewTask.setEnabled(true);
        openNewTaskDrawer(new Date());
    }

    @Click(2131296630)
    void clickNewTaskDate() {
        newTaskCalendar();
    }

    @Click(2131296632)
    void clickNewTaskTime() {
        newTaskTime();
    }

    @Click(2131296734)
    void clickRemoveTaskTime() {
        removeTaskTime();
    }

    @Click(R.id.fab_add_new_task)
    void clickSaveNewTask() {
        // Disabled at once so repeated taps cannot create duplicates. The dialog's negative button
        // and EnabledButtonSaveTaskEvent turn it back on.
        buttonSaveNewTask.setEnabled(false);
        if (clickToSaveNewTask()) {
            // Looks for a task already at the same time. If one exists, the user must confirm
            // before a second one is created there.
            final Task task = taskController.getTaskByTime(newTask.getTime());
            if(task != null) {
                dlgTaskSameTime = new MaterialDialog.Builder(this)
                        .title(R.string.title_dlg_same_task)
                        .content(task.getPoiName())
                        .positiveText(R.string.positive_text_dlg_same_task)
                        .negativeText(R.string.negative_text_dlg_same_task)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                view.showCreatingTaskProgress();
                                // Setting false marks this save as started here, so the
                                // TaskSavedEvent handler will close the drawer.
                                extraCreateTask = false;
                                taskController.createSave(newTask);
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dlgTaskSameTime.dismiss();
                                buttonSaveNewTask.setEnabled(true);
                            }
                        })
                        .show();
            } else {
                view.showCreatingTaskProgress();
                extraCreateTask = false;
                taskController.createSave(newTask);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskSavedEvent e) {
        try {
            if (extraCreateTask != null) {
                if (!extraCreateTask) {
                    finishTaskSaveUI();
                    updateCalendar();
                    this.view.hideOpenProgress();
                }
            }
        } catch(Error error) {
        }
    }

    @UiThread
    void finishTaskSaveUI() {
        this.view.hideOpenProgress();
        closeNewTaskDrawer();
    }

    @Click(2131296631)
    void clickNewTaskObservation() {
        openNewTaskObservation();
    }

    @OnActivityResult(GenericTextInput.REQUEST_GENERIC_INPUT)
    public void onResult(@OnActivityResult.Extra("text") String text) {
        if (newTask == null) {
            newTask = taskController.createTask();
            newTask.userId = UserModel.getCurrentUser().getUserId();
            if ((poiId != null && !poiId.equals("")) && (poiName != null && !poiName.equals(""))) {
                Pois poi = poisController.findById(poiId);
                try {
                    newTask.setPoi(poi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        newTask.setObservation(text);
        updateNewTaskUi();
    }

    @OnActivityResult(PoiSelectActivity.REQUEST_NEW_TASK_CLIENT)
    public void onResult(@OnActivityResult.Extra("poi_id") String id, @OnActivityResult.Extra("poi_name") String name) {
        // A cancelled selection returns null extras, and the draft then stays unchanged.
        if (id != null && name != null) {
            setPoiOfNewTask(id);
        }
    }

    /**
     * Creates the draft task for the current user if none exists, then attaches the POI found by
     * id. An exception from setPoi is printed and the UI still refreshes.
     */
    private void setPoiOfNewTask(String id) {
        Pois poi = poisController.findById(id);
        if (newTask == null) {
            newTask = taskController.createTask();
            newTask.userId = UserModel.getCurrentUser().getUserId();
        }

        try {
            newTask.setPoi(poi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateNewTaskUi();
    }


    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
        // Also unregisters the local POI-sync receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hasPermission is set only when init() passed the permission check, so a redirected
        // instance skips the refresh.
        if (hasPermission) {
            updateCalendar();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open new-task drawer first. The activity finishes only when
        // closeNewTaskDrawer reports false.
        if (!closeNewTaskDrawer()) {
            finish();
        }
    }

    @UiThread
    void dismissGetCloud(boolean error) {
        if (error) {
            view.hideOpenProgress();
        } else {
            Toast.makeText(this, getApplicationContext().getResources().getString(R.string.sync_completed), Toast.LENGTH_LONG).show();
        }
    }

    @UiThread
    void toastTryAgain() {
        Toast.makeText(this, getApplicationContext().getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
    }

    /**
     * Becomes true in init() once all permissions are granted.
     */
    private boolean hasPermission = false;

    @Override
    public void onConnected(@android.support.annotation.Nullable final Bundle bundle) {
        // Do nothing
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Do nothing
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Do nothing
    }

    /**
     * Returns early before the views are bound. Otherwise the banner follows isConnected.
     */
    public void waitingForConnection() {
        if (lostInternetConnection == null) {
            return;
        }
        if (isConnected) {
            lostInternetConnection.setVisibility(View.GONE);
        } else {
            lostInternetConnection.setVisibility(View.VISIBLE);
        }
    }

    private void closeSyncingPois() {
        loadingPois.setVisibility(View.GONE);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PoiLoadEvent event) {
        if (!event.loading) {
            closeSyncingPois();
        }
    }

    /**
     * Handles local broadcasts with "model" and "action" extras. Only messages for the Pois class
     * are used, and both "download" and "upload" hide the POI loading bar.
     */
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String model = intent.getStringExtra("model");
            String action = intent.getStringExtra("action");
            intent.getStringExtra("status");
            if (model.equals(Pois.class.getName())) {
                if (action.equals("download")) {
                    closeSyncingPois();
                } else if (action.equals("upload")) {
                    closeSyncingPois();
                }
            }
        }
    };

}
