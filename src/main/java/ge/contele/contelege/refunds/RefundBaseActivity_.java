/*
 * Wraps RefundBaseActivity so that injected fields and view fields are filled in around the
 * parent's lifecycle. onCreate makes this activity's own notifier current and runs init_, which
 * builds mPref, registers this activity as a view listener and calls inject() and tInject(), all
 * before the parent's onCreate. Each setContentView overload then fires that notifier, which calls
 * onViewChanged to bind the view fields and call setupToolbar. setTypes and showError are handed
 * to the UI thread, and logout is sent to a background thread. IntentBuilder_ builds and starts
 * the intent that opens this activity.
 */
package ge.contele.contelege.refunds;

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
import ge.contele.contelege.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefundBaseActivity_ extends RefundBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in first so that the registration done in init_ attaches this
        // activity to onViewChangedNotifier_, and the previous notifier is put back once the
        // parent's onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before the parent's onCreate, so mPref and the injected fields already exist
        // if that onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: T is taken from the caller's target type, so a wrong view type
        // only fails as a ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inject();
        tInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the parent call, so the new layout is already attached when
        // onViewChanged looks up its views. Each of the three overloads follows the same order.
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

    public static RefundBaseActivity_.IntentBuilder_ intent(Context context) {
        return new RefundBaseActivity_.IntentBuilder_(context);
    }

    public static RefundBaseActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new RefundBaseActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is not in the current layout, so any of these
        // fields can stay null. setupToolbar runs only after all eleven lookups.
        drawerLayout = (DrawerLayout) hasViews.internalFindViewById(R.id.drawer_layout);
        drawerList = (ListView) hasViews.internalFindViewById(R.id.left_drawer);
        txtVersion = (TextView) hasViews.internalFindViewById(R.id.version);
        buttonBackup = (Button) hasViews.internalFindViewById(R.id.backup);
        drawerContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.drawerContainer);
        drawerNewTaskk = (DrawerLayout) hasViews.internalFindViewById(R.id.drawer_new_task);
        navigationViewNewTask = hasViews.internalFindViewById(R.id.navigation_view_new_task);
        editNewTaskDate = (EditText) hasViews.internalFindViewById(R.id.new_task_date);
        editNewTaskTime = (EditText) hasViews.internalFindViewById(R.id.new_task_time);
        editNewTaskClient = (EditText) hasViews.internalFindViewById(R.id.new_task_client);
        editNewTaskObservation = (EditText) hasViews.internalFindViewById(R.id.new_task_observation);
        setupToolbar();
    }

    @Override
    public void setTypes() {
        // The parent call goes through UiThreadExecutor with an empty id and no delay, so callers
        // on any thread reach the parent's setTypes on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RefundBaseActivity_ .super.setTypes();
            }
        }
        , 0L);
    }

    @Override
    public void showError(final String message) {
        // message is final so the Runnable can capture it for the parent's showError on the UI
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RefundBaseActivity_ .super.showError(message);
            }
        }
        , 0L);
    }

    @Override
    public void logout() {
        // The parent's logout runs on a BackgroundExecutor thread with an empty id and serial and
        // no delay, so the caller returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    RefundBaseActivity_ .super.logout();
                } catch (Throwable _ferror) {
                    // Any Throwable from logout is passed to the process-wide default handler for
                    // that worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _ferror);
                }
            }
        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RefundBaseActivity_.IntentBuilder_ >
    {

        /**
         * This is set only by the fragment constructor. When it is not null, startForResult
         * launches through the fragment, so the result goes back to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RefundBaseActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is the context for the intent.
            super(fragment.getActivity(), RefundBaseActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three paths: through the fragment; through the Activity context with
            // lastOptions; or, for a context that is not an Activity, a plain startActivity, where
            // requestCode is dropped and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
