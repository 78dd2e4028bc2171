/*
 * Injects the launch extras, binds the views of activity_marker_set, builds launch intents and
 * runs logout off the calling thread for MarkerSetActivity. onCreate installs this activity's
 * notifier while init_ registers the activity and reads the extras. The later setContentView call
 * triggers onViewChanged, which binds the inherited view fields and then calls setupToolbar and
 * init. IntentBuilder_ writes extras under the same keys that injectExtras_ reads, so the two must
 * stay in step.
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarkerSetActivity_
    extends MarkerSetActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are the same literal keys MarkerSetActivity puts into its result intent.
     */
    public final static String ADDRESS_LAT_EXTRA = "addressLat";
    public final static String ADDRESS_LNG_EXTRA = "addressLng";
    public final static String WAS_ADDRESS_UPDATED_EXTRA = "wasAddressUpdated";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is replaced only while init_ and the superclass onCreate run, so listeners
        // registered then attach to this activity's notifier; the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content view fires onViewChanged, which is where init finally runs, so init
        // never runs before the layout exists.
        setContentView(ge.contele.contelege.R.layout.activity_marker_set);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // mPref is assigned before the superclass onCreate runs.
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        inject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies listeners, so the view fields are rebound whenever
        // the content view is replaced.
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

    public static MarkerSetActivity_.IntentBuilder_ intent(Context context) {
        return new MarkerSetActivity_.IntentBuilder_(context);
    }

    public static MarkerSetActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MarkerSetActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These are fields inherited from the base activity; a lookup returns null when the
        // current layout lacks that id.
        drawerLayout = ((DrawerLayout) hasViews.internalFindViewById(ge.contele.contelege.R.id.drawer_layout));
        drawerList = ((ListView) hasViews.internalFindViewById(ge.contele.contelege.R.id.left_drawer));
        txtVersion = ((TextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.version));
        buttonBackup = ((Button) hasViews.internalFindViewById(ge.contele.contelege.R.id.backup));
        drawerContainer = ((RelativeLayout) hasViews.internalFindViewById(ge.contele.contelege.R.id.drawerContainer));
        drawerNewTaskk = ((DrawerLayout) hasViews.internalFindViewById(ge.contele.contelege.R.id.drawer_new_task));
        navigationViewNewTask = hasViews.internalFindViewById(ge.contele.contelege.R.id.navigation_view_new_task);
        editNewTaskDate = ((EditText) hasViews.internalFindViewById(ge.contele.contelege.R.id.new_task_date));
        editNewTaskTime = ((EditText) hasViews.internalFindViewById(ge.contele.contelege.R.id.new_task_time));
        editNewTaskClient = ((EditText) hasViews.internalFindViewById(ge.contele.contelege.R.id.new_task_client));
        editNewTaskObservation = ((EditText) hasViews.internalFindViewById(ge.contele.contelege.R.id.new_task_observation));
        // setupToolbar runs before init, which reads getToolbar to set the title, icon and close
        // action.
        setupToolbar();
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras, the coordinates keep their default 0.0 and the flag stays false.
        if (extras_!= null) {
            // Each key is checked separately, so a missing key leaves that field unchanged rather
            // than resetting it.
            if (extras_.containsKey(ADDRESS_LAT_EXTRA)) {
                addressLat = extras_.getDouble(ADDRESS_LAT_EXTRA);
            }
            if (extras_.containsKey(ADDRESS_LNG_EXTRA)) {
                addressLng = extras_.getDouble(ADDRESS_LNG_EXTRA);
            }
            if (extras_.containsKey(WAS_ADDRESS_UPDATED_EXTRA)) {
                wasAddressUpdated = extras_.getBoolean(WAS_ADDRESS_UPDATED_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras updates the fields for a replacement intent, but an already shown
        // map is not recentred, because setupMap does not run again.
        injectExtras_();
    }

    @Override
    public void logout() {
        // The superclass logout runs as a BackgroundExecutor task with zero delay, and this method
        // returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MarkerSetActivity_.super.logout();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        });
    }

    /**
     * Builds launch intents carrying the coordinates and flag, for example
     * intent(this).addressLat(lat).addressLng(lng).startForResult(code).
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MarkerSetActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MarkerSetActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity supplies the context, so the fragment must already be
            // attached when the builder is created.
            super(fragment.getActivity(), MarkerSetActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From a fragment, the result returns to that fragment; from an Activity context, it
            // returns to that activity, with any options set on the builder.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so the activity is started
                    // plainly and the request code is ignored.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public MarkerSetActivity_.IntentBuilder_ addressLat(double addressLat) {
            return super.extra(ADDRESS_LAT_EXTRA, addressLat);
        }

        public MarkerSetActivity_.IntentBuilder_ addressLng(double addressLng) {
            return super.extra(ADDRESS_LNG_EXTRA, addressLng);
        }

        public MarkerSetActivity_.IntentBuilder_ wasAddressUpdated(boolean wasAddressUpdated) {
            return super.extra(WAS_ADDRESS_UPDATED_EXTRA, wasAddressUpdated);
        }

    }

}
