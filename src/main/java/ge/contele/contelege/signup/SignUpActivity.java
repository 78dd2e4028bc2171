/*
 * Runs the sign-up form: it validates five input fields, sends the resulting User to
 * ApiService.userSignup on a background thread, and then either returns the entered email and
 * password to the caller or re-enables the form with an error on the button. Views and extras are
 * bound before init() runs; init() builds the Validator and fills the email suggestions. A button
 * click starts validation, and the validation listener callbacks drive the request. changeUI locks
 * or unlocks every field, and changeButton clears the button's error state three seconds after
 * each failure it is posted for.
 */
package ge.contele.contelege.signup;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.dd.processbutton.iml.ActionProcessButton;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.vo.User;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import retrofit2.Response;

@EActivity(R.layout.activity_signup)
public class SignUpActivity extends Activity implements Validator.ValidationListener {

    @Extra
    String loginEmail;

    @Extra
    String loginPassword;

    /**
     * Response status for a rejected company code; the same value selects the matching message in
     * changeUI.
     */
    private static final int CLIENT_CODE_INVALID = 401;

    private static final int EMAIL_ALREADY_EXISTS = 402;

    @ViewById(R.id.signup_button)
    ActionProcessButton btnSignup;

    @ViewById(R.id.signup_name)
    @NotEmpty(messageResId = R.string.activity_signup_signup_name_empty_validation, sequence = 0)
    @Order(0)
    EditText name;

    @ViewById(R.id.signup_mail)
    @Email(messageResId = R.string.activity_signup_signup_mail_validation, sequence = 1)
    @Order(1)
    AutoCompleteTextView mail;

    @ViewById(R.id.signup_code)
    @NotEmpty(messageResId = R.string.activity_signup_signup_code_empty_validation, sequence = 2)
    @Order(2)
    EditText code;

    /**
     * Accepts any characters, but at least three; confirm_password must match this field.
     */
    @ViewById(R.id.signup_password)
    @Password(min = 3, messageResId = R.string.activity_signup_signup_password_validation, scheme = Password.Scheme.ANY, sequence = 3)
    @Order(3)
    EditText password;

    @ViewById(R.id.signup_confirm_password)
    @ConfirmPassword(messageResId = R.string.activity_signup_signup_confirm_password, sequence = 4)
    @Order(4)
    EditText confirm_password;

    @App
    ConteleGEApplication application;

    private Validator validator;

    /**
     * Fills apiService through the application's component; this must happen before any sign-up
     * request, because the request calls apiService.
     */
    @AfterInject
    void onInjectDependencies() {
        ((ConteleGEApplication) getApplication()).getComponent().inject(this);
    }

    @Inject
    transient ApiService apiService;

    @AfterViews
    void init() {
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Suggest previously used e-mail addresses
        Set<String> mails = new MyPref_(getApplicationContext()).mail().get();
        String[] mailList = mails.toArray(new String[mails.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_list_item, mailList);
        mail.setAdapter(adapter);
    }

    /**
     * Posted with a 3000 ms delay after each failure; progress 0 takes the button out of the error
     * state set by progress -1.
     */
    Runnable changeButton = new Runnable() {
        @Override
        public void run() {
            btnSignup.setProgress(0);
        }
    };

    @Click(R.id.signup_button)
    void signupClick() {
        btnSignup.setMode(ActionProcessButton.Mode.ENDLESS);
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // Locks the form first so a second request cannot be started while this one runs.
        changeUI(false, 0);
        User user = getSignUpUser();

        final User v = user;
        // execute() blocks until the server replies, so the call runs off the UI thread and every
        // view change is posted back with runOnUiThread.
        final Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                        final Response response = apiService.userSignup(user).execute();


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 200 and 201 both count as success: the email and password go back
                            // with result code 101 and the screen closes. 401 and 402 get their
                            // own messages, and any other code, e.g. 500, falls to the generic
                            // service error through invalidClientCode.
                            if (response.code() == 200 || response.code() == 201) {
                                Intent intent = new Intent();
                                intent.putExtra("loginEmail", v.realmGet$email());
                                intent.putExtra("loginPassword", v.realmGet$password());
                                setResult(101, intent);
                                finish();
                            } else if (response.code() == CLIENT_CODE_INVALID) {
                                changeUI(true, CLIENT_CODE_INVALID);
                            } else if (response.code() == EMAIL_ALREADY_EXISTS) {
                                changeUI(true, EMAIL_ALREADY_EXISTS);
                            }else {
                                invalidClientCode();
                            }
                        }
                    });
                } catch (IOException e) {
                    // A network failure is handled like an unknown status code.
                    e.printStackTrace();
                    // Re-enable the form so the user can retry
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            invalidClientCode();
                        }
                    });
                }
            }
        };
        thread.start();

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first failing field is reported and focused; setErrorText runs once per failed
        // rule, so the last rule's message is the one left on the button.
        List<Rule> rules = errors.get(0).getFailedRules();
        errors.get(0).getView().requestFocus();
        for (int i = 0; i < rules.size(); i++) {
            btnSignup.setErrorText(rules.get(i).getMessage(getApplicationContext()));
        }
        btnSignup.setProgress(-1);
        btnSignup.postDelayed(changeButton, 3000);
    }

    /**
     * Not a server status; any value other than 401 or 402 reaches the default branch of changeUI.
     */
    private static final int INVALID_CLIENT_KEY = -3;

    private void invalidClientCode() {
        changeUI(true, INVALID_CLIENT_KEY);
    }

    /**
     * With enabled false, every input and the button are disabled and the error value is ignored.
     * With enabled true, everything is re-enabled and the error value picks the message: 401 shows
     * the invalid-code text and focuses the code field, 402 shows the email-exists text, and -3 or
     * any other value shows the service error.
     */
    private void changeUI(boolean enabled, int error) {
        name.setEnabled(enabled);
        mail.setEnabled(enabled);
        code.setEnabled(enabled);
        password.setEnabled(enabled);
        confirm_password.setEnabled(enabled);
        btnSignup.setEnabled(enabled);
        btnSignup.setProgress(1);

        if(enabled) {
                switch (error) {
                    case CLIENT_CODE_INVALID:
                        btnSignup.setErrorText(getString(R.string.activity_signup_signup_button_company_invalid_code_error));
                        code.requestFocus();
                        break;
                    case EMAIL_ALREADY_EXISTS:
                        btnSignup.setErrorText(getString(R.string.activity_signup_signup_button_email_already_exists_error));
                        break;
                    default:
                        btnSignup.setErrorText(getString(R.string.activity_signup_signup_button_service_error));
                        break;
                }
                btnSignup.setProgress(-1);
                btnSignup.postDelayed(changeButton, 3000);
        }else {
            btnSignup.setProgress(1);
        }
    }

    /**
     * Builds the request body from the current field text; the email is stored as both email and
     * username, and the code field becomes clientKey.
     */
    User getSignUpUser() {
        User user = new User();
        user.clientKey = code.getText().toString();
        user.realmSet$name(name.getText().toString());
        user.realmSet$email(mail.getText().toString());
        user.realmSet$username(mail.getText().toString());
        user.realmSet$password(password.getText().toString());
        user.insertToParse = true;
        user.realmSet$status("1");
        return user;
    }
}
