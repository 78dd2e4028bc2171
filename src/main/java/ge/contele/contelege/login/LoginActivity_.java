/*
 * Subclass of LoginActivity that performs what its annotations declare. onCreate makes a private
 * notifier current while init_ creates the prefs, registers the view listener, fetches the
 * application and runs Dagger injection, and then inflates the layout. Each setContentView
 * overload fires onViewChanged, which binds the five views, attaches the click handlers and calls
 * init. onActivityResult turns the sign-up result extras into arguments for onSignUpResult.
 */
package ge.contele.contelege.login;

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
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;

import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds views, prefs, the application and click handlers, and routes the sign-up result to
 * onSignUpResult. Launch through intent(...).
 */
public final class LoginActivity_
  extends LoginActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * These are the extra keys read from the sign-up result, matching the parameter names of
   * onSignUpResult.
   */
  public final static String LOGIN_EMAIL_EXTRA = "loginEmail";
  public final static String LOGIN_PASSWORD_EXTRA = "loginPassword";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ must run while this activity's notifier is current so that the listener registration
    // lands on it; the previous notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_login);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lets the notifier look up views by id in this activity's content. The unchecked cast means
    // that a wrong view type fails at the cast in onViewChanged.
    return ((T) findViewById(id));
  }

  /**
   * Injection happens before super.onCreate and before any views exist, so eventBus and
   * loginController are set by the time init and onStart use them.
   */
  private void init_(Bundle savedInstanceState) {
    mPref = new MyPref_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = ConteleGEApplication_.getInstance();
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

  public static LoginActivity_.IntentBuilder_ intent(Context context) {
    return new LoginActivity_.IntentBuilder_(context);
  }

  public static LoginActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new LoginActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mail = ((AutoCompleteTextView) hasViews.internalFindViewById(R.id.login_mail));
    password = ((EditText) hasViews.internalFindViewById(R.id.login_password));
    signUp = ((TextView) hasViews.internalFindViewById(R.id.sign_up));
    forgotPasswordButton = ((TextView) hasViews.internalFindViewById(R.id.forgot_password));
    btnLogin = ((ActionProcessButton) hasViews.internalFindViewById(R.id.login_button));
    // Each listener is attached only if its view was found, so a layout missing one of these views
    // skips that handler instead of failing.
    if (signUp != null) {
      signUp.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LoginActivity_.this.signupClick();
        }
      });
    }
    if (forgotPasswordButton != null) {
      forgotPasswordButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LoginActivity_.this.forgotPasswordClick();
        }
      });
    }
    if (btnLogin != null) {
      btnLogin.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          LoginActivity_.this.loginClick(view);
        }
      });
    }
    // init runs last, after all five view fields are set, because it uses mail, signUp,
    // forgotPasswordButton and btnLogin.
    init();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // After the superclass call, only SIGNUP_FINISHED is routed and other request codes are
    // ignored.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case SIGNUP_FINISHED:
        {
          // An empty bundle is used when data or its extras are null, so onSignUpResult receives
          // nulls instead of failing.
          Bundle extras_ = new Bundle();
          if ((data!= null)&&(data.getExtras()!= null)) {
            extras_.putAll(data.getExtras());
          }
          onSignUpResult(extras_.getString(LOGIN_EMAIL_EXTRA), extras_.getString(LOGIN_PASSWORD_EXTRA));
          break;
        }
    }
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_>
  {

    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, LoginActivity_.class);
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), LoginActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment launcher receives the result itself. A Context that is not an Activity falls
      // back to startActivity, so no result is returned and onSignUpResult is not called.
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
