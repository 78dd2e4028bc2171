/*
 * Extends TasksActivity to wire its views, intent extras, activity results and threading. onCreate
 * swaps in this instance's view notifier and runs init_ (preferences, alarm service, extras, then
 * the inject hooks) before the superclass onCreate. It then restores the old notifier and sets the
 * layout. Each setContentView call fires onViewChanged, which binds view fields, attaches click
 * handlers that forward to TasksActivity methods, and then calls setupToolbar and init. Several
 * overrides re-post their superclass call to the main thread or, for logout, to a background
 * executor. IntentBuilder_ builds the starting Intent with the date, create-task flag and POI id
 * extras that injectExtras_ reads back.
 */
package ge.contele.contelege.tasks;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;

import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;
import ge.contele.contelege.common.SlidingTabLayout;

import java.util.Date;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TasksActivity_
    extends TasksActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys for the extras that IntentBuilder_ writes and injectExtras_ reads; the POI_ID, POI_NAME
     * and TEXT keys are read only from result intents in onActivityResult.
     */
    public static final String ACTUAL_DATE_EXTRA = "date";
    public static final String EXTRA_CREATE_TASK_EXTRA = "createTask";
    public static final String EXTRA_POI_ID_EXTRA = "extraPoiId";
    public static final String POI_ID_EXTRA = "poi_id";
    public static final String POI_NAME_EXTRA = "poi_name";
    public static final String TEXT_EXTRA = "text";
    /**
     * Per-instance notifier; init_ registers this activity on it, and every setContentView
     * override fires it to run onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier first makes the registerOnViewChangedListener call
        // inside init_ attach to it rather than to whatever notifier was current; the previous one
        // is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, but the setContentView override calls
        // onViewChangedNotifier_ directly, so view binding still happens here.
        setContentView(R.layout.activity_tasks);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of a type other than the one the caller expects fails with
        // ClassCastException at the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    /**
     * Runs before super.onCreate, so preferences, the alarm service and the extras are already set
     * when the superclass onCreate runs; extras are read before inject, tInject and
     * onInjectDependencies, which run in that order.
     */
    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(this);
        myPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        alarmManager = ((AlarmManager) getSystemService(Context.ALARM_SERVICE));
        injectExtras_();
        inject();
        tInject();
        onInjectDependencies();
    }

    /**
     * Each setContentView variant notifies only after the superclass has attached the content, so
     * onViewChanged can find the new views; a later call rebinds the fields and replaces the click
     * listeners.
     */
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

    /**
     * Entry points for starting this activity; the Fragment variant makes startForResult deliver
     * the result to that fragment.
     */
    public static ge.contele.contelege.tasks.TasksActivity_.IntentBuilder_ intent(Context context) {
        return new ge.contele.contelege.tasks.TasksActivity_.IntentBuilder_(context);
    }

    public static ge.contele.contelege.tasks.TasksActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ge.contele.contelege.tasks.TasksActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the current layout leaves its field null, and the null checks below
        // then skip attaching a listener for it.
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
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.tasks_pager));
        tabs = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.tasks_tabs));
        textviewDate = ((TextView) hasViews.internalFindViewById(R.id.task_calendar_date));
        fabNewTask = hasViews.internalFindViewById(R.id.fab);
        lostInternetConnection = ((LinearLayout) hasViews.internalFindViewById(R.id.lostInternetConnection));
        loadingPois = ((LinearLayout) hasViews.internalFindViewById(R.id.loadingPois));
        tasksView = ((LinearLayout) hasViews.internalFindViewById(R.id.tasks_view));
        startJourneyFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.tasks_start_journey_frame));
        buttonSaveNewTask = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fab_add_new_task));
        // These four views are needed only to attach click handlers, so they stay local.
        View view_task_previous = hasViews.internalFindViewById(R.id.task_previous);
        View view_task_next = hasViews.internalFindViewById(R.id.task_next);
        View view_fab_add_new_task_cancel = hasViews.internalFindViewById(R.id.fab_add_new_task_cancel);
        View view_remove_new_task_time = hasViews.internalFindViewById(R.id.remove_new_task_time);
        if (textviewDate!= null) {
            textviewDate.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TasksActivity_.this.openCalendar();
                }
            }
            );
        }
        if (view_task_previous!= null) {
            view_task_previous.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TasksActivity_.this.clickPrevious();
                }
            }
            );
        }
        if (view_task_next!= null) {
            view_task_next.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TasksActivity_.this.clickNext();
                }
            }
            );
        }
        if (view_fab_add_new_task_cancel!= null) {
            view_fab_add_new_task_cancel.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TasksActivity_.this.clickCancelNewTask();
                }
            }
            );
        }
        if (editNewTaskClient!= null) {
            editNewTaskClient.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TasksActivity_.this.clickNewTaskClient();
                }
            }
            );
        }
        if (fabNewTask!= null) {
            fabNewTask.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TasksActivity_.this.clickNewTask();
                }
            }
            );
        }
        if (editNewTaskDate!= null) {
            editNewTaskDate.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TasksActivity_.this.clickNewTaskDate();
                }
            }
            );
        }
        if (editNewTaskTime!= null) {
            editNewTaskTime.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TasksActivity_.this.clickNewTaskTime();
                }
            }
            );
        }
        if (view_remove_new_task_time!= null) {
            view_remove_new_task_time.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TasksActivity_.this.clickRemoveTaskTime();
                }
            }
            );
        }
        if (buttonSaveNewTask!= null) {
            buttonSaveNewTask.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TasksActivity_.this.clickSaveNewTask();
                }
            }
            );
        }
        if (editNewTaskObservation!= null) {
            editNewTaskObservation.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TasksActivity_.this.clickNewTaskObservation();
                }
            }
            );
        }
        // Runs after all views and listeners are in place, so setupToolbar and init can use the
        // bound fields.
        setupToolbar();
        init();
    }

    private void injectExtras_() {
        // Only keys present in the extras overwrite fields; with no extras at all, actualDate,
        // extraCreateTask and extraPoiId keep their earlier values, and a key stored with a null
        // value sets its field to null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ACTUAL_DATE_EXTRA)) {
                actualDate = ((Date) extras_.getSerializable(ACTUAL_DATE_EXTRA));
            }
            if (extras_.containsKey(EXTRA_CREATE_TASK_EXTRA)) {
                extraCreateTask = ((Boolean) extras_.getSerializable(EXTRA_CREATE_TASK_EXTRA));
            }
            if (extras_.containsKey(EXTRA_POI_ID_EXTRA)) {
                extraPoiId = extras_.getString(EXTRA_POI_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reads the extras so the fields follow the new intent; any field whose key the new
        // intent lacks keeps the old value.
        super.setIntent(intent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code reach only the superclass handler.
        switch (requestCode) {
            case  31 :
                // A null result intent, or one without extras, becomes an empty Bundle, so
                // getString returns null instead of throwing; a result with no data therefore
                // calls onResult(null, null).
                Bundle extras_ = ((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle();
                onResult(extras_.getString(POI_ID_EXTRA), extras_.getString(POI_NAME_EXTRA));
                break;
            case  111 :
                Bundle extras1_ = ((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle();
                // The same fallback applies here, so missing data gives onResult(null).
                onResult(extras1_.getString(TEXT_EXTRA));
                break;
        }
    }

    @Override
    public void setTypes() {
        // Queues the superclass call on the main thread through UiThreadExecutor with no delay and
        // an empty id, so it can be requested from a worker thread; showError, hideOpenProgress,
        // showLoadingTasksProgress, finishTaskSaveUI, dismissGetCloud and toastTryAgain follow the
        // same pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TasksActivity_.super.setTypes();
            }
        }
        , 0);
    }

    @Override
    public void showError(final String m) {
        // m is captured as final so the queued Runnable sees the value passed in; dismissGetCloud
        // does the same with error.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TasksActivity_.super.showError(m);
            }
        }
        , 0);
    }

    @Override
    public void hideOpenProgress() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TasksActivity_.super.hideOpenProgress();
            }
        }
        , 0);
    }

    @Override
    public void showLoadingTasksProgress() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TasksActivity_.super.showLoadingTasksProgress();
            }
        }
        , 0);
    }

    @Override
    void finishTaskSaveUI() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TasksActivity_.super.finishTaskSaveUI();
            }
        }
        , 0);
    }

    @Override
    void dismissGetCloud(final boolean error) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TasksActivity_.super.dismissGetCloud(error);
            }
        }
        , 0);
    }

    @Override
    void toastTryAgain() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TasksActivity_.super.toastTryAgain();
            }
        }, 0);
    }

    @Override
    public void logout() {
        // Runs the superclass logout on a BackgroundExecutor thread; any Throwable it throws,
        // errors included, is passed to the default uncaught-exception handler together with the
        // current thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TasksActivity_.super.logout();
                }
                catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Chained builder for the Intent that opens this activity; each setter stores one extra under
     * the key that injectExtras_ reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ge.contele.contelege.tasks.TasksActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; whether it is set decides how startForResult
         * launches.
         */
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TasksActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The context is taken from the fragment's host activity once, at construction.
            super(fragment.getActivity(), TasksActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result returns to that fragment; with an Activity context,
            // ActivityCompat is used with the last options; any other context starts the activity
            // without a result, and the requestCode is dropped.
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
         * The Date is stored as a Serializable extra, matching the getSerializable cast in
         * injectExtras_.
         */
        public ge.contele.contelege.tasks.TasksActivity_.IntentBuilder_ actualDate(Date actualDate) {
            return super.extra(TasksActivity_.ACTUAL_DATE_EXTRA, actualDate);
        }

        public ge.contele.contelege.tasks.TasksActivity_.IntentBuilder_ extraCreateTask(Boolean extraCreateTask) {
            return super.extra(TasksActivity_.EXTRA_CREATE_TASK_EXTRA, extraCreateTask);
        }

        public ge.contele.contelege.tasks.TasksActivity_.IntentBuilder_ extraPoiId(String extraPoiId) {
            return super.extra(TasksActivity_.EXTRA_POI_ID_EXTRA, extraPoiId);
        }
    }

}
