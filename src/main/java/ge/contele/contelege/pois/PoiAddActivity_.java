/*
 * Adds startup wiring to the POI add screen. onCreate injects preferences, the application
 * instance, intent extras and dependencies before the parent's onCreate runs. It then sets the
 * layout, which fires onViewChanged to bind every view field, attach the address click handler and
 * call setupToolbar and init. Extras are read under four string keys that IntentBuilder_ writes,
 * so callers build the launching Intent through intent(...). addressNotFound is moved onto the
 * main thread and logout onto a background thread, and each delegates to the parent's
 * implementation.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.chinalwb.are.AREditText;

import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PoiAddActivity_
    extends PoiAddActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys read by injectExtras_. IntentBuilder_ writes the same strings as literals, so a
     * change here must be matched in its setters.
     */
    public final static String NAME_EXTRA = "name";
    public final static String TYPE_EXTRA = "type";
    public final static String EDIT_CONTEXT_EXTRA = "editContext";
    public final static String POI_ID_EXTRA = "poiId";
    /**
     * Per-instance notifier that collects this activity as a listener during onCreate and is fired
     * from each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so that the static registerOnViewChangedListener
        // call there lands on this activity's notifier. The previous one is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so injected fields and extras are already set when the
        // parent's onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and calls init. Every view
        // field is null until this line.
        setContentView(R.layout.activity_poi_add);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast. A field of the wrong view type fails with ClassCastException where the
        // result is assigned, and an id absent from the layout yields null.
        return ((T) findViewById(id));
    }

    /**
     * The listener must be registered while the swapped notifier is current. Extras are injected
     * before inject and onInjectDependencies, so those can read name, type, editContext and poiId.
     */
    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = ConteleGEApplication_.getInstance();
        injectExtras_();
        inject();
        onInjectDependencies();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the content is in place. Every call therefore re-runs
        // onViewChanged, which rebinds the fields and calls setupToolbar and init again.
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
     * Returns a builder whose setters put the extras that injectExtras_ reads back.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * With the fragment variant, startForResult delivers the result to the fragment rather than to
     * its activity.
     */
    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout lacks that id, which leaves the field
        // null.
        drawerLayout = hasViews.internalFindViewById(R.id.drawer_layout);
        drawerList = hasViews.internalFindViewById(R.id.left_drawer);
        txtVersion = hasViews.internalFindViewById(R.id.version);
        buttonBackup = hasViews.internalFindViewById(R.id.backup);
        drawerContainer = hasViews.internalFindViewById(R.id.drawerContainer);
        drawerNewTaskk = hasViews.internalFindViewById(R.id.drawer_new_task);
        navigationViewNewTask = hasViews.internalFindViewById(R.id.navigation_view_new_task);
        editNewTaskDate = hasViews.internalFindViewById(R.id.new_task_date);
        editNewTaskTime = hasViews.internalFindViewById(R.id.new_task_time);
        editNewTaskClient = hasViews.internalFindViewById(R.id.new_task_client);
        editNewTaskObservation = hasViews.internalFindViewById(R.id.new_task_observation);
        editName = hasViews.internalFindViewById(R.id.poi_add_name);
        mainView = hasViews.internalFindViewById(R.id.poi_add_main_view);
        editId = hasViews.internalFindViewById(R.id.poi_add_id);
        editContactPhone = hasViews.internalFindViewById(R.id.poi_add_phone);
        editAddress = hasViews.internalFindViewById(R.id.poi_add_address);
        txtLocationGPS = hasViews.internalFindViewById(R.id.txtLocationGPS);
        editContactName = hasViews.internalFindViewById(R.id.poi_contact_name);
        editContactEmail = hasViews.internalFindViewById(R.id.poi_email);
        spinnerCategory = hasViews.internalFindViewById(R.id.poi_add_category);
        progressBar = hasViews.internalFindViewById(br.com.contelege.R.id.progressBar);
        poiCorporateName = hasViews.internalFindViewById(R.id.poi_add_corporate_name);
        editObservation = hasViews.internalFindViewById(R.id.poi_add_obs);
        View view_poi_add_address_layout = hasViews.internalFindViewById(R.id.poi_add_address_layout);
        // The click handler is attached only when the address row exists in the layout, and a tap
        // calls clickAddress.
        if (view_poi_add_address_layout!= null) {
            view_poi_add_address_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PoiAddActivity_.this.clickAddress();
                }
            });
        }
        // textAddress and editAddress refer to the same view.
        textAddress = editAddress;
        // setupToolbar and init run last, after every field above has been bound.
        setupToolbar();
        init();
    }

    private void injectExtras_() {
        // When the Intent carries no extras, all four fields keep their current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each key is applied only when present, so a missing key leaves the earlier value in
            // place. A present key holding a value of another type throws ClassCastException at
            // the cast.
            if (extras_.containsKey(NAME_EXTRA)) {
                name = extras_.getString(NAME_EXTRA);

            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = ((PoiSelectActivity.PoiSelectType) extras_.getSerializable(TYPE_EXTRA));

            }
            if (extras_.containsKey(EDIT_CONTEXT_EXTRA)) {
                editContext = ((PoiAddActivity.EditContext) extras_.getSerializable(EDIT_CONTEXT_EXTRA));

            }
            if (extras_.containsKey(POI_ID_EXTRA)) {
                poiId = extras_.getString(POI_ID_EXTRA);

            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the Intent re-reads the extras. Keys absent from newIntent do not clear values
        // taken from the previous Intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    void addressNotFound() {
        // Queues the parent's addressNotFound on the main thread with zero delay, so callers may
        // be on a background thread. The work runs after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PoiAddActivity_.super.addressNotFound();
            }
        }
        , 0L);
    }

    @Override
    public void logout() {
        // The parent's logout runs on a background thread with an empty id and serial and no
        // delay, so this method returns before logout finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    PoiAddActivity_.super.logout();
                } catch (Throwable e) {
                    // Any Throwable is handed to the default uncaught-exception handler instead of
                    // being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PoiAddActivity_.IntentBuilder_>
    {

        /**
         * Null when the builder is made from a Context; only the Fragment constructor sets it.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, PoiAddActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), PoiAddActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment takes priority, then an Activity context with lastOptions. A plain
            // Context cannot receive a result, so requestCode is ignored and the activity is
            // simply started.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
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
         * The literal keys match NAME_EXTRA, TYPE_EXTRA, EDIT_CONTEXT_EXTRA and POI_ID_EXTRA,
         * which injectExtras_ reads back.
         */
        public PoiAddActivity_.IntentBuilder_ name(String name) {
            return super.extra("name", name);
        }

        public PoiAddActivity_.IntentBuilder_ type(PoiSelectActivity.PoiSelectType type) {
            return super.extra("type", type);
        }

        public PoiAddActivity_.IntentBuilder_ editContext(PoiAddActivity.EditContext editContext) {
            return super.extra("editContext", editContext);
        }

        public PoiAddActivity_.IntentBuilder_ poiId(String poiId) {
            return super.extra("poiId", poiId);
        }

    }

}
