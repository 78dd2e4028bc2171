/*
 * Subclass of PoiDetailActivity that fills in its preferences, intent extras and injected
 * dependencies, binds its views by id, and forwards clicks to the parent's handlers. The order is
 * fixed: onCreate installs this instance's notifier and runs init_ before super.onCreate. Setting
 * the layout then fires onViewChanged, which looks up views, attaches listeners and calls
 * setupToolbar and init last. finishTaskSaveUI is handed to the UI-thread executor and logout to a
 * background executor. IntentBuilder_ builds the launching intent with the same extra keys that
 * injectExtras_ reads back.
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

import com.melnykov.fab.FloatingActionButton;

import ge.contele.contelege.MyPref_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PoiDetailActivity_
        extends PoiDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * POI_NAME_EXTRA and TEXT_EXTRA are only read from result intents in onActivityResult.
     * POI_ID_EXTRA and VIEW_TYPE_EXTRA are written by IntentBuilder_ and read by injectExtras_, so
     * changing a key on one side alone breaks that round trip.
     */
    public final static String POI_NAME_EXTRA = "poi_name";
    public final static String POI_ID_EXTRA = "poiId";
    public final static String TEXT_EXTRA = "text";
    public final static String VIEW_TYPE_EXTRA = "viewType";
    /**
     * Owned by this activity; each setContentView overload calls it, so onViewChanged runs every
     * time the content view is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that any listener registered during init_ and
        // super.onCreate, including this activity at registerOnViewChangedListener, attaches to
        // this instance's notifier. The previous notifier is put back afterwards so later
        // registrations don't land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so preferences, extras and dependencies are already set when
        // the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored triggers onViewChanged, which ends by
        // calling init(). Code that reads view fields before this point sees null.
        setContentView(ge.contele.contelege.R.layout.activity_poi_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment, not inside this method.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // A new MyPref_ is built for each activity instance, wrapping this activity as its
        // context.
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before inject() and onInjectDependencies(), so both can already use
        // poiId and viewType.
        injectExtras_();
        inject();
        onInjectDependencies();
    }

    @Override
    public void setContentView(int layoutResID) {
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

    public static PoiDetailActivity_.IntentBuilder_ intent(Context context) {
        return new PoiDetailActivity_.IntentBuilder_(context);
    }

    /**
     * Builder tied to a support Fragment, so startForResult returns the result to that fragment
     * rather than to its activity.
     */
    public static PoiDetailActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new PoiDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the current layout leaves its field null. For that reason each
        // listener assignment below is guarded by a null check.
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
        poi_name = ((TextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.poi_name));
        poi_razao_social = ((TextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.poi_razao_social));
        poi_corporate_contact = ((TextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.poi_corporate_contact));
        poi_email = ((TextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.poi_email));
        poi_phone = ((TextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.poi_phone));
        poi_address = ((TextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.poi_address));
        poi_id = ((TextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.poi_id));
        poi_obs = ((TextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.poi_obs));
        poiCategory = ((Spinner) hasViews.internalFindViewById(ge.contele.contelege.R.id.poi_category));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(br.com.contelege.R.id.progressBar));
        buttonSaveNewTask = ((FloatingActionButton) hasViews.internalFindViewById(ge.contele.contelege.R.id.fab_add_new_task));
        editPoiButton = ((FloatingActionButton) hasViews.internalFindViewById(ge.contele.contelege.R.id.poi_detail_edit));
        newTaskButton = ((FloatingActionButton) hasViews.internalFindViewById(ge.contele.contelege.R.id.fab));
        // These two views are only needed to attach click listeners, so they are held in locals
        // rather than fields.
        View view_fab_add_new_task_cancel = hasViews.internalFindViewById(ge.contele.contelege.R.id.fab_add_new_task_cancel);
        View view_remove_new_task_time = hasViews.internalFindViewById(ge.contele.contelege.R.id.remove_new_task_time);
        // Each listener only forwards to a PoiDetailActivity handler. A view absent from the
        // layout simply gets no listener.
        if (newTaskButton != null) {
            newTaskButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PoiDetailActivity_.this.clickNewTask();
                }

            });
        }
        if (view_fab_add_new_task_cancel != null) {
            view_fab_add_new_task_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PoiDetailActivity_.this.clickCancelNewTask();
                }

            });
        }
        if (editNewTaskDate != null) {
            editNewTaskDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PoiDetailActivity_.this.clickNewTaskDate();
                }

            });
        }
        if (editNewTaskTime != null) {
            editNewTaskTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PoiDetailActivity_.this.clickNewTaskTime();
                }

            });
        }
        if (view_remove_new_task_time != null) {
            view_remove_new_task_time.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PoiDetailActivity_.this.clickRemoveTaskTime();
                }

            });
        }
        if (buttonSaveNewTask != null) {
            buttonSaveNewTask.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PoiDetailActivity_.this.clickSaveNewTask();
                }

            });
        }
        if (editNewTaskObservation != null) {
            editNewTaskObservation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PoiDetailActivity_.this.clickNewTaskObservation();
                }

            });
        }
        if (editPoiButton != null) {
            editPoiButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PoiDetailActivity_.this.clickEditPoi();
                }

            });
        }
        // Runs after every lookup and listener, so setupToolbar and init can use whichever views
        // the layout provides.
        setupToolbar();
        init();
    }

    private void injectExtras_() {
        // A null bundle changes nothing. A missing key leaves that field at its current value
        // rather than resetting it.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(POI_ID_EXTRA)) {
                poiId = ((String) extras_.getString(POI_ID_EXTRA));
            }
            if (extras_.containsKey(VIEW_TYPE_EXTRA)) {
                // The value stored under this key must be a PoiDetailActivity.ViewType; any other
                // Serializable makes this cast throw.
                viewType = ((PoiDetailActivity.ViewType) extras_.getSerializable(VIEW_TYPE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so poiId and viewType follow the replacement intent. Keys absent from
        // the new intent keep their old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 31 and 111 are handled here; any other code is passed to super only.
        // resultCode is not checked. A null intent or null extras becomes an empty Bundle, so
        // getString yields null instead of throwing. For example, request 31 returning with no
        // data calls onResult(null, null).
        switch (requestCode) {
            case 31 :
                Bundle extras_ = (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle());
                onResult(extras_.getString(POI_ID_EXTRA), extras_.getString(POI_NAME_EXTRA));
                break;
            case 111 :
                Bundle extras_0 = (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle());
                onResult(extras_0.getString(TEXT_EXTRA));
                break;
        }
    }

    @Override
    void finishTaskSaveUI() {
        // Hands the parent's implementation to the UI-thread executor with an empty id and zero
        // delay. Callers on a background thread can therefore use it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PoiDetailActivity_.super.finishTaskSaveUI();
            }

        }, 0);
    }

    @Override
    public void logout() {
        // The parent's logout runs on the background executor, and this call returns at once. Any
        // Throwable is passed to the default uncaught-exception handler instead of being lost
        // inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PoiDetailActivity_.super.logout();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Fluent builder for intents targeting PoiDetailActivity_, carrying the same extra keys the
     * activity reads back.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<PoiDetailActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when non-null, it decides how startForResult
         * launches.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PoiDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is taken from fragment.getActivity(), so it is null if the fragment is
            // not attached.
            super(fragment.getActivity(), PoiDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three paths. A fragment launches via its own startActivityForResult. An
            // Activity context goes through ActivityCompat with lastOptions. Any other context
            // falls back to plain startActivity, which ignores requestCode, so no result comes
            // back.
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
         * Stored under POI_ID_EXTRA, which injectExtras_ copies into poiId.
         */
        public PoiDetailActivity_.IntentBuilder_ poiId(String poiId) {
            return super.extra(POI_ID_EXTRA, poiId);
        }

        /**
         * Stored as a Serializable under VIEW_TYPE_EXTRA and cast back to
         * PoiDetailActivity.ViewType by injectExtras_.
         */
        public PoiDetailActivity_.IntentBuilder_ viewType(PoiDetailActivity.ViewType viewType) {
            return super.extra(VIEW_TYPE_EXTRA, viewType);
        }

    }

}
