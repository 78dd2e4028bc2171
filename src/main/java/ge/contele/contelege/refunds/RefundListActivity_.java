/*
 * Wires RefundListActivity into the annotation framework: it creates the preferences and the
 * adapter, runs both injection hooks, binds the views once the layout is set and then calls init.
 * onCreate makes this instance's notifier current before init_ registers the activity as a
 * listener. setContentView runs last, so the views exist and the adapter is already set when
 * onViewChanged calls init. It also routes options items to the annotated handlers, moves
 * updateList, setTypes and showError onto the UI thread and logout onto a background thread. It
 * also provides an intent builder and an adapter subclass bound to a context.
 */
package ge.contele.contelege.refunds;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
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

public final class RefundListActivity_
    extends RefundListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier, so view callbacks reach only this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the listener registered in init_ lands on it; the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which fires onViewChanged and so binds the views and
        // runs init.
        setContentView(R.layout.activity_refund_list);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The caller chooses the view type; a mismatch shows up as a ClassCastException where the
        // result is used.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is built before the layout is set, so init can attach it and onResume finds
        // it non-null.
        adapter = RefundSelectAdapter_.getInstance_(this);
        inject();
        // Both injection hooks run before super.onCreate, with inject() first.
        tInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies the listeners, so the views are rebound whenever
        // the content changes.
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

    public static RefundListActivity_.IntentBuilder_ intent(Context context) {
        return new RefundListActivity_.IntentBuilder_(context);
    }

    public static RefundListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new RefundListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields of the drawer and new-task layout; findViewById gives null for any id missing
        // from the current layout.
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
        lstvRefunds = ((ListView) hasViews.internalFindViewById(R.id.refund_list));
        {
            // setupToolbar runs before init.
            setupToolbar();
        }
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar items map to the annotated handlers; any other item goes to the base class.
        switch (item.getItemId()) {
            case R.id.refund_add:
                addRefundClick();
                return true;
            case R.id.refund_info:
                openIconsInfoDialog();
                return true;
            case R.id.refund_delete:
                deleteRefundClick();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setTypes() {
        // Runs the base method through UiThreadExecutor with no delay, so callers on any thread
        // reach the UI thread; the empty string is the task id.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RefundListActivity_.super.setTypes();
            }
        }, 0);
    }

    @Override
    public void showError(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RefundListActivity_.super.showError(message);
            }
        }, 0);
    }

    @Override
    @Deprecated
    public void updateList() {
        // This is what makes the reload and adapter refresh in the base updateList run on the UI
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RefundListActivity_.super.updateList();
            }
        }, 0);
    }

    @Override
    public void logout() {
        // The base logout runs on BackgroundExecutor, and any throwable is passed to the default
        // uncaught-exception handler instead of being lost in the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RefundListActivity_.super.logout();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds intents for RefundListActivity_, starting from either a context or a support
     * fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<RefundListActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RefundListActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity becomes the context, and the fragment is kept so a result
            // returns to the fragment.
            super(fragment.getActivity(), RefundListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference is fragment, then an Activity with the last options; a plain
            // context cannot receive a result, so it just starts the activity and drops the
            // request code.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returned so the caller can chain further steps on the same context.
            return new PostActivityStarter(context);
        }

    }

    /**
     * Adapter bound to a context; each getInstance_ call makes a new adapter.
     */
    public final static class RefundSelectAdapter_
        extends RefundSelectAdapter
    {

        private Context context_;

        private RefundSelectAdapter_(Context context) {
            context_ = context;
            init_();
        }

        public static RefundSelectAdapter_ getInstance_(Context context) {
            return new RefundSelectAdapter_(context);
        }

        private void init_() {
            // Copies into the @RootContext field that getView uses to build item views.
            context = context_;
        }

        /**
         * Points the adapter at a new context without creating another one.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }

    }

}
