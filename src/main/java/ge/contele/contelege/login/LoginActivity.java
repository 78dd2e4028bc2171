/*
 * Login screen: the login button runs Saripaar validation, and on success the form is disabled and
 * LoginController.login is called. The outcome comes back as EventBus events handled on the main
 * thread. Each failure event logs out any session stored as logged in and re-enables the form with
 * an error text on the button that resets after three seconds. UserLoggedEvent either rejects an
 * account AuthService finds invalid, or clears old task data, marks the user logged in, remembers
 * the email for autocomplete and opens the task list. Sign-up and password recovery branch off
 * through a launched activity and an input dialog.
 */
package ge.contele.contelege.login;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dd.processbutton.iml.ActionProcessButton;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.events.ErrorLoginForNoPaymentEvent;
import ge.contele.contelege._refactor.events.ErrorLoginUserDisabledEvent;
import ge.contele.contelege._refactor.events.IncorrectPasswordEvent;
import ge.contele.contelege._refactor.events.InvalidLoginOrPasswordEvent;
import ge.contele.contelege._refactor.events.LoginUserServerError;
import ge.contele.contelege._refactor.events.UserLoggedEvent;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;
import ge.contele.contelege.authenticator.AuthService;
import ge.contele.contelege.domain_layer.use_cases.LogoutUseCase;
import ge.contele.contelege.newmodels.TaskDB;
import ge.contele.contelege.newmodels.TaskPhotoDB;
import ge.contele.contelege.signup.SignUpActivity_;
import ge.contele.contelege.tasks.TaskRepository;
import ge.contele.contelege.tasks.TasksActivity_;

import io.realm.Realm;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_login)
public class LoginActivity extends Activity implements Validator.ValidationListener {

    @App
    ConteleGEApplication application;

    /**
     * Request code for sign-up; its result arrives in onSignUpResult. It shares the value 101 with
     * INVALID_LOGIN_CREDENTIALS, but request codes and changeUI types are never compared with each
     * other.
     */
    public static final int SIGNUP_FINISHED = 101;

    /**
     * These are the UI states passed to changeUI as type, and each selects one error text. Any
     * other value, such as -333, falls through to the in-progress state.
     */
    private static final int NETWORK_TIMEOUT = 100;
    private static final int INVALID_LOGIN_CREDENTIALS = 101;
    private static final int BLOCKED_CREDENTIALS = 102;
    private static final int INCORRECT_PASSWORD = 103;
    private static final int ERROR_LOGIN_NO_PAYMENT = 104;
    private static final int ERROR_LOGIN_USER_DISABLED = 105;
    private static final int SERVER_ERROR = 110;
    private final String PREFILL_WHEN_FORGOT_PASSWORD = "";


    @Inject
    LoginController loginController;

    @Inject
    TaskController taskController;

    @Inject
    EventBus eventBus;


    @ViewById(R.id.sign_up)
    TextView signUp;

    @ViewById(R.id.forgot_password)
    TextView forgotPasswordButton;

    @NotEmpty(messageResId = R.string.feature_login_invalid_password)
    @ViewById(R.id.login_password)
    EditText password;

    @ViewById(R.id.login_button)
    ActionProcessButton btnLogin;

    @Email(messageResId = R.string.feature_login_invalid_email)
    @ViewById(R.id.login_mail)
    AutoCompleteTextView mail;

    @Pref
    MyPref_ mPref;
    /**
     * The validator is created in init and used by loginClick, and it reports back through
     * onValidationFailed or onValidationSucceeded.
     */
    private Validator validator;

    /**
     * Resets the button to its normal state. It is posted 3000 ms after every error text so that
     * the error clears by itself.
     */
    Runnable changeButton = new Runnable() {
        @Override
        public void run() {
            btnLogin.setProgress(0);
        }
    };

    /**
     * Dagger fills loginController, taskController and eventBus here. The subclass calls this from
     * init_ before super.onCreate, so the bus is ready by onStart.
     */
    @AfterInject
    void onInjectDependencies() {
        ((ConteleGEApplication) getApplication()).getComponent()
                .inject(this);
    }

    /**
     * Runs after view binding. It builds the autocomplete list from the saved set of emails; when
     * no set is stored, the zero-length array stays and the adapter starts empty.
     */
    @AfterViews
    void init() {
        String[] mailsSuggestion = new String[0];

        validator = new Validator(this);
        validator.setValidationListener(this);

        //setting suggestion for email
        MyPref_ mPref = new MyPref_(getApplicationContext());
        Set<String> mails = mPref.mail().get();
        if (mails != null)
            mailsSuggestion = mails.toArray(new String[mails.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, mailsSuggestion);
        mail.setAdapter(adapter);

        // The underline flag is added to the existing paint flags so that both link texts show
        // underlined.
        signUp.setPaintFlags(signUp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        forgotPasswordButton.setPaintFlags(signUp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnLogin.setBackgroundColor(getResources().getColor(R.color.button_orange));

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity stays subscribed until it is destroyed, so result events posted while it is
        // stopped are still received here.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering happens only here, which pairs with the guarded register in onStart;
        // onStart can run many times before a single destroy.
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Click(R.id.sign_up)
    void signupClick() {

        // The result comes back under SIGNUP_FINISHED and reaches onSignUpResult with the new
        // credentials.
        SignUpActivity_.intent(this).startForResult(SIGNUP_FINISHED);
    }

    @Click(R.id.forgot_password)
    void forgotPasswordClick() {
        // The false argument disallows empty input, so only non-empty text reaches
        // LoginController.forgotPassword, whose outcome goes to forgotPasswordResponse.
        new MaterialDialog.Builder(this)
                .title(R.string.feature_login_recovery_password)
                .negativeText(getResources().getString(R.string.cancel))
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.feature_login_give_us_an_email), PREFILL_WHEN_FORGOT_PASSWORD, false, new MaterialDialog.InputCallback() {

                    @Override
                    public void onInput(@NonNull MaterialDialog materialDialog, CharSequence sequence) {
                        loginController.forgotPassword(sequence.toString(), forgotPasswordResponse);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();

    }

    /**
     * Shows the recovery outcome in a dialog: the reported message on error, or a fixed notice
     * that an email was sent on success.
     */
    ForgotPasswordListener forgotPasswordResponse = new ForgotPasswordListener() {

        @Override
        public void onError(String message) {
            new MaterialDialog.Builder(LoginActivity.this)
                    .title(R.string.feature_login_has_occurred_a_problem)
                    .content(message)
                    .autoDismiss(true)
                    .positiveText(R.string.ok)
                    .build()
                    .show();

        }

        @Override
        public void onSuccess() {
            new MaterialDialog.Builder(LoginActivity.this)
                    .title(R.string.feature_login_an_email_was_sent)
                    .content(R.string.feature_login_was_sent_an_email_to_recovery_your_access)
                    .autoDismiss(true)
                    .positiveText(R.string.ok)
                    .build()
                    .show();
        }
    };


    @Click(R.id.login_button)
    void loginClick(View btn) {
        ActionProcessButton btnLogin = (ActionProcessButton) btn;
        // The button switches to an endless spinner before validation so that progress shows while
        // the request runs; validate then calls back one of the two listener methods.
        btnLogin.setMode(ActionProcessButton.Mode.ENDLESS);
        validator.validate();

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        List<Rule> rules;
        String message = "";
        // Only the first invalid field is reported. The loop leaves message holding that field's
        // last failed rule, so for failed rules [A, B] the button shows B's message.
        rules = errors.get(0).getFailedRules();
        for (int i = 0; i < rules.size(); i++) {
            message = rules.get(i).getMessage(getApplicationContext());
        }

        btnLogin.setErrorText(message);
        // Progress -1 puts the button in its error state, showing the error text until
        // changeButton resets it.
        btnLogin.setProgress(-1);
        btnLogin.postDelayed(changeButton, 3000);

    }

    @Override
    public void onValidationSucceeded() {
        // When offline, the form is re-enabled and the internet error is shown, and no request is
        // sent.
        if (!application.isOnline()) {
            changeUI(true, NETWORK_TIMEOUT);
            return;
        }
        // No type equals -333, so changeUI only disables the inputs and sets progress 1 while the
        // request is pending.
        changeUI(false, -333);

        loginController.login(mail.getText().toString(), password.getText().toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginUserServerError e) {
        if (mPref.isLogged().getOr(false))
            LogoutUseCase.logout(this);
        changeUI(true, SERVER_ERROR);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InvalidLoginOrPasswordEvent e) {
        if (mPref.isLogged().getOr(false))
            LogoutUseCase.logout(this);
        changeUI(true, INVALID_LOGIN_CREDENTIALS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IncorrectPasswordEvent e) {
        if (mPref.isLogged().getOr(false))
            LogoutUseCase.logout(this);
        changeUI(true, INCORRECT_PASSWORD);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorLoginForNoPaymentEvent e) {
        if (mPref.isLogged().getOr(false))
            LogoutUseCase.logout(this);
        changeUI(true, ERROR_LOGIN_NO_PAYMENT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorLoginUserDisabledEvent e) {
        if (mPref.isLogged().getOr(false))
            LogoutUseCase.logout(this);
        changeUI(true, ERROR_LOGIN_USER_DISABLED);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UserLoggedEvent event) {

        // An account that AuthService rejects is shown as blocked and logged out, and the login
        // screen stays open.
        if (!AuthService.isValidAccount(event.user)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    changeUI(true, BLOCKED_CREDENTIALS);
                }
            });
            LogoutUseCase.logout(this);
            return;
        }

        // Old tasks and photos are removed before the new session is marked logged in;
        // clearPreviousData decides what is kept.
        clearPreviousData();

        mPref.isLogged().put(true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnLogin.setProgress(100);
            }
        });


        //saving to mail pref
        Set<String> list = new HashSet<>(mPref.mail().getOr(new HashSet<String>()));
        // The stored set is copied before the entered email is added, so the preference receives a
        // new set. A missing set starts empty, and a repeated email collapses into one entry.
        list.add(mail.getText().toString());
        mPref.mail().put(list);

        new TrackingModel((ConteleGEApplication) getApplicationContext()).add(6, true);

        // Finishing the login screen means that pressing Back from the task list does not return
        // to it.
        finish();
        TasksActivity_.intent(this).start();
    }

    @OnActivityResult(SIGNUP_FINISHED)
    void onSignUpResult(@OnActivityResult.Extra String loginEmail, @OnActivityResult.Extra String loginPassword) {
        if (loginEmail != null && !loginEmail.equals("")) {
            changeUI(false, -333);
            mail.setText(loginEmail);
            password.setText(loginPassword);
            loginController.login(loginEmail, loginPassword);
        }
    }

    /**
     * In one transaction, this deletes all TaskDB rows unless a sync is pending and all
     * TaskPhotoDB rows unless unsaved photos remain. An exception cancels the transaction and
     * login still continues, and the Realm instance is closed in finally whenever it was obtained.
     */
    private void clearPreviousData() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    TaskRepository repository = TaskRepository.getInstance(LoginActivity.this);
                    if (!taskController.isNeedSync()) {
                        realm.delete(TaskDB.class);
                    }
                    if (repository.getUnsavedPhotos().size() == 0) {
                        realm.delete(TaskPhotoDB.class);
                    }
                }
            });

        } catch (Exception ex) {

        } finally {
            if (realm != null)
                realm.close();
        }
    }


    /**
     * Enables or disables the email field, password field and button together. When enable is true
     * and the type is known, it sets that type's error text, puts the button in the error state
     * and posts changeButton to reset after 3000 ms. Any other combination, including enable
     * false, sets progress 1 to show work in progress.
     */
    private void changeUI(boolean enable, int type) {
        mail.setEnabled(enable);
        password.setEnabled(enable);
        btnLogin.setEnabled(enable);

        if (enable && type == INVALID_LOGIN_CREDENTIALS) {
            btnLogin.setErrorText(getApplicationContext().getResources().getString(R.string.verify_login));
            btnLogin.setProgress(-1);
            btnLogin.postDelayed(changeButton, 3000);
        } else if (enable && type == INCORRECT_PASSWORD) {
            btnLogin.setErrorText(getApplicationContext().getResources().getString(R.string.error_login_for_incorrect_password));
            btnLogin.setProgress(-1);
            btnLogin.postDelayed(changeButton, 3000);
        } else if (enable && type == ERROR_LOGIN_NO_PAYMENT) {
            btnLogin.setErrorText(getApplicationContext().getResources().getString(R.string.error_login_for_no_payment));
            btnLogin.setProgress(-1);
            btnLogin.postDelayed(changeButton, 3000);
        } else if (enable && type == ERROR_LOGIN_USER_DISABLED) {
            btnLogin.setErrorText(getApplicationContext().getResources().getString(R.string.error_login_for_user_disabled));
            btnLogin.setProgress(-1);
            btnLogin.postDelayed(changeButton, 3000);
        } else if (enable && type == NETWORK_TIMEOUT) {
            btnLogin.setErrorText(getApplicationContext().getResources().getString(R.string.verify_internet));
            btnLogin.setProgress(-1);
            btnLogin.postDelayed(changeButton, 3000);
        } else if (enable && type == BLOCKED_CREDENTIALS) {
            btnLogin.setErrorText(getApplicationContext().getResources().getString(R.string.login_blocked));
            btnLogin.setProgress(-1);
            btnLogin.postDelayed(changeButton, 3000);
        } else if (enable && type == SERVER_ERROR) {
            btnLogin.setErrorText(getString(R.string.service_error));
            btnLogin.setProgress(-1);
            btnLogin.postDelayed(changeButton, 3000);
        } else {
            btnLogin.setProgress(1);
        }
    }


}
