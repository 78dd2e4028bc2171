/*
 * Subclass that carries out what the annotations on AddressLocationActivity ask for, and the class
 * that IntentBuilder_ starts. onCreate first reads the poiId extra and runs injection, then calls
 * the parent onCreate, then sets the layout. Setting the content view notifies onViewChanged,
 * which binds the views, attaches the two click handlers and then calls setupToolbar and init.
 * IntentBuilder_ builds the launch intent with the poiId extra, from either a Context or a support
 * Fragment.
 */
package ge.contele.contelege.pois;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressLocationActivity_
    extends AddressLocationActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String POI_ID_EXTRA = "poiId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only around init_ and the parent onCreate, so listeners
        // registered there attach to this activity; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, which triggers onViewChanged, so init runs after injection and
        // after the parent onCreate.
        setContentView(R.layout.activity_address_location);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // mPref is an inherited field, created here before injection.
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before inject and onInjectDependencies, so poiId is set before init
        // reads it.
        injectExtras_();
        inject();
        onInjectDependencies();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content-view change rebinds all views and calls init again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AddressLocationActivity_.IntentBuilder_ intent(Context context) {
        return new AddressLocationActivity_.IntentBuilder_(context);
    }

    public static AddressLocationActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AddressLocationActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The drawer and new-task fields are inherited, and each lookup gives null if the layout
        // lacks that id.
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
        locationDescription = hasViews.internalFindViewById(R.id.address_location_description);
        addressIcon = hasViews.internalFindViewById(R.id.address_location_icon);
        toolbar = hasViews.internalFindViewById(R.id.location_toolbar);
        addressProgress = hasViews.internalFindViewById(R.id.address_location_progress);
        View view_address_location_search = hasViews.internalFindViewById(R.id.address_location_search);
        View view_location_confirm = hasViews.internalFindViewById(R.id.location_confirm);
        {
            // The null checks let a layout without these buttons still load.
            if (view_address_location_search!= null) {
                view_address_location_search.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        searchAddress();
                    }

                }
                );
            }
        }
        {
            if (view_location_confirm!= null) {
                view_location_confirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        confirmLocation();
                    }

                }
                );
            }
        }
        // The parent's setupToolbar runs first; init then sets the title, icon and back handling
        // through setupToolbar2.
        setupToolbar();
        init();
    }

    private void injectExtras_() {
        // Missing extras or a missing key leave poiId unchanged, so init falls back to the editing
        // Pois.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(POI_ID_EXTRA)) {
                poiId = ((String) extras_.getString(POI_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent reads poiId again but does not run init again.
        injectExtras_();
    }

    @Override
    public void logout() {
        // The parent logout runs through BackgroundExecutor, and any exception goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    AddressLocationActivity_.super.logout();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddressLocationActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AddressLocationActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment itself receives the
            // result.
            super(fragment.getActivity(), AddressLocationActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                // Without an Activity there is no caller to receive a result, so a plain
                // startActivity is used and requestCode is dropped.
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public AddressLocationActivity_.IntentBuilder_ poiId(String poiId) {
            // Uses the same key as POI_ID_EXTRA, which injectExtras_ reads.
            return super.extra("poiId", poiId);
        }

    }

}
