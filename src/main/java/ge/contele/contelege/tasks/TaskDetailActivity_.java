/*
 * Adds the AndroidAnnotations wiring to TaskDetailActivity: preferences and application setup,
 * intent-extra injection, view binding, a background logout and a builder for launch intents. In
 * onCreate, init_ runs first with this activity's notifier installed, so fields and extras are
 * ready before the superclass onCreate runs. setContentView then inflates the layout and fires
 * onViewChanged, which binds the views and only afterwards calls setupToolbar and init. Extras are
 * read again whenever setIntent replaces the intent. Results for request codes 1 and 2 are
 * unpacked from the returned bundle into onResult or onResultAddress.
 */
package ge.contele.contelege.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;
import ge.contele.contelege.common.SlidingTabLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskDetailActivity_
    extends TaskDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This key and the four after it name extras of the launching intent; injectExtras_ reads them
     * and IntentBuilder_ writes them through these same constants.
     */
    public final static String TASK_ID_EXTRA = "taskId";
    public final static String GO_TO_FORM_EXTRA = "goToForm";
    public final static String IS_CHECKOUT_NOTIFICATION_EXTRA = "isCheckoutNotification";
    public final static String IS_CHECKIN_NOTIFICATION_EXTRA = "isCheckinNotification";
    public final static String IS_CHECKOUT_ACTION_EXTRA = "isCheckoutAction";
    /**
     * The remaining keys, along with TASK_ID_EXTRA for code 2, name values in result bundles read
     * by onActivityResult. ADDRESS_LAT_EXTRA is read for both request codes, while longitude comes
     * from ADDRESS_LNG_EXTRA for code 1 but from ADDRESS_LON_EXTRA for code 2.
     */
    public final static String ADDRESS_LAT_EXTRA = "addressLat";
    public final static String ADDRESS_LNG_EXTRA = "addressLng";
    public final static String ADDRESS_LON_EXTRA = "addressLon";
    public final static String WAS_ADDRESS_UPDATED_EXTRA = "wasAddressUpdated";
    public final static String IS_ADDRESS_SAVED_EXTRA = "isAddressSaved";
    public final static String HAS_NUMBER_INPUT_EXTRA = "hasNumberInput";
    public final static String LOCATION_GPS_EXTRA = "locationGPS";
    public final static String ZIPCODE_EXTRA = "zipcode";
    public final static String STREET_EXTRA = "street";
    public final static String NUMBER_EXTRA = "number";
    public final static String COMPLEMENT_EXTRA = "complement";
    public final static String NEIGHBORHOOD_EXTRA = "neighborhood";
    public final static String CITY_EXTRA = "city";
    public final static String STATE_EXTRA = "state";
    /**
     * Holds this activity as its listener after init_ registers it, and tells it the views changed
     * on every setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registration in init_, and any
        // made during the superclass onCreate, lands here. The previous notifier is put back
        // afterwards so later registrations are not routed to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that preferences, the application, extras and injected
        // dependencies already exist when the superclass setup runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged, so the view fields stay null until
        // this line and the superclass onCreate cannot use them.
        setContentView(R.layout.activity_task_detail);
    }

    /**
     * Lets onViewChanged look up views through the HasViews interface; the generic return type
     * lets the caller cast to the widget class it expects.
     */
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(this);
        // Registers with whatever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = ConteleGEApplication_.getInstance();
        // Extras are read before inject and onInjectDependencies, so both already see taskId and
        // the flags.
        injectExtras_();
        inject();
        onInjectDependencies();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies after inflating, so calling any of them again
        // rebinds every view field and repeats setupToolbar and init.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Starts a builder whose intent targets this subclass; callers chain the extra setters and
     * then start it.
     */
    public static TaskDetailActivity_.IntentBuilder_ intent(Context context) {
        return new TaskDetailActivity_.IntentBuilder_(context);
    }

    public static TaskDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TaskDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's widget type: an id missing from the layout yields
        // null, and a view of another type throws ClassCastException here.
        drawerLayout = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawer_layout));
        drawerList = ((ListView) hasViews.internalFindViewById(R.id.left_drawer));
        txtVersion = ((TextView) hasViews.internalFindViewById(R.id.version));
        buttonBackup = ((Button) hasViews.internalFindViewById(R.id.backup));
        drawerContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.drawerContainer));
        drawerNewTaskk = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawer_new_task));
        navigationViewNewTask = hasViews.internalFindViewById(R.id.navigation_view_new_task);
        editNewTaskDate = ((EditText) hasViews.internalFindViewById(R.id.new_task_date));
        editNewTaskTime = ((EditText) hasViews.internalFindViewById(R.id.new_task_time));
        editNewTaskClient = ((EditText) hasViews.internalFindViewById(R.id.new_task_client));
        editNewTaskObservation = ((EditText) hasViews.internalFindViewById(R.id.new_task_observation));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.task_detail_pager));
        tabs = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.task_detail_tab));
        lostInternetConnection = ((LinearLayout) hasViews.internalFindViewById(R.id.lostInternetConnection));
        // setupToolbar and init come last so they can rely on every view field above being bound.
        setupToolbar();
        init();
    }

    /**
     * Only keys that are present overwrite their field, so an intent without goToForm keeps the
     * field's current value; a null extras bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TASK_ID_EXTRA)) {
                taskId = extras_.getString(TASK_ID_EXTRA);
            }
            if (extras_.containsKey(GO_TO_FORM_EXTRA)) {
                goToForm = extras_.getBoolean(GO_TO_FORM_EXTRA);
            }
            if (extras_.containsKey(IS_CHECKOUT_NOTIFICATION_EXTRA)) {
                isCheckoutNotification = extras_.getBoolean(IS_CHECKOUT_NOTIFICATION_EXTRA);
            }
            if (extras_.containsKey(IS_CHECKIN_NOTIFICATION_EXTRA)) {
                isCheckinNotification = extras_.getBoolean(IS_CHECKIN_NOTIFICATION_EXTRA);
            }
            if (extras_.containsKey(IS_CHECKOUT_ACTION_EXTRA)) {
                isCheckoutAction = extras_.getBoolean(IS_CHECKOUT_ACTION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields match the new intent; keys absent from it leave the
        // earlier values in place.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes other than 1 and 2 get only the superclass handling.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                {
                    Bundle _extras = null;
                    // A missing intent or bundle is replaced by an empty Bundle, so a result with
                    // no data still calls onResult, here with 0.0, 0.0 and false.
                    if ((data!= null)&&(data.getExtras()!= null)) {
                        _extras = data.getExtras();
                    } else {
                        _extras = new Bundle();
                    }
                    onResult(_extras.getDouble(ADDRESS_LAT_EXTRA), _extras.getDouble(ADDRESS_LNG_EXTRA), _extras.getBoolean(WAS_ADDRESS_UPDATED_EXTRA));
                    break;
                }
            case 2:
                {
                    Bundle _extras = null;
                    if ((data!= null)&&(data.getExtras()!= null)) {
                        _extras = data.getExtras();
                    } else {
                        _extras = new Bundle();
                    }
                    // Absent keys yield null for the strings, false for the booleans and 0.0 for
                    // the coordinates, so onResultAddress receives those defaults.
                    onResultAddress(_extras.getString(TASK_ID_EXTRA), _extras.getBoolean(IS_ADDRESS_SAVED_EXTRA), _extras.getBoolean(HAS_NUMBER_INPUT_EXTRA), _extras.getBoolean(LOCATION_GPS_EXTRA), _extras.getString(ZIPCODE_EXTRA), _extras.getString(STREET_EXTRA), _extras.getString(NUMBER_EXTRA), _extras.getString(COMPLEMENT_EXTRA), _extras.getString(NEIGHBORHOOD_EXTRA), _extras.getString(CITY_EXTRA), _extras.getString(STATE_EXTRA), _extras.getDouble(ADDRESS_LAT_EXTRA), _extras.getDouble(ADDRESS_LON_EXTRA));
                    break;
                }
        }
    }

    @Override
    public void logout() {
        // Runs the superclass logout on a background thread with zero delay, so this call returns
        // at once and the logout work runs off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TaskDetailActivity_.super.logout();
                } catch (Throwable e) {
                    // Any throwable is handed to the default uncaught-exception handler instead of
                    // ending inside the executor unreported.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builds the intent that opens this activity; the extras it sets use the same keys that
     * injectExtras_ reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<TaskDetailActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, TaskDetailActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), TaskDetailActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment sends the result to the fragment's onActivityResult.
            // An Activity context receives the result itself and uses the stored options. Any
            // other context can only start the activity plainly, so requestCode is dropped and no
            // result comes back.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned starter is bound to the context, so callers can follow up after the
            // launch.
            return new PostActivityStarter(context);
        }

        public TaskDetailActivity_.IntentBuilder_ taskId(String taskId) {
            return super.extra(TASK_ID_EXTRA, taskId);
        }

        public TaskDetailActivity_.IntentBuilder_ goToForm(boolean goToForm) {
            return super.extra(GO_TO_FORM_EXTRA, goToForm);
        }

        public TaskDetailActivity_.IntentBuilder_ isCheckoutNotification(boolean isCheckoutNotification) {
            return super.extra(IS_CHECKOUT_NOTIFICATION_EXTRA, isCheckoutNotification);
        }

        public TaskDetailActivity_.IntentBuilder_ isCheckinNotification(boolean isCheckinNotification) {
            return super.extra(IS_CHECKIN_NOTIFICATION_EXTRA, isCheckinNotification);
        }

        public TaskDetailActivity_.IntentBuilder_ isCheckoutAction(boolean isCheckoutAction) {
            return super.extra(IS_CHECKOUT_ACTION_EXTRA, isCheckoutAction);
        }

    }

}
