/*
 * Shared base for the app's screens: it wires a toolbar and a navigation drawer, keeps device
 * location settings on through one process-wide Google API client, and runs the backup and logout
 * flows. A backup forces a sync, base64-encodes pending task and refund photos into Realm, uploads
 * a Realm backup, then clears local data if nothing awaits sync, and clears queued jobs. A second
 * drawer edits the static newTask through date and time pickers, and clickToSaveNewTask validates
 * it. A static count of started activities starts the raw location controller on the first start
 * and stops it when none remain.
 */
package ge.contele.contelege.common;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Places;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.events.EnabledButtonSaveTaskEvent;
import ge.contele.contelege._refactor.events.GPSProviderDisabledEvent;
import ge.contele.contelege._refactor.job.tracking.UploadTrackingsJob;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.PersonalMenuItemModel;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege._refactor.modules.Monitoring.RawLocationController;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;
import ge.contele.contelege._refactor.utils.ErrorCallback;
import ge.contele.contelege._refactor.utils.ProgressCallback;
import ge.contele.contelege._refactor.utils.SuccessCallback;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.ModelForm;
import ge.contele.contelege._refactor.vo.Option;
import ge.contele.contelege._refactor.vo.PersonalMenuItem;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.Question;
import ge.contele.contelege._refactor.vo.Refund;
import ge.contele.contelege._refactor.vo.RefundPhoto;
import ge.contele.contelege._refactor.vo.Session;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.domain_layer.use_cases.LogoutUseCase;
import ge.contele.contelege.generics.GenericTextInput;
import ge.contele.contelege.generics.GenericTextInput_;
import ge.contele.contelege.login.LoginActivity_;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.newmodels.TaskDB;
import ge.contele.contelege.newmodels.TaskPhotoDB;
import ge.contele.contelege.permissions.PermissionManager;
import ge.contele.contelege.pois.PoiSelectActivity;
import ge.contele.contelege.pois.PoiSelectActivity_;
import ge.contele.contelege.refunds.RefundBaseActivity;
import ge.contele.contelege.refunds.RefundListActivity_;
import ge.contele.contelege.repository.image.GetQualityImageRepository;
import ge.contele.contelege.tasks.TaskRepository;
import ge.contele.contelege.tasks.TasksActivity_;
import ge.contele.contelege.ui.screen.refund.RefundAddActivity;
import ge.contele.contelege.ui.screen.webview.WebViewActivity;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


@EActivity
public class BaseActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static Runnable logoutRun;
    /**
     * Passed to startResolutionForResult and matched in onActivityResult; any other request sent
     * with this code would also clear isLocationRequestOpen and, when cancelled, rerun the
     * settings check.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 2131;

    @Inject
    Context context;

    /**
     * Used here only by clearDataDb, to write the PoisDownloaded flag back to false.
     */
    @Inject
    transient SharedPreferences sharedPref;

    @Inject
    PoisController poisController;

    @Inject
    public UserModel userModel;

    /**
     * Uploads the Realm backup in backupS3 and reports state, progress and errors through the
     * TransferListener given to it.
     */
    @Inject
    RealmBackupRestore realmBackupRestore;

    @Inject
    RefundModel refundModel;

    @Inject
    EventBus eventBus;

    /**
     * Holds queued background jobs: backup completion clears it, logout queues an upload job, and
     * the logout dialog cancels jobs tagged content_sync.
     */
    @Inject
    JobManager jobManager;

    /**
     * Supplies sync state (isNeedSync and the pending-items text), forced synchronization and
     * creation of new Task objects.
     */
    @Inject
    TaskController taskController;

    /**
     * These view fields are bound after the layout is set and stay null in layouts that lack the
     * id, so several methods check them before use.
     */
    @ViewById(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @ViewById(R.id.left_drawer)
    public ListView drawerList;

    @ViewById(R.id.drawerContainer)
    public RelativeLayout drawerContainer;
    /**
     * Second drawer holding the new-task form; configNewTaskNavigationDrawer locks it closed for
     * gestures, so it opens only through openDrawer.
     */
    @ViewById(R.id.drawer_new_task)
    public DrawerLayout drawerNewTaskk;

    @ViewById(R.id.navigation_view_new_task)
    public View navigationViewNewTask;
    @ViewById(R.id.new_task_date)
    public EditText editNewTaskDate;
    @ViewById(R.id.new_task_time)
    public EditText editNewTaskTime;
    @ViewById(R.id.new_task_observation)
    public EditText editNewTaskObservation;
    @ViewById(R.id.new_task_client)
    public EditText editNewTaskClient;


    @ViewById(R.id.version)
    public TextView txtVersion;
    @ViewById(R.id.backup)
    public Button buttonBackup;

    private Toolbar toolbar;

    private MaterialMenuDrawable materialMenu;

    /**
     * Written by both the main drawer listener and the new-task drawer listener, so it follows
     * whichever drawer opened or closed last; onRestoreInstanceState also sets it from the saved
     * new-task flag.
     */
    public boolean isDrawerOpened;

    /**
     * Static, so the task being edited survives activity recreation within the process and is
     * shared by every BaseActivity. Null means no task is being edited, and the picker, time and
     * observation methods then return at once.
     */
    public static Task newTask;
    /**
     * poiId and poiName are read by clickToSaveNewTask when it has to create newTask itself; both
     * must be non-null and non-empty for a POI to be attached.
     */
    public String observation, poiName, poiId;
    private MaterialDialog dlg;

    /**
     * Static count of started instances across all subclasses. Android starts the next activity
     * before stopping the previous one, so going from A to B moves the count 1 to 2 to 1 and the
     * location controller keeps running; only leaving the app brings it to 0.
     */
    public static int activityCount;

    private final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Result dialog of the last upload, built in the backup listener; its button handler sets it
     * back to null.
     */
    MaterialDialog dialogS3;

    @Pref
    public MyPref_ mPref;
    /**
     * Set while the system location-settings dialog is showing, so a second check does not open
     * another one; onActivityResult clears it.
     */
    private boolean isLocationRequestOpen;

    /**
     * Static and built once per process with the application context.
     */
    public static GoogleApiClient mGoogleApiClient;

    public TaskRepository newTaskRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start runs the settings check; a recreation with saved state, such as after
        // rotation, skips it.
        boolean isNewActivity = savedInstanceState == null;
        Log.d(TAG, String.format("isNewActivity %b", isNewActivity));

        if(isNewActivity) {
            initGoogleApiClient(null);
        }

    }

    @AfterInject
    public void inject() {
        ((ConteleGEApplication) getApplication()).getComponent().inject(this);
    }

    /**
     * Runs once the views are bound: the toolbar is found and set as action bar before
     * setupNavDrawer, which reads it to install the drawer toggle.
     */
    @AfterViews
    public void setupToolbar() {
        // gets the toolbar
        getToolbar();
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_drawer); // aqui seta a imagem do hambúrguer
            toolbar.setTitleTextColor(Color.WHITE);
            // Placeholder listener; setupNavDrawer replaces it with the drawer toggle when the
            // layout has a drawer, otherwise tapping the icon does nothing.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
        setupNavDrawer();
    }

    /**
     * Caches the first lookup; returns null when the current layout has no toolbar view, and later
     * calls then look it up again.
     */
    protected Toolbar getToolbar() {
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(br.com.contelege.R.id.toolbar);
        }
        return toolbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_CHECK_SETTINGS) {
            Log.v(TAG, "Activity Result of Location");
            Log.d(TAG,String.format("ResultCode %d",resultCode));
            // Cleared before the re-check below, otherwise the RESOLUTION_REQUIRED branch would
            // return without showing the dialog.
            isLocationRequestOpen = false;
        }

            if (requestCode == REQUEST_CHECK_SETTINGS) {
                // A refusal reruns the settings check, which asks again: cancel, check,
                // RESOLUTION_REQUIRED, dialog. Any other result code stops here.
                if (resultCode == RESULT_CANCELED) {
                    initGoogleApiClient(null);
                }
                Log.d(TAG,String.format("ResultCode %d",resultCode));
            }

    }

    /**
     * Locks the new-task drawer against swipes while still allowing openDrawer and closeDrawer
     * calls, and keeps isDrawerOpened in step with its open and close events.
     */
    public void configNewTaskNavigationDrawer() {

        if (drawerNewTaskk == null) {
            drawerNewTaskk = (DrawerLayout) findViewById(R.id.drawer_new_task);
        }

        if (drawerNewTaskk != null) {
            drawerNewTaskk.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerNewTaskk.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    isDrawerOpened = true;

                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    isDrawerOpened = false;

                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });

        }
    }

    /**
     * Builds the shared client if needed, then asks the platform whether current settings meet a
     * high-accuracy request. The callback is run only when they already do; when the user must
     * change them, the system dialog opens instead and the callback is not run.
     */
    public void initGoogleApiClient(LocationAvailableCallback callback) {

        // Built once per process on the application context and kept in the static field, so later
        // calls and other activities reuse it; only the activity that builds it is registered for
        // its connection callbacks.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                    .addApi(LocationServices.API)
                    .addApi(Places.GEO_DATA_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();

            mGoogleApiClient.connect();
        }

        // Intervals are in milliseconds: 30 * 1000 = 30000 (30 s) between updates, at fastest 5 *
        // 1000 = 5000 (5 s).
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(30 * 1000)
                .setFastestInterval(5 * 1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        // Asks for the settings dialog to be shown without a never option.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                // Status codes other than these two, such as settings that cannot be changed, are
                // ignored and the callback is not run.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        if (callback != null) {
                            callback.onLocationAvailable();
                        }
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        // Stops a second dialog while one is open, for example when the GPS event
                        // and onActivityResult both trigger a check.
                        if (isLocationRequestOpen) return;

                        isLocationRequestOpen = true;

                        try {
                            // Opens the system dialog; its outcome arrives in onActivityResult
                            // with REQUEST_CHECK_SETTINGS.
                            status.startResolutionForResult(BaseActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }

    /**
     * Connection events are not acted on; the settings check works from its PendingResult alone.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * The static client outlives activities; removing this activity's callbacks stops the client
     * from calling into it after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
        }
        super.onDestroy();
    }

    /**
     * Builds the drawer from personal menu items, which get code -1 and carry their URL in value,
     * followed by fixed items with codes 0 to 5 that index the string array. Clicks dispatch on
     * the code, not the row: with two personal items and refunds not allowed, rows 0 and 1 are
     * personal, row 2 is code 0, row 3 code 1, row 4 code 4 and row 5 code 5.
     */
    public void setupNavDrawer() {

        // Either may be null; then the refund entries are left out.
        User currentUser = UserModel.getCurrentUser();
        Client client = ClientModel.getClient();

        // Layouts without a main drawer return here, leaving the toolbar with the placeholder
        // listener.
        if (drawerLayout == null) {
            return;
        }
        // nav drawer item titles from resources
        String[] itensDrawer = getResources().getStringArray(R.array.navigation_drawer_items_array);
        List<ObjectDrawerItem> navDrawerItems = new ArrayList<>();

        List<PersonalMenuItem> menus = PersonalMenuItemModel.getMenus();

        if (menus != null) {
            for (PersonalMenuItem item : menus) {
                navDrawerItems.add(new ObjectDrawerItem(R.drawable.ic_action_drawer_menu_item, item.realmGet$name(), -1, item.realmGet$value()));
            }
        }

        //0
        navDrawerItems.add(new ObjectDrawerItem(R.drawable.ic_action_drawer_new_tasks, itensDrawer[0], 0, ""));
        //1
        navDrawerItems.add(new ObjectDrawerItem(R.drawable.ic_action_drawer_pois, itensDrawer[1], 1, ""));

        //2
        if (currentUser != null && client != null) {
            // The two refund entries, codes 2 and 3, appear only when both the user and the client
            // allow loose refunds.
            if (currentUser.realmGet$allowLooseRefunds() && client.realmGet$allowLooseRefunds()) { //PERMISSAO PARA REFUNDS (SOLTAS)

                navDrawerItems.add(new ObjectDrawerItem(R.drawable.ic_plus, itensDrawer[2], 2, ""));
                //3
                navDrawerItems.add(new ObjectDrawerItem(R.drawable.ic_action_drawer_refunds, itensDrawer[3], 3, ""));
            }
        }

        //4
        navDrawerItems.add(new ObjectDrawerItem(R.drawable.ic_lightbulb_outline_white_24dp, itensDrawer[4], 4, ""));

        //5
        navDrawerItems.add(new ObjectDrawerItem(R.drawable.ic_action_drawer_logout, itensDrawer[5], 5, ""));

        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this,
                R.layout.item_drawer_row, navDrawerItems);
        drawerList.setAdapter(adapter);

        drawerList.setSelector(R.drawable.selector_main);

        drawerList.setOnItemClickListener(new BaseActivity.DrawerItemClickListener());

        // Replaces the placeholder listener. materialMenu is assigned further down but read only
        // on click, so it is set by then.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    materialMenu.animateIconState(MaterialMenuDrawable.IconState.BURGER, true);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                    materialMenu.animateIconState(MaterialMenuDrawable.IconState.ARROW, true);
                }

            }
        });

        // setDrawerListener keeps a single listener, so this one replaces any set before on the
        // main drawer.
        drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The drawable takes offsets from 0 to 2: opening from closed sends slideOffset 0
                // to 1 and the offset 0 to 1, while closing from open sends slideOffset 1 to 0 and
                // the offset 1 to 2.
                materialMenu.setTransformationOffset(
                        MaterialMenuDrawable.AnimationState.BURGER_ARROW,
                        isDrawerOpened ? 2 - slideOffset : slideOffset
                );
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerOpened = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerOpened = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // On idle the icon snaps to the state matching isDrawerOpened, correcting any
                // partial animation.
                if (newState == DrawerLayout.STATE_IDLE) {
                    if (isDrawerOpened)
                        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
                    else
                        materialMenu.setIconState(MaterialMenuDrawable.IconState.BURGER);
                }
            }
        });

        // Created after the listeners that use it, which is fine because they read it only in
        // callbacks.
        materialMenu = new MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        toolbar.setNavigationIcon(materialMenu);
        materialMenu.setNeverDrawTouch(true);

        txtVersion.setText(getString(R.string.version) + "4.7.6");
        txtVersion.setClickable(false);
        // Backup asks for confirmation, forces a sync, and calls makeBackup whether the sync
        // succeeds or fails.
        buttonBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(BaseActivity.this)
                        .positiveText(getString(R.string.ok))
                        .negativeText(getString(R.string.cancel))
                        .title(getString(R.string.dlg_backup_title))
                        .content(getString(R.string.dlg_backup_content))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                taskController.forceSynchronization(BaseActivity.this, new ErrorCallback() {
                                    @Override
                                    public void onError() {
                                        makeBackup();
                                    }
                                }, new SuccessCallback() {
                                    @Override
                                    public void onSucess() {
                                        makeBackup();
                                    }
                                }, null);
                            }
                        }).build().show();


            }
        });
    }

    /**
     * Before upload, each pending task photo and refund photo that has a file path but no stored
     * base64 text is read from disk, JPEG-compressed at the configured quality, base64-encoded and
     * written back to Realm; then backupS3 uploads with its own dialogs. Photos whose file does
     * not decode, or that throw during encoding or the write, are skipped and the loop moves on.
     */
    public void makeBackup() {

        // Both lists must be non-null, since size() is called on them below.
        final List<TaskPhotoDB> unsavedPhotos = TaskRepository.getInstance(BaseActivity.this).getUnsavedPhotos();
        final List<RefundPhoto> dirtyPhotosRefund = refundModel.getDirtyPhotosRefund();

        GetQualityImageRepository qualityImageRepository = new GetQualityImageRepository();
        int compressQuality = qualityImageRepository.getQuality();

        if (unsavedPhotos.size() > 0) {
            for (final TaskPhotoDB photo : unsavedPhotos) {
                // Photos that already hold content are left as they are, so repeated backups do
                // not encode them again.
                if (photo.realmGet$content() == null) {
                    if (photo.realmGet$path() != null) {

                        // decodeFile returns null for a missing or unreadable file, and the bmp
                        // check below then skips the photo.
                        Bitmap bmp = BitmapFactory.decodeFile(photo.realmGet$path());
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();

                        if (bmp != null) {
                            try {
                                bmp.compress(Bitmap.CompressFormat.JPEG, compressQuality, stream);
                                photo.realmSet$content(Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));
                                // Each photo is written in its own transaction on a fresh Realm
                                // instance, closed in finally even if the write throws.
                                Realm photoRealm = Realm.getDefaultInstance();
                                try {
                                    photoRealm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            realm.copyToRealmOrUpdate(photo);
                                        }
                                    });
                                } finally {
                                    photoRealm.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
        }

        if (dirtyPhotosRefund.size() > 0) {
            for (final RefundPhoto refundPhoto : dirtyPhotosRefund) {
                // Same steps as the task-photo loop, using base64 as the stored field.
                if (refundPhoto.realmGet$base64() == null) {
                    if (refundPhoto.realmGet$path() != null) {
                        Bitmap bmp = BitmapFactory.decodeFile(refundPhoto.realmGet$path());
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();

                        if (bmp != null) {

                            try {
                                bmp.compress(Bitmap.CompressFormat.JPEG, compressQuality, stream);
                                refundPhoto.realmSet$base64(Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));

                                Realm refundRealm = Realm.getDefaultInstance();
                                try {
                                    refundRealm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            realm.copyToRealmOrUpdate(refundPhoto);
                                        }
                                    });
                                } finally {
                                    refundRealm.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // Null callbacks make backupS3 show its own progress and result dialogs and, on success,
        // clear data and open the task list.
        backupS3(null, null, null);

    }

    /**
     * Uploads a Realm backup named from the current time and username. Each callback that is null
     * is replaced by the built-in behaviour: a progress dialog, a result dialog that clears data
     * and opens the task list, or an error dialog. A given callback is used instead of that
     * behaviour.
     */
    public void backupS3(ErrorCallback errorCallback, SuccessCallback successCallback, ProgressCallback progressCallback) {
        User currentUser = UserModel.getCurrentUser();
        // Without a logged-in user the name has no suffix.
        String sufixUsuario = currentUser != null ? "_" + currentUser.realmGet$username() : "";

        // Single pattern letters give unpadded fields, in year-month-day-hour-minute-second order,
        // using the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("y-M-d-H-m-s");
        String currentDateandTime = sdf.format(Calendar.getInstance().getTime());

        String nomeArquivoBackup = currentDateandTime + sufixUsuario;

        realmBackupRestore.backup(nomeArquivoBackup, new TransferListener() {

            // Per-upload progress dialog, built on the first progress event and dismissed on
            // completion or error.
            MaterialDialog dialogBackup;

            @Override
            public void onStateChanged(int id, TransferState state) {

                if (TransferState.COMPLETED.equals(state)) {
                    if (dialogBackup != null && dialogBackup.isShowing())
                        dialogBackup.dismiss();

                    // The default path clears data only after the user taps the dialog button;
                    // with a success callback, data is cleared first and the callback then runs.
                    if (successCallback == null) {
                        dialogS3 = new MaterialDialog.Builder(BaseActivity.this)
                                .title(getString(R.string.dlg_s3_title))
                                .content(getString(R.string.dlg_s3_content))
                                .positiveText(getString(R.string.dlg_s3_btn_ok))
                                .onAny(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialogS3 = null;
                                        clearDataDb();
                                        TasksActivity_.intent(BaseActivity.this).start();
                                        // The task list is started before this screen finishes, so
                                        // the user lands on it and not on the screen underneath.
                                        finish();
                                    }
                                })
                                .show();
                    } else {
                        clearDataDb();

                        successCallback.onSucess();
                    }
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // Built only when no progress callback was given. If its button set it back to
                // null, the next event builds a new one.
                if (dialogBackup == null && progressCallback == null) {

                    dialogBackup = new MaterialDialog.Builder(BaseActivity.this)
                            .title(getString(R.string.dlg_backup_title))
                            .content(getString(R.string.dlg_backup_wait))
                            .progress(false, Long.valueOf(bytesTotal).intValue(), true)
                            .cancelable(false)
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialogBackup = null;
                                }
                            }).show();
                }

                if (progressCallback == null) {
                    dialogBackup.setProgress(Long.valueOf(bytesCurrent).intValue());
                } else {


                    // Integer percent: 512 of 2048 bytes gives 512 * 100 / 2048 = 25. bytesTotal
                    // must be above zero here, since long division by zero throws.
                    int percent = (int) (bytesCurrent * 100 / bytesTotal);

                    String percentual = String.format("%s %s", getString(R.string.title_message_backup), percent);
                    progressCallback.onProgress(percentual);

                }
            }

            @Override
            public void onError(int id, Exception ex) {

                if (dialogBackup != null && dialogBackup.isShowing())
                    dialogBackup.dismiss();

                // Without an error callback the exception text is shown to the user in a dialog.
                if (errorCallback == null) {
                    dialogS3 = new MaterialDialog.Builder(BaseActivity.this)
                            .title("Houve um erro")
                            .content("->" + ex.toString())
                            .positiveText("OK, informei o suporte Exemplo")
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialogS3 = null;
                                }
                            })
                            .show();
                } else {
                    errorCallback.onError();
                }
            }
        });
    }

    /**
     * Local data is deleted only when nothing is waiting to sync, so unsynced tasks and refunds
     * are kept; queued jobs are cleared in either case.
     */
    private void clearDataDb() {

        boolean needSync = taskController.isNeedSync();
        if (!needSync) {

            Realm clearRealm = Realm.getDefaultInstance();
            try {
                // All ten classes are deleted in one transaction, so on an exception
                // executeTransaction cancels and none of them are removed.
                clearRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(TaskDB.class);
                        realm.delete(TaskPhotoDB.class);
                        realm.delete(Refund.class);
                        realm.delete(RefundPhoto.class);
                        realm.delete(Pois.class);
                        realm.delete(Form.class);
                        realm.delete(ModelForm.class);
                        realm.delete(Session.class);
                        realm.delete(Question.class);
                        realm.delete(Option.class);
                    }
                });
            } finally {
                clearRealm.close();
            }

            // commit writes the preference before returning.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("PoisDownloaded", false);
            editor.commit();
        }

        // jobManager.clear runs on an AsyncTask thread, off the calling thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                jobManager.clear();
            }
        });


    }

    /**
     * Dispatches on the item code set in setupNavDrawer. Codes 0, 1 and 3 only close the drawer
     * when this screen already is the target. Paths that return early skip the closeDrawer call at
     * the end.
     */
    private void selectItem(int position, String name, String value) {

        switch (position) {
            case -1:
                // Personal items open their URL in the in-app web view.
                openPersonalMenuItem(name, value);
                break;
            case 0: //NOVA TAREFA
                if (getClass().equals(TasksActivity_.class)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                } else {
                    TasksActivity_.intent(BaseActivity.this).start();
                    // Only the task-list entry finishes the current screen; the POI and
                    // refund-list entries keep it on the back stack.
                    finish();
                }
                break;
            case 1: // PDVs
                if (getClass().equals(PoiSelectActivity_.class)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                } else {
                    PoiSelectActivity_.intent(BaseActivity.this).type(PoiSelectActivity.PoiSelectType.CRUD).start();
                }
                break;

            case 2: //NOVO REFUND

                // New refund works only from screens that extend RefundBaseActivity; elsewhere a
                // toast is shown and the drawer stays open.
                if (!(this instanceof RefundBaseActivity)) {
                    Toast.makeText(this, getApplicationContext().getResources().getString(R.string.precisa_herdar_refundbaseactivity), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    startActivity(new Intent(this, RefundAddActivity.class));
                }

                break;
            case 3: //REFUND PENDENTES

                if (getClass().equals(RefundListActivity_.class)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                } else {
                    RefundListActivity_.intent(BaseActivity.this).start();
                }

                break;
            case 4:
                registerYourIdea();
                break;
            case 5: //LOGOUT

                // With unsynced data the user is asked first, and logout happens through the
                // dialog.
                if (taskController.isNeedSync()) {
                    dlgSyncBeforeLogout();
                    return;
                }

                // The login screen is started right after logout() is called, without waiting for
                // a result from it.
                logout();

                LoginActivity_.intent(this).start();
                finish();

                break;
        }

        drawerLayout.closeDrawer(drawerContainer);
    }

    /**
     * Warns that items are not yet synced, listing them in the message. Sync runs the forced
     * synchronization and uploads a backup if it fails. Log out discards nothing here: it logs out
     * and opens the login screen.
     */
    public void dlgSyncBeforeLogout() {


        String textDlgMessage = getString(R.string.content_dlg_logout);
        // A plain text replace, not a format call: every literal %s in the resource becomes the
        // pending-items text.
        textDlgMessage = textDlgMessage.replace("%s", taskController.messageItensPendenceSync());


        // The message is parsed as HTML, so the resource and pending text may carry markup.
        dlg = new MaterialDialog.Builder(this)
                .title(R.string.title_dlg_logout)
                .content(Html.fromHtml(textDlgMessage))
                .positiveText(R.string.ok)
                .negativeText(R.string.button_negative_dlg_logout)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // Queued jobs tagged content_sync are cancelled in the background before
                        // the forced synchronization starts.
                        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "content_sync");

                        // Only failure has a handler here: it uploads a backup with the default
                        // dialogs. No success callback is passed.
                        taskController.forceSynchronization(BaseActivity.this, new ErrorCallback() {
                            @Override
                            public void onError() {
                                backupS3(null, null, null);
                            }
                        }, null, null);


                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        logout();
                        LoginActivity_.intent(BaseActivity.this).start();
                        finish();
                    }
                })
                .show();

    }

    /**
     * Records a tracking event, queues an upload of trackings, then runs the logout use case. An
     * exception in any step skips the steps after it and is not reported.
     */
    @Background
    public void logout() {
        try {

            TrackingModel trackingModel = new TrackingModel((ConteleGEApplication) context.getApplicationContext());
            // The arguments 6 and false are passed to TrackingModel.add as they stand.
            trackingModel.add(6, false);
            jobManager.addJobInBackground(new UploadTrackingsJob());

            LogoutUseCase.logout(getApplication());

        } catch (Exception ex) {
        }
    }

    /**
     * Opens the idea form in whatever app handles ACTION_VIEW for its URL, usually a browser.
     */
    public void registerYourIdea() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://docs.google.com/forms/d/e/FORM_ID/viewform"));
        startActivity(browserIntent);
    }

    /**
     * WebViewActivity receives the menu item's value under "url" and its name under "title".
     */
    public void openPersonalMenuItem(String name, String value) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", value);
        intent.putExtra("title", name);
        startActivity(intent);
    }

    /* The click listener for ListView in the navigation drawer */
    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Reads the item code from the row's object, because row positions shift with the
            // number of personal menu items.
            ObjectDrawerItem item = (ObjectDrawerItem) parent.getItemAtPosition(position);

            selectItem(item.item, item.name, item.value);

        }
    }

    // Class ArrayAdapter for drawer items
    public class DrawerItemCustomAdapter extends ArrayAdapter<ObjectDrawerItem> {

        /**
         * mContext must be an Activity, since getView casts it to get a layout inflater.
         */
        Context mContext;
        int layoutResourceId;
        List<ObjectDrawerItem> data = new ArrayList<>();

        public DrawerItemCustomAdapter(Context context, int layoutResourceId,
                                       List<ObjectDrawerItem> objects) {
            super(context, layoutResourceId, objects);
            this.layoutResourceId = layoutResourceId;
            this.mContext = context;
            this.data = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a new row on each call and binds only the icon and name; the code and value
            // stay on the item object for the click listener.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            View listItem = inflater.inflate(layoutResourceId, parent, false);

            ImageView imageViewIcon = (ImageView) listItem.findViewById(R.id.imageViewIcon);
            TextView textViewName = (TextView) listItem.findViewById(R.id.textViewName);

            ObjectDrawerItem folder = data.get(position);

            imageViewIcon.setImageResource(folder.icon);
            textViewName.setText(folder.name);

            return listItem;
        }

    }

    /**
     * Sticky, so an event posted before this subscriber registers is still delivered. Removing it
     * means the next subscriber to register does not receive it again, and the settings check then
     * prompts the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky=true)
    public void onEvent(GPSProviderDisabledEvent event) {

        Log.v(TAG, "GPSProviderDIsabled Event Received");
        eventBus.removeStickyEvent(event);
        initGoogleApiClient(null);

    }

    /**
     * The 0 to 1 step is counted as the app starting.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (activityCount == 0) {
            appStarted();
        }

        activityCount++;
    }

    /**
     * Below 1 means no BaseActivity is started, which is counted as the app going to background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        activityCount--;
        if (activityCount < 1) {
            appIsInBackground();
        }
    }

    void appStarted() {
        //Code placed here will run on app launch
         RawLocationController.getInstance(getApplicationContext()).start();
    }

    /**
     * Forwards only the request code and results to PermissionManager; super is not called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.onRequestPermissionsResult(requestCode, grantResults);
    }

    void appIsInBackground() {
        //Code here will execute when app is closed or when user is in another app
        Log.i("AppBackground", "App was in background");
       RawLocationController.getInstance(getApplicationContext()).stop();
    }

    /**
     * Starts a new task at the given time, cut to the minute, assigned to and created by the
     * current user, with a time set. It then opens the new-task drawer and fills its fields. If no
     * user is logged in, getUserId throws; the exception is printed, newTask stays created without
     * user fields, and the drawer stays closed.
     */
    public void openNewTaskDrawer(Date date) {

        try {

            User currentUser = UserModel.getCurrentUser();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // Seconds and milliseconds are zeroed: 14:35:27.812 becomes 14:35:00.000.
            cal.set(Calendar.MILLISECOND, 0);
            cal.set(Calendar.SECOND, 0);

            newTask = taskController.createTask();

            newTask.setTime(cal.getTime());

            newTask.userId = currentUser.getUserId();
            newTask.creatorId = currentUser.getUserId();
            newTask.setCreatorName(currentUser.getName());
            newTask.setWithTime(true);

            // The drawer opens before its fields are filled; both read the static newTask.
            openDrawer();
            updateNewTaskUi();


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs the form view. When the drawer field is null, the drawer is looked up and configured
     * here first.
     */
    private void openDrawer() {

        if (navigationViewNewTask != null) {

            if (drawerNewTaskk == null) {
                drawerNewTaskk = (DrawerLayout) findViewById(R.id.drawer_new_task);
                configNewTaskNavigationDrawer();
            }

            drawerNewTaskk.openDrawer(navigationViewNewTask);
        } else {
            Log.v(TAG, "navigation view new task est\u00e1 nulo");
        }

    }

    public void openNewTaskObservation() {

        if (newTask == null) {
            return;
        }

        // onActivityResult here only reacts to REQUEST_CHECK_SETTINGS, so REQUEST_GENERIC_INPUT is left
        // to subclasses.
        GenericTextInput_.intent(this)
                .title(getString(R.string.obs))
                .obs(newTask.observation)
                .startForResult(GenericTextInput.REQUEST_GENERIC_INPUT);
    }

    /**
     * Returns whether the drawer was open before the close call; false when either view is
     * missing, and then nothing is closed.
     */
    public boolean closeNewTaskDrawer() {

        boolean itsOpen = false;
        if (navigationViewNewTask != null && drawerNewTaskk != null) {
            itsOpen = drawerNewTaskk.isDrawerOpen(navigationViewNewTask);
            drawerNewTaskk.closeDrawer(navigationViewNewTask);
        }


        return itsOpen;
    }

    /**
     * Returns the shared isDrawerOpened flag, which main-drawer events also update.
     */
    public boolean drawerNewTaskIsOpened() {
        return drawerNewTaskk != null ? isDrawerOpened : false;
    }

    /**
     * Shows a date picker starting at the task's date. The chosen date replaces the year, month
     * and day and keeps the time of day, then the form is refreshed.
     */
    public void newTaskCalendar() {

        if (newTask == null) {
            return;
        }

        final Calendar cal = newTask.getCalendar();

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        cal.set(Calendar.YEAR, year);
                        // Both the picker and Calendar count months from 0, so monthOfYear is
                        // stored without adjustment.
                        cal.set(Calendar.MONTH, monthOfYear);
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        newTask.setTime(cal.getTime());
                        updateNewTaskUi();
                    }
                }, cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));

        final FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(datePickerDialog, "datePicker");
        // commitAllowingStateLoss lets the picker be added even after the activity state has been
        // saved, where commit would throw.
        ft.commitAllowingStateLoss();
    }

    /**
     * Marks the task as having no time and moves it to the start of its day: 14:35 becomes
     * 00:00:00.000. Only the time field's text is changed; the other fields are not refreshed.
     */
    public void removeTaskTime() {
        if (newTask == null) return;

        editNewTaskTime.setText(getString(R.string.without_hour));
        newTask.setWithTime(false);
        Calendar cal = newTask.getCalendar();
        cal.set(Calendar.HOUR_OF_DAY, 00);
        cal.set(Calendar.MINUTE, 00);
        cal.set(Calendar.SECOND, 00);
        cal.set(Calendar.MILLISECOND, 00);
        newTask.setTime(cal.getTime());
    }

    /**
     * Shows a 24-hour time picker at the task's hour and minute. Picking sets hour and minute,
     * keeps the seconds, and marks the task as having a time.
     */
    public void newTaskTime() {

        if (newTask == null) {
            return;
        }

        final Calendar cal = newTask.getCalendar();

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        cal.set(Calendar.MINUTE, minute);
                        newTask.setTime(cal.getTime());
                        newTask.setWithTime(true);

                        updateNewTaskUi();
                    }
                }, cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                true);

        final FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(timePickerDialog, "timePicker");
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // On restore, a true flag reopens the new-task drawer. Only the new-task drawer's own
        // state is saved, so an open main drawer does not lead there.
        outState.putBoolean("drawer", navigationViewNewTask != null && drawerNewTaskk != null
                && drawerNewTaskk.isDrawerOpen(navigationViewNewTask));

        outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
                "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);

    }

    /**
     * isDrawerOpened takes the saved new-task flag. If it was open, the drawer reopens and its
     * fields refill from the static newTask, which survives recreation within the same process.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isDrawerOpened = savedInstanceState.getBoolean("drawer");

        if (isDrawerOpened) {
            openDrawer();
            updateNewTaskUi();
        }
    }

    /**
     * Prepares and validates newTask without saving it. It returns false, with a toast, when no
     * POI is set or the time is before the end of yesterday, and true otherwise.
     */
    public boolean clickToSaveNewTask() {

        // With no task being edited, a bare task is created for the current user, with the POI
        // from poiId and poiName when both are set.
        if (newTask == null) {
            newTask = taskController.createTask();
            newTask.userId = UserModel.getCurrentUser().getUserId();

            if (poiId != null && !poiId.equals("") && poiName != null && !poiName.equals("")) {
                Pois poi = poisController.findById(poiId);
                poi.realmSet$localId(poiId);
                poi.realmSet$name(poiName);
                try {
                    newTask.setPoi(poi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (newTask.getPoi() == null) {

            Toast.makeText(getApplicationContext(), getResources().getString(R.string.local_must_be_selected).toString(), Toast.LENGTH_SHORT).show();
            // Posted sticky, so a subscriber registering later still receives the signal to enable
            // the save button.
            eventBus.postSticky(new EnabledButtonSaveTaskEvent());
            return false;

        }

        // The cut-off is yesterday 23:59:59.000: set today to 23:59:59, then go back one day.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        today.set(Calendar.MILLISECOND, 0);
        today.add(Calendar.DAY_OF_YEAR, -1);

        Log.v(TAG, String.format("today \n%d - \n%d (%d)", today.getTime().getTime(),
                newTask.getTime().getTime(), today.getTime().compareTo(newTask.getTime())));
        // Rejects only times strictly before the cut-off: yesterday 23:59:58 fails, while today
        // 00:00 and yesterday 23:59:59.000 pass.
        if (today.getTime().compareTo(newTask.getTime()) > 0) {
            Toast.makeText(this, getResources().getString(R.string.INVALID_RETROATATIVE_TASK_DATE).toString(), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }

    }

    /**
     * Guarded only on the date field, so the other three form fields must exist whenever it does.
     */
    public void updateNewTaskUi() {

        if (newTask != null && editNewTaskDate != null) {
            editNewTaskDate.setText(newTask.getDateFormat());
            editNewTaskTime.setText(
                    !newTask.withTime ? getString(R.string.without_hour) : newTask.getTimeFormat()
            );

            editNewTaskObservation.setText(newTask.observation);
            editNewTaskClient.setText(newTask.getPoiName());
        }
    }

    public interface SimpleCallback {

        public void done();
        public void error(Exception e);

    }

    /**
     * Run by initGoogleApiClient only when the settings check returns SUCCESS.
     */
    public interface LocationAvailableCallback {
        void onLocationAvailable();
    }

}
