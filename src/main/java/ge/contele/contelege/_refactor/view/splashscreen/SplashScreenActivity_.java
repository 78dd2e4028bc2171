/*
 * Extends SplashScreenActivity with the wiring its fields and methods depend on. In onCreate, this
 * activity's view-change notifier is installed first. init_ then creates the preference objects,
 * registers for view callbacks and runs inject and tInject, all before the parent onCreate. After
 * that the previous notifier is restored and the splash layout is set. Every setContentView
 * overload notifies listeners, so onViewChanged binds the drawer, new-task form and message views
 * and only then calls setupToolbar and init. logout is moved onto a background executor, and
 * IntentBuilder_ starts this activity from a context or a support fragment.
 */
package ge.contele.contelege._refactor.view.splashscreen;

import android.app.Activity;
import android.content.Context;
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

public final class SplashScreenActivity_ extends SplashScreenActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
        new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around init_ and super.onCreate makes the registration in init_
        // attach this activity to its own notifier. Restoring the previous notifier afterwards
        // leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call reaches the override below, which fires onViewChangedNotifier_. The view
        // fields are therefore filled only once a setContentView call has passed through these
        // overrides.
        setContentView(ge.contele.contelege.R.layout.activity_splash_screen);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // mPref and myPref each receive their own MyPref_ instance bound to this activity.
        mPref = new MyPref_(this);
        myPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inject();
        tInject();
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

    public static SplashScreenActivity_.IntentBuilder_ intent(Context context) {
        return new SplashScreenActivity_.IntentBuilder_(context);
    }

    public static SplashScreenActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new SplashScreenActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Runs on every setContentView. Whenever the content view is replaced, all view fields are
     * looked up again and setupToolbar and init run again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        drawerLayout = hasViews.internalFindViewById(ge.contele.contelege.R.id.drawer_layout);
        drawerList = hasViews.internalFindViewById(ge.contele.contelege.R.id.left_drawer);
        txtVersion = hasViews.internalFindViewById(ge.contele.contelege.R.id.version);
        buttonBackup = hasViews.internalFindViewById(ge.contele.contelege.R.id.backup);
        drawerContainer = hasViews.internalFindViewById(ge.contele.contelege.R.id.drawerContainer);
        drawerNewTaskk = hasViews.internalFindViewById(ge.contele.contelege.R.id.drawer_new_task);
        navigationViewNewTask = hasViews.internalFindViewById(ge.contele.contelege.R.id.navigation_view_new_task);
        editNewTaskDate = hasViews.internalFindViewById(ge.contele.contelege.R.id.new_task_date);
        editNewTaskTime = hasViews.internalFindViewById(ge.contele.contelege.R.id.new_task_time);
        editNewTaskClient = hasViews.internalFindViewById(ge.contele.contelege.R.id.new_task_client);
        editNewTaskObservation = hasViews.internalFindViewById(ge.contele.contelege.R.id.new_task_observation);
        textViewMessage = hasViews.internalFindViewById(ge.contele.contelege.R.id.message);
        textViewProgress = hasViews.internalFindViewById(ge.contele.contelege.R.id.progress);
        setupToolbar();
        init();
    }

    @Override
    public void logout() {
        // The parent logout runs on a background thread, so this override returns to its caller at
        // once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SplashScreenActivity_.super.logout();
                } catch (Throwable e) {
                    // Any failure is handed to the default uncaught-exception handler instead of
                    // ending silently inside the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SplashScreenActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ge.contele.contelege._refactor.view.splashscreen.SplashScreenActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() supplies the context, so the fragment must already be
            // attached when the builder is created.
            super(fragment.getActivity(), ge.contele.contelege._refactor.view.splashscreen.SplashScreenActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // When a support fragment is set, it starts the activity and receives the result
            // itself. An Activity context uses ActivityCompat with lastOptions. Any other context
            // cannot receive a result, so the activity is started plainly and requestCode is
            // dropped.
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

    }

}
