/*
 * Extends FormViewActivity to fill its fields from the launching Intent and the layout, and lets
 * callers start it through a chained Intent builder. onCreate installs this instance's notifier
 * and runs init_, which creates preferences, registers the activity as a view listener, reads the
 * formId and isHistory extras and calls the inject hooks. It then calls the parent onCreate and
 * sets the form layout. Every setContentView override fires the notifier, which calls
 * onViewChanged to look up the drawer and new-task views and end with setupToolbar. logout is
 * moved onto a background executor.
 */
package ge.contele.contelege._refactor.view.form;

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

public final class FormViewActivity_
    extends FormViewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this instance; listeners registered while it is the current notifier are called
     * each time a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Extra keys; the builder's formId and isHistory methods write under these same keys, and
     * injectExtras_ reads them back.
     */
    public final static String IS_HISTORY_EXTRA = "isHistory";
    public final static String FORM_ID_EXTRA = "formId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because init_ registers this activity with whichever
        // notifier is current. Restoring the previous one afterwards stops later registrations
        // from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means onViewChanged runs only after the extras, preferences and
        // injected fields from init_ are in place.
        setContentView(R.layout.activity_form_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T, so a wrong view type fails only
        // where the result is used.
        return ((T) findViewById(id));
    }

    /**
     * Order matters: extras are read before inject and tInject run, so those hooks can already see
     * formId and isHistory.
     */
    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        inject();
        tInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent call means the views exist when onViewChanged looks them up;
        // the other two overloads do the same for their own forms.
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

    public static FormViewActivity_.IntentBuilder_ intent(Context context) {
        return new FormViewActivity_.IntentBuilder_(context);
    }

    public static FormViewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FormViewActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the current layout leaves its field null, since the lookup returns
        // whatever findViewById finds.
        drawerLayout = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawer_layout));
        drawerList = ((ListView) hasViews.internalFindViewById(R.id.left_drawer));
        txtVersion = ((TextView) hasViews.internalFindViewById(R.id.version));
        buttonBackup = ((Button) hasViews.internalFindViewById(R.id.backup));
        drawerContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.drawerContainer));
        drawerNewTaskk = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawer_new_task));
        navigationViewNewTask = ((View) hasViews.internalFindViewById(R.id.navigation_view_new_task));
        editNewTaskDate = ((EditText) hasViews.internalFindViewById(R.id.new_task_date));
        editNewTaskTime = ((EditText) hasViews.internalFindViewById(R.id.new_task_time));
        editNewTaskClient = ((EditText) hasViews.internalFindViewById(R.id.new_task_client));
        editNewTaskObservation = ((EditText) hasViews.internalFindViewById(R.id.new_task_observation));
        // Runs after every field above is assigned, so setupToolbar can use them.
        setupToolbar();
    }

    private void injectExtras_() {
        // Keys absent from the extras leave formId and isHistory at their current values rather
        // than resetting them.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(FORM_ID_EXTRA)) {
                formId = extras_.getString(FORM_ID_EXTRA);
            }
            if (extras_.containsKey(IS_HISTORY_EXTRA)) {
                isHistory = extras_.getBoolean(IS_HISTORY_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps formId and isHistory in step with the replacing Intent.
        injectExtras_();
    }

    @Override
    public void logout() {
        // The parent logout runs off the calling thread, so this method returns before that work
        // finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    FormViewActivity_.super.logout();
                } catch (Throwable e) {
                    // Any failure is handed to the default uncaught-exception handler instead of
                    // being lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FormViewActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when present, the result goes back to that
         * fragment instead of the activity.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FormViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), FormViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // A non-Activity context cannot receive a result, so the Intent is started plainly
                // and requestCode and lastOptions are not used.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Chained setters store extras under the keys that injectExtras_ reads.
         */
        public FormViewActivity_.IntentBuilder_ formId(String formId) {
            return super.extra(FORM_ID_EXTRA, formId);
        }

        public FormViewActivity_.IntentBuilder_ isHistory(boolean isHistory) {
            return super.extra(IS_HISTORY_EXTRA, isHistory);
        }

    }

}
