/*
 * Extends GenericTextInput with the wiring its annotations call for. onCreate installs this
 * activity's own view-change notifier, sets up preferences, extras and injection, then restores
 * the previous notifier. setContentView afterwards triggers onViewChanged, which binds every view
 * field, sets up the toolbar and calls init. The nested IntentBuilder_ builds the launching intent
 * with title and obs extras, while logout runs the base logout on a background executor.
 */
package ge.contele.contelege.generics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GenericTextInput_
        extends GenericTextInput
        implements HasViews, OnViewChangedListener
{


    /**
     * Holds the listeners registered during init_. Each setContentView overload notifies it after
     * the content has been replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one, so the registration
        // inside init_ lands on it. The previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after onCreate, so onViewChanged, and through it init, runs with the
        // extras already read.
        setContentView(R.layout.activity_generic_text_input);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is not in the current layout. The cast is unchecked, so a wrong
        // view type fails only where the result is used.
        View view = findViewById(id);
        return (T) view;
    }

    private void init_(Bundle savedInstanceState) {
        // Preferences and extras are in place before inject() runs and before any view is bound.
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        inject();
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds base-activity views as well as genericEditText. Any id not present in this layout
        // leaves its field null.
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
        genericEditText = ((EditText) hasViews.internalFindViewById(R.id.generic_edit_text));
        // setupToolbar runs before init, because init's configToolbar reads the toolbar and the
        // support action bar.
        setupToolbar();
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here. Every other item, including the home button, goes to
        // the superclass.
        if (item.getItemId() == R.id.action_save_generic_text_input) {
            actionSaveGenericInput();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        // Only keys that are present overwrite the fields. A missing "obs" therefore keeps
        // whatever value the field already had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
            if (extras_.containsKey("obs")) {
                obs = extras_.getString("obs");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras from the new intent, but views already built and the toolbar title
        // are not refreshed here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void logout() {
        // The base logout runs off the calling thread, and this method returns immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GenericTextInput_.super.logout();
                } catch (Throwable e) {
                    // Any failure is handed to the default uncaught-exception handler rather than
                    // being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, GenericTextInput_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GenericTextInput_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch routes the result back to that fragment's onActivityResult.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // With a non-Activity context the request code is dropped and no result comes
                    // back.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Uses the same "title" key that injectExtras_ reads on the receiving side.
         */
        public GenericTextInput_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public GenericTextInput_.IntentBuilder_ obs(String obs) {
            return super.extra(OBS_EXTRA, obs);
        }

    }

    public final static String TITLE_EXTRA = "title";

    public final static String OBS_EXTRA = "obs";

}
