/*
 * Binds SignActivity to its layout through AndroidAnnotations. onCreate makes this activity's
 * notifier current while init_ creates preferences, registers for view changes and calls inject;
 * it then restores the previous notifier and sets the layout. Each setContentView notifies
 * onViewChanged, which looks up views, wires the confirm button and calls setupToolbar and init.
 * logout is moved onto a background executor, and IntentBuilder_ starts the activity for a result
 * from a fragment or an activity.
 */
package ge.contele.contelege.sign;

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

import com.github.gcacace.signaturepad.views.SignaturePad;

import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignActivity_
    extends SignActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier before init_ makes registerOnViewChangedListener attach the
        // activity to its own notifier. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still reaches onViewChanged, because
        // the override below notifies this activity's own notifier directly.
        setContentView(R.layout.activity_sign);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a view of another type fails with ClassCastException where the
        // result is assigned, and a missing id gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload re-runs onViewChanged, so views are bound again and init
        // runs again on each call.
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

    public static SignActivity_.IntentBuilder_ intent(Context context) {
        return new SignActivity_.IntentBuilder_(context);
    }

    public static SignActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SignActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The drawer and new-task fields are declared in the superclass and stay null if
        // activity_sign lacks those ids.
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
        signPad = ((SignaturePad) hasViews.internalFindViewById(R.id.signature_pad));
        signID = ((TextView) hasViews.internalFindViewById(R.id.sign_id));
        signName = ((TextView) hasViews.internalFindViewById(R.id.sign_name));
        View view_button_confirm_sign = hasViews.internalFindViewById(R.id.button_confirm_sign);
        // The click handler is attached only when the button exists in the layout.
        if (view_button_confirm_sign!= null) {
            view_button_confirm_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    button_confirm_sign();
                }
            });
        }

        setupToolbar();
        // init runs last, after every field has been bound, which is the guarantee @AfterViews
        // gives.
        init();
    }

    @Override
    public void logout() {
        // The task runs with no delay. Any error is passed to the default uncaught-exception
        // handler instead of being lost on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SignActivity_.super.logout();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SignActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, SignActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SignActivity_.class);
            // The fragment is kept so that startForResult delivers the result to it rather than to
            // its activity.
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                // A context that is not an Activity cannot receive a result, so it falls back to a
                // plain start and requestCode is not used.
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
