/*
 * Extends AddressEditActivity with the wiring its fields need. During onCreate it builds mPref,
 * copies intent extras into fields, and runs inject() and onInjectDependencies(). Once the layout
 * is set, it binds every view and the adjust_address click before calling setupToolbar() and
 * init(). This binding is driven by onViewChangedNotifier_, which collects this activity as a
 * listener while onCreate has it installed and fires whenever any setContentView overload runs.
 * IntentBuilder_ writes the same extra keys that injectExtras_ reads, and logout() is moved onto a
 * background thread.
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

public final class AddressEditActivity_
    extends AddressEditActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These key names are shared by IntentBuilder_, which writes them, and injectExtras_, which
     * reads them; changing one string breaks the hand-off for that field.
     */
    public final static String POI_ID_EXTRA = "poiId";
    public final static String CITY_EXTRA = "city";
    public final static String TO_EDIT_EXTRA = "toEdit";
    public final static String ADDRRES_LON_EXTRA = "longitude";
    public final static String NEIGHBORHOOD_EXTRA = "neighborhood";
    public final static String COMPLEMENT_EXTRA = "complement";
    public final static String ZIPCODE_EXTRA = "zipcode";
    public final static String TASK_ID_EXTRA = "taskId";
    public final static String STREET_EXTRA = "street";
    public final static String ADDRRES_LAT_EXTRA = "latitude";
    public final static String NUMBER_EXTRA = "number";
    public final static String STATE_EXTRA = "state";
    /**
     * Holds the listener registered in init_ (this activity) and is fired by each setContentView
     * overload below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared static notifier is swapped for this instance's own so that
        // registerOnViewChangedListener in init_ lands on onViewChangedNotifier_; the previous one
        // is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so mPref, the extras and the injected members are
        // already set when the base class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here fires notifyViewChanged, which calls onViewChanged; until this
        // point the view fields are not bound by this class.
        setContentView(R.layout.activity_address_edit);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // The listener is registered before any layout is set, and extras are copied before
        // inject() and onInjectDependencies(), so those calls already see the field values from
        // the intent.
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        inject();
        onInjectDependencies();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the content is in place, so calling any setContentView a
        // second time re-binds all views and runs setupToolbar() and init() again.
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

    public static AddressEditActivity_.IntentBuilder_ intent(Context context) {
        return new AddressEditActivity_.IntentBuilder_(context);
    }

    /**
     * The fragment variant makes startForResult start the activity from the fragment, so the
     * result goes to the fragment rather than to the host activity.
     */
    public static AddressEditActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new AddressEditActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the field's type; an ID absent from the layout leaves the field
        // null, while a view of another type throws ClassCastException.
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
        streetEdit = ((EditText) hasViews.internalFindViewById(R.id.poi_add_street_edit));
        numberEdit = ((EditText) hasViews.internalFindViewById(R.id.poi_add_number_edit));
        complementEdit = ((EditText) hasViews.internalFindViewById(R.id.poi_add_complement_edit));
        zipcodeEdit = ((EditText) hasViews.internalFindViewById(R.id.poi_add_zipcode_edit));
        sublocationEdit = ((EditText) hasViews.internalFindViewById(R.id.poi_add_sublocation_edit));
        cityEdit = ((EditText) hasViews.internalFindViewById(R.id.poi_add_city_edit));
        stateEdit = ((EditText) hasViews.internalFindViewById(R.id.poi_add_state_edit));
        View view = hasViews.internalFindViewById(R.id.adjust_address);
        // If the layout has no adjust_address view, clickConfirm() is never wired.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddressEditActivity_.this.clickConfirm();
                }

            }
            );
        }
        // setupToolbar() and init() run only after every field above has been assigned, in that
        // order.
        setupToolbar();
        init();
    }

    private void injectExtras_() {
        // Only keys present in the bundle overwrite a field; absent keys keep the field's current
        // value, and a null bundle changes nothing. For example, an intent carrying only street
        // and toEdit=true sets those two fields and leaves latitude, longitude and the rest
        // untouched.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ADDRRES_LON_EXTRA)) {
                addrresLon = extras_.getDouble(ADDRRES_LON_EXTRA);
            }
            if (extras_.containsKey(ADDRRES_LAT_EXTRA)) {
                addrresLat = extras_.getDouble(ADDRRES_LAT_EXTRA);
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
            if (extras_.containsKey(POI_ID_EXTRA)) {
                poiId = extras_.getString(POI_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so the fields match the new intent; views are not re-bound and init() is
        // not called again here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void logout() {
        // The base logout() runs on a BackgroundExecutor worker with an empty id, no delay and an
        // empty serial, so this call returns at once; any throwable is handed to the default
        // uncaught exception handler rather than dropped.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AddressEditActivity_.super.logout();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddressEditActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; when non-null it takes priority in startForResult.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddressEditActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The host activity from getActivity() becomes the context used for the Intent and for
            // the returned PostActivityStarter.
            super(fragment.getActivity(), AddressEditActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three routes: a fragment starts the activity itself, an Activity context
            // goes through ActivityCompat with the last options, and any other context falls back
            // to startActivity, where requestCode is dropped and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the matching key constant and returns the builder for
         * chaining, e.g. intent(ctx).street(s).number(n).toEdit(true).
         */
        public AddressEditActivity_.IntentBuilder_ addrresLon(double addrresLon) {
            return super.extra(ADDRRES_LON_EXTRA, addrresLon);
        }

        public AddressEditActivity_.IntentBuilder_ addrresLat(double addrresLat) {
            return super.extra(ADDRRES_LAT_EXTRA, addrresLat);
        }

        public AddressEditActivity_.IntentBuilder_ toEdit(boolean toEdit) {
            return super.extra(TO_EDIT_EXTRA, toEdit);
        }

        public AddressEditActivity_.IntentBuilder_ zipcode(String zipcode) {
            return super.extra(ZIPCODE_EXTRA, zipcode);
        }

        public AddressEditActivity_.IntentBuilder_ street(String street) {
            return super.extra(STREET_EXTRA, street);
        }

        public AddressEditActivity_.IntentBuilder_ number(String number) {
            return super.extra(NUMBER_EXTRA, number);
        }

        public AddressEditActivity_.IntentBuilder_ complement(String complement) {
            return super.extra(COMPLEMENT_EXTRA, complement);
        }

        public AddressEditActivity_.IntentBuilder_ neighborhood(String neighborhood) {
            return super.extra(NEIGHBORHOOD_EXTRA, neighborhood);
        }

        public AddressEditActivity_.IntentBuilder_ city(String city) {
            return super.extra(CITY_EXTRA, city);
        }

        public AddressEditActivity_.IntentBuilder_ state(String state) {
            return super.extra(STATE_EXTRA, state);
        }

        public AddressEditActivity_.IntentBuilder_ taskId(String taskId) {
            return super.extra(TASK_ID_EXTRA, taskId);
        }

        public AddressEditActivity_.IntentBuilder_ poiId(String poiId) {
            return super.extra(POI_ID_EXTRA, poiId);
        }

    }

}
