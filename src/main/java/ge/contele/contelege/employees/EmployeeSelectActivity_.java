/*
 * Concrete subclass of EmployeeSelectActivity that wires up its extras, preferences, views and
 * thread switching. onCreate reads the "type" extra and runs dependency injection before
 * super.onCreate, then setContentView notifies onViewChanged, which binds the view fields and
 * calls setupToolbar and init. Methods marked @UiThread in the parent are overridden to hand their
 * parent body to UiThreadExecutor, and logout runs on BackgroundExecutor. IntentBuilder_ builds
 * the Intent that starts this class, with the type as an extra.
 */
package ge.contele.contelege.employees;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.vo.Employee;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmployeeSelectActivity_
        extends EmployeeSelectActivity
        implements HasViews, OnViewChangedListener {

    public final static String TYPE_EXTRA = "type";
    /**
     * Collects the view-changed listeners of this instance; onCreate installs it while
     * registration happens.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped so the registration in init_ lands on onViewChangedNotifier_,
        // and the previous one is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers onViewChanged, and with it view binding and init, after
        // injection is complete.
        setContentView(R.layout.activity_employee_select);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Order matters: type must be set and employeeModel injected before init, because init loads
     * employees and clicks read type.
     */
    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(this);
        myPref = new MyPref_(this);
        // Registers with whichever notifier is current, which during onCreate is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        inject();
        onInjectDependencies();
    }

    /**
     * Every setContentView overload notifies, so the views are bound again, and init runs again,
     * whenever the content view is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Binds the inherited drawer and new-task fields and this screen's views by id, then calls
     * setupToolbar and init; init needs these fields already set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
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
        listView = ((RecyclerView) hasViews.internalFindViewById(R.id.task_employee_search_list));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.employees_refresh));
        swipeRefreshEmpty = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.empty_employees_layout));
        loadingView = hasViews.internalFindViewById(R.id.loading_view);
        loadingText = ((TextView) hasViews.internalFindViewById(R.id.loading_text));
        setupToolbar();
        init();
    }

    /**
     * If the bundle or the key is absent, type keeps its previous value, which before the first
     * intent is null.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = ((EmployeeSelectType) extras_.getSerializable(TYPE_EXTRA));
            }
        }
    }

    /**
     * Re-reads the extras, so type follows an intent set later.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * This and the overrides below hand the parent body to UiThreadExecutor, with an empty id and
     * no delay, instead of calling it directly.
     */
    @Override
    public void updateView(final String state) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EmployeeSelectActivity_.super.updateView(state);
            }
        }, 0L);
    }

    @Override
    public void loadEmployees() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EmployeeSelectActivity_.super.loadEmployees();
            }
        }, 0L);
    }

    @Override
    public void syncEmployees() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EmployeeSelectActivity_.super.syncEmployees();
            }
        }, 0L);
    }

    @Override
    public void reloadEmployees() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EmployeeSelectActivity_.super.reloadEmployees();
            }
        }, 0L);
    }

    @Override
    public void updateAdapterEmployees(final List<Employee> employees) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EmployeeSelectActivity_.super.updateAdapterEmployees(employees);
            }
        }, 0L);
    }

    /**
     * Runs the parent's logout on BackgroundExecutor rather than on the calling thread.
     */
    @Override
    public void logout() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EmployeeSelectActivity_.super.logout();
                } catch (Throwable e) {
                    // Any failure is passed to the default uncaught-exception handler, so it is
                    // not lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the Intent that targets EmployeeSelectActivity_, so the screen starts with its wiring
     * in place.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EmployeeSelectActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EmployeeSelectActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // When built from a Fragment, the activity is started through that Fragment, so the
            // result reaches the Fragment's onActivityResult.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so the activity
                    // is started normally and requestCode is not used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the type under TYPE_EXTRA, where injectExtras_ reads it back.
         */
        public IntentBuilder_ type(EmployeeSelectType type) {
            return super.extra(TYPE_EXTRA, type);
        }
    }
}
