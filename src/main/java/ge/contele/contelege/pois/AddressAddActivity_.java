/*
 * Wires up AddressAddActivity at runtime. In onCreate it installs this instance's view notifier
 * and runs init_, which creates the preferences, registers for view callbacks, reads the intent
 * extras and runs both injection hooks, all before the base onCreate runs. Setting the layout then
 * triggers onViewChanged. That binds the views, attaches the adjust-address click, and only then
 * calls setupToolbar and init. IntentBuilder_ writes the launching intent under the same extra
 * keys that injectExtras_ reads back, and logout is moved onto BackgroundExecutor.
 */
package ge.contele.contelege.pois;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressAddActivity_ extends AddressAddActivity
        implements HasViews, OnViewChangedListener {
    public static final String ADDRRES_LAT_EXTRA = "latitude";
    public static final String ADDRRES_LON_EXTRA = "longitude";
    public static final String CITY_EXTRA = "city";
    public static final String COMPLEMENT_EXTRA = "complement";
    public static final String LOCATION_GPS_EXTRA = "locationGPS";
    public static final String NEIGHBORHOOD_EXTRA = "neighborhood";
    public static final String NUMBER_EXTRA = "number";
    public static final String POI_ID_EXTRA = "poiId";
    public static final String STATE_EXTRA = "state";
    public static final String STREET_EXTRA = "street";
    public static final String TASK_ID_EXTRA = "taskId";
    public static final String TO_EDIT_EXTRA = "toEdit";
    public static final String ZIPCODE_EXTRA = "zipcode";
    /**
     * Collects the listeners registered during init_, and is fired from every setContentView
     * override once a layout or view is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Entry point for callers: intent(context).poiId("p1").toEdit(true) builds an intent carrying
     * those two extras for this activity.
     */
    public static AddressAddActivity_.IntentBuilder_ intent(Context context) {
        return new AddressAddActivity_.IntentBuilder_(context);
    }

    /**
     * Builder variant for a support Fragment, so that startForResult delivers the result back to
     * that fragment.
     */
    public static AddressAddActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AddressAddActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier as the current one, so that
        // registerOnViewChangedListener inside init_ attaches to it. The previous notifier is put
        // back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so extras, preferences and injected dependencies already
        // exist when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here goes through the overridden setContentView, which fires onViewChanged and
        // binds every view field.
        setContentView(R.layout.activity_address_add);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException only where the
        // result is assigned to a typed field.
        return ((T) (findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read first, then inject and onInjectDependencies run, so both hooks can
        // already see the launch values.
        injectExtras_();
        inject();
        onInjectDependencies();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the base call has attached the layout, so the findViewById lookups
        // in onViewChanged can succeed.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout lacks that id, and the field is then
        // simply left null.
        drawerLayout = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawer_layout));
        drawerList = ((ListView) hasViews.internalFindViewById(R.id.left_drawer));
        txtVersion = ((TextView) hasViews.internalFindViewById(R.id.version));
        buttonBackup = ((Button) hasViews.internalFindViewById(R.id.backup));
        drawerContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.drawerContainer));
        drawerNewTaskk = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawer_new_task));
        navigationViewNewTask = (hasViews.internalFindViewById(R.id.navigation_view_new_task));
        editNewTaskDate = ((EditText) hasViews.internalFindViewById(R.id.new_task_date));
        editNewTaskTime = ((EditText) hasViews.internalFindViewById(R.id.new_task_time));
        editNewTaskClient = ((EditText) hasViews.internalFindViewById(R.id.new_task_client));
        editNewTaskObservation = ((EditText) hasViews.internalFindViewById(R.id.new_task_observation));
        streetEdit = ((EditText) hasViews.internalFindViewById(R.id.poi_add_street));
        complementEdit = ((EditText) hasViews.internalFindViewById(R.id.poi_add_complement));
        txtLocationGPS = ((TextView) hasViews.internalFindViewById(R.id.txtLocationGPS));
        buttonAdjustAddress = ((Button) hasViews.internalFindViewById(R.id.adjust_address));
        // Guards against layouts without the adjust_address button; without it, there is no click
        // handler and no crash.
        if (buttonAdjustAddress != null) {
            buttonAdjustAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddressAddActivity_.this.clickAdjustAddress();
                }
            });
        }
        // Runs after every field above is bound, so setupToolbar and init can rely on the views
        // being set (or null).
        setupToolbar();
        init();
    }

    private void injectExtras_() {
        // Extras are null when the activity is started without any, and every field then keeps its
        // default value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            // The containsKey checks stop absent keys from overwriting a field with getDouble's
            // 0.0, getBoolean's false or getString's null.
            if (extras_.containsKey(ADDRRES_LON_EXTRA)) {
                addrresLon = extras_.getDouble(ADDRRES_LON_EXTRA);
            }
            if (extras_.containsKey(ADDRRES_LAT_EXTRA)) {
                addrresLat = extras_.getDouble(ADDRRES_LAT_EXTRA);
            }
            if (extras_.containsKey(LOCATION_GPS_EXTRA)) {
                locationGPS = extras_.getBoolean(LOCATION_GPS_EXTRA);
            }
            if (extras_.containsKey(POI_ID_EXTRA)) {
                poiId = extras_.getString(POI_ID_EXTRA);
            }
            if (extras_.containsKey(TO_EDIT_EXTRA)) {
                toEdit = extras_.getBoolean(TO_EDIT_EXTRA);
            }
            if (extras_.containsKey(ZIPCODE_EXTRA)) {
                zipcode = extras_.getString(ZIPCODE_EXTRA);
            }
            if (extras_.containsKey(STREET_EXTRA)) {
                street = extras_.getString(STREET_EXTRA);
            }
            if (extras_.containsKey(NUMBER_EXTRA)) {
                number = extras_.getString(NUMBER_EXTRA);
            }
            if (extras_.containsKey(COMPLEMENT_EXTRA)) {
                complement = extras_.getString(COMPLEMENT_EXTRA);
            }
            if (extras_.containsKey(NEIGHBORHOOD_EXTRA)) {
                neighborhood = extras_.getString(NEIGHBORHOOD_EXTRA);
            }
            if (extras_.containsKey(CITY_EXTRA)) {
                city = extras_.getString(CITY_EXTRA);
            }
            if (extras_.containsKey(STATE_EXTRA)) {
                state = extras_.getString(STATE_EXTRA);
            }
            if (extras_.containsKey(TASK_ID_EXTRA)) {
                taskId = extras_.getString(TASK_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras on a new intent. Only keys present in the new intent overwrite fields,
        // so values from the earlier intent survive for missing keys.
        injectExtras_();
    }

    @Override
    public void logout() {
        // Runs the base logout on the background executor with no delay, so the caller returns
        // before logout finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddressAddActivity_.super.logout();
                } catch (Throwable e) {
                    // Any failure, including errors, is handed to the process's default
                    // uncaught-exception handler instead of being dropped inside the executor
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<AddressAddActivity_.IntentBuilder_> {
        /**
         * Set only by the Fragment constructor, and decides which branch startForResult takes.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddressAddActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context for building the intent.
            super(fragment.getActivity(), AddressAddActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Routing order: a fragment receives the result; otherwise an Activity context starts
            // for result with any stored options. Any other context uses plain startActivity,
            // where requestCode is ignored and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the same context, letting callers chain follow-up actions
            // after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Every setter below puts one extra under its matching constant. The cast restores the
         * concrete builder type so calls can be chained.
         */
        public AddressAddActivity_.IntentBuilder_ addrresLon(double addrresLon) {
            return ((AddressAddActivity_.IntentBuilder_) super.extra(ADDRRES_LON_EXTRA, addrresLon));
        }

        public AddressAddActivity_.IntentBuilder_ addrresLat(double addrresLat) {
            return ((AddressAddActivity_.IntentBuilder_) super.extra(ADDRRES_LAT_EXTRA, addrresLat));
        }

        public AddressAddActivity_.IntentBuilder_ locationGPS(boolean locationGPS) {
            return ((AddressAddActivity_.IntentBuilder_) super.extra(LOCATION_GPS_EXTRA, locationGPS));
        }

        /**
         * A null poiId is still stored under the key, so injectExtras_ finds the key and assigns
         * null to poiId.
         */
        public AddressAddActivity_.IntentBuilder_ poiId(String poiId) {
            return ((AddressAddActivity_.IntentBuilder_) super.extra(POI_ID_EXTRA, poiId));
        }

        public AddressAddActivity_.IntentBuilder_ toEdit(boolean toEdit) {
            return ((AddressAddActivity_.IntentBuilder_) super.extra(TO_EDIT_EXTRA, toEdit));
        }

        public AddressAddActivity_.IntentBuilder_ zipcode(String zipcode) {
            return ((AddressAddActivity_.IntentBuilder_) super.extra(ZIPCODE_EXTRA, zipcode));
        }

        public AddressAddActivity_.IntentBuilder_ street(String street) {
            return ((AddressAddActivity_.IntentBuilder_) super.extra(STREET_EXTRA, street));
        }

        public AddressAddActivity_.IntentBuilder_ number(String number) {
            return ((AddressAddActivity_.IntentBuilder_) super.extra(NUMBER_EXTRA, number));
        }

        public AddressAddActivity_.IntentBuilder_ complement(String complement) {
            return ((AddressAddActivity_.IntentBuilder_) super.extra(COMPLEMENT_EXTRA, complement));
        }

        public AddressAddActivity_.IntentBuilder_ neighborhood(String neighborhood) {
            return ((AddressAddActivity_.IntentBuilder_) super.extra(NEIGHBORHOOD_EXTRA, neighborhood));
        }

        public AddressAddActivity_.IntentBuilder_ city(String city) {
            return ((AddressAddActivity_.IntentBuilder_) super.extra(CITY_EXTRA, city));
        }

        public AddressAddActivity_.IntentBuilder_ state(String state) {
            return ((AddressAddActivity_.IntentBuilder_) super.extra(STATE_EXTRA, state));
        }

        /**
         * Last setter in the chain. It carries the owning task id, which AddressEditActivity later
         * echoes back in its result intent.
         */
        public AddressAddActivity_.IntentBuilder_ taskId(String taskId) {
            return ((AddressAddActivity_.IntentBuilder_) super.extra(TASK_ID_EXTRA, taskId));
        }
    }
}
