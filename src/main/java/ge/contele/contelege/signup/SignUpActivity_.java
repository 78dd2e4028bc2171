/*
 * Wires SignUpActivity into the Android lifecycle. onCreate reads the launch extras and runs
 * onInjectDependencies before the base onCreate. Setting the layout then makes onViewChanged look
 * up each view, attach the button's click handler and call init(). The view lookup must finish
 * first, because init() uses the mail field and the Validator reads the annotated fields.
 * IntentBuilder_ builds the launching Intent and stores the two extras under the same keys that
 * injectExtras_ reads.
 */
package ge.contele.contelege.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import ge.contele.contelege.ConteleGEApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignUpActivity_
    extends SignUpActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * These are also the keys the sign-up screen uses when it returns its result.
     */
    public final static String LOGIN_EMAIL_EXTRA = "loginEmail";
    public final static String LOGIN_PASSWORD_EXTRA = "loginPassword";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this activity as a listener on whichever notifier is current, so this
        // activity's notifier is swapped in for that call and the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which binds the views and runs init().
        setContentView(ge.contele.contelege.R.layout.activity_signup);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = ConteleGEApplication_.getInstance();
        injectExtras_();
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

    /**
     * Entry points for starting the screen; chain loginEmail or loginPassword before starting it.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        name = ((EditText) hasViews.internalFindViewById(ge.contele.contelege.R.id.signup_name));
        mail = ((AutoCompleteTextView) hasViews.internalFindViewById(ge.contele.contelege.R.id.signup_mail));
        code = ((EditText) hasViews.internalFindViewById(ge.contele.contelege.R.id.signup_code));
        password = ((EditText) hasViews.internalFindViewById(ge.contele.contelege.R.id.signup_password));
        confirm_password = ((EditText) hasViews.internalFindViewById(ge.contele.contelege.R.id.signup_confirm_password));
        btnSignup = ((com.dd.processbutton.iml.ActionProcessButton) hasViews.internalFindViewById(ge.contele.contelege.R.id.signup_button));
        // The click handler is attached only if the layout contains the button.
        if (btnSignup != null) {
            btnSignup.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    SignUpActivity_.this.signupClick();
                }

            }
            );
        }
        init();
    }

    private void injectExtras_() {
        // A launch with no extras leaves both fields null, and a missing key leaves that field
        // unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(LOGIN_EMAIL_EXTRA)) {
                loginEmail = extras_.getString(LOGIN_EMAIL_EXTRA);
            }
            if (extras_.containsKey(LOGIN_PASSWORD_EXTRA)) {
                loginPassword = extras_.getString(LOGIN_PASSWORD_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the extra fields in step with the intent that getIntent() now returns.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SignUpActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SignUpActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-based builder delivers the result to the fragment. An Activity context
            // receives it through ActivityCompat, with any options set earlier. Any other context
            // can only start the screen, with no result.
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

        public IntentBuilder_ loginEmail(String loginEmail) {
            return super.extra(LOGIN_EMAIL_EXTRA, loginEmail);
        }

        public IntentBuilder_ loginPassword(String loginPassword) {
            return super.extra(LOGIN_PASSWORD_EXTRA, loginPassword);
        }

    }

}
