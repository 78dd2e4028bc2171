/*
 * Runs sign-in and password recovery against the remote API and reports each outcome as an
 * EventBus event or a listener callback, never as a return value. The credential login turns a 401
 * body into a specific error event. On success it saves the returned client, then saves the user
 * holding the client read back from ClientModel, queues a background user update and posts
 * UserLoggedEvent. The user-id login stores data the same way but posts the backward-compatibility
 * success or error event. Password recovery runs a blocking call inside an AsyncTask and gives the
 * listener either success or a localized message.
 */
package ge.contele.contelege.login;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.JsonElement;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.api.AuthenticateRequest;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.events.ErrorLoginForNoPaymentEvent;
import ge.contele.contelege._refactor.events.ErrorLoginUserDisabledEvent;
import ge.contele.contelege._refactor.events.IncorrectPasswordEvent;
import ge.contele.contelege._refactor.events.InvalidLoginOrPasswordEvent;
import ge.contele.contelege._refactor.events.LoginUserServerError;
import ge.contele.contelege._refactor.events.ParseLoginBackwardCompatibility;
import ge.contele.contelege._refactor.events.ParseLoginBackwardCompatibilityError;
import ge.contele.contelege._refactor.events.UserLoggedEvent;
import ge.contele.contelege._refactor.job.user.UpdateUserJob;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.CrashReport.CrashUtils;
import ge.contele.contelege._refactor.modules.RemoteLog.RemoteLog;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.User;

import java.io.IOException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LoginController {

    private static String LOGINV2 = "NewLogin";

    @Inject
    ApiService apiService;

    @Inject
    UserModel userModel;

    @Inject
    ClientModel clientModel;

    @Inject
    JobManager jobManager;

    @Inject
    EventBus eventBus;

    /**
     * Holds the latest response body from either login callback, and both paths overwrite it.
     * postUserLoggedEvent reads this field, so it must be set before that call.
     */
    private User user;
    /**
     * Reset to 0 at the start of each credential login and raised once when that login succeeds.
     */
    private int done = 0;
    ConteleGEApplication mApp;

    /**
     * Static, so it is shared by every LoginController. It goes up before the recovery task
     * starts, so it counts requests rather than successes.
     */
    static int forgotPasswordRequests = 0;

    /**
     * Injection runs first, so the injected services are set by the time the constructor returns.
     * The app is kept for reading string resources in forgotPassword.
     */
    public LoginController(ConteleGEApplication app) {
        app.getComponent().inject(this);
        mApp = app;
    }

    //SignIn part1
    public void login(final String login, final String password) {
        done = 0;
        AuthenticateRequest authenticateRequest = new AuthenticateRequest(login, password);
        // enqueue runs the call asynchronously, so login returns before any event is posted. All
        // outcomes arrive through this callback.
        apiService.authenticate(authenticateRequest)
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        // Only a 401 reads the error body. For example, the body
                        // "incorrect_password" matches INCORRECT_PASSWORD (case is ignored) and
                        // posts IncorrectPasswordEvent. An unreadable body stays "", gives null,
                        // and falls through to InvalidLoginOrPasswordEvent, as do USER_NOT_FOUND
                        // and INVALID_LOGIN_OR_PASSWORD.
                        if (response.code() == 401) {
                            String errorBody = "";
                            try {
                                errorBody = response.errorBody().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (LoginError.fromString(errorBody) == LoginError.NO_PAYMENT) {
                                eventBus.post(new ErrorLoginForNoPaymentEvent());
                            } else if (LoginError.fromString(errorBody)
                                    == LoginError.INCORRECT_PASSWORD) {
                                eventBus.post(new IncorrectPasswordEvent());
                            } else if (LoginError.fromString(errorBody)
                                    == LoginError.USER_DISABLED) {
                                eventBus.post(new ErrorLoginUserDisabledEvent());
                            } else {
                                eventBus.post(new InvalidLoginOrPasswordEvent());
                            }
                            return;
                        }
                        // Every status other than 401 reaches this line. An unsuccessful response
                        // has a null body, so it ends in LoginUserServerError, the same as a
                        // network failure.
                        user = response.body();
                        if (user != null && user.client != null) {

                            User currentUser = UserModel.getCurrentUser();
                            // UserController.clear runs only when a stored user exists and its id
                            // differs from the new one. The same user signing in again keeps what
                            // is stored.
                            if (currentUser != null && ! currentUser.getUserId().equals(user.getUserId())) {

                                // Usuário agora não é igual ao anterior.
                                UserController.clear();
                            }

                            // The client is saved first and then read back, so the user saved next
                            // carries whatever ClientModel.getClient returns after the save, not
                            // the raw response field.
                            clientModel.save(user.client);
                            Client client = ClientModel.getClient();
                            user.client = client;
                            userModel.save(user);

                            CrashUtils.setupCrashUser(user);
                            // The update is queued in the background, so the login event below is
                            // posted without waiting for it.
                            jobManager.addJobInBackground(new UpdateUserJob(user.getUserId()));

                            done++;
                            postUserLoggedEvent();

                            // Inicializa o serviço de Logs remotoss.
                            RemoteLog.init();

                        } else {
                            eventBus.post(new LoginUserServerError());
                        }

                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        t.printStackTrace();
                        // A transport or conversion failure posts the same event as a response
                        // without a user or client.
                        eventBus.post(new LoginUserServerError());
                    }
                });

    }


    //SignIn part2
    public void login(String userId) {
        // This path has no 401 handling, no check for a changed user, no crash-report setup and no
        // remote log start. A null body or missing client posts
        // ParseLoginBackwardCompatibilityError.
        AuthenticateRequest authenticateRequest = new AuthenticateRequest(userId);
        apiService.authenticateWithUserId(authenticateRequest)
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        user = response.body();
                        if (user != null && user.client != null) {
                            clientModel.save(user.client);
                            Client client = ClientModel.getClient();
                            user.client = client;
                            userModel.save(user);
                            jobManager.addJobInBackground(new UpdateUserJob(user.getUserId()));
                            eventBus.post(new ParseLoginBackwardCompatibility());
                        } else {
                            eventBus.post(new ParseLoginBackwardCompatibilityError());
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        t.printStackTrace();
                        eventBus.post(new ParseLoginBackwardCompatibilityError());
                    }
                });
    }




    //Login Event
    private void postUserLoggedEvent() {
        eventBus.post(new UserLoggedEvent(user));
    }

    /**
     * Each constant's text is what toString returns and what fromString matches, not the
     * constant's name.
     */
    public enum LoginError {
        NO_PAYMENT("NO_PAYMENT"), INCORRECT_PASSWORD("INCORRECT_PASSWORD"),
        INVALID_LOGIN_OR_PASSWORD("INVALID_LOGIN_OR_PASSWORD"),
        USER_NOT_FOUND("user not found"),
        USER_DISABLED("user disabled");

        private final String error;

        LoginError(String error) {
            this.error = error;
        }

        /**
         * Matches the whole string against each constant's text, ignoring case. Null or unmatched
         * text returns null.
         */
        public static LoginError fromString(String text) {
            if (text != null) {
                for (LoginError loginError : LoginError.values()) {
                    if (text.equalsIgnoreCase(loginError.toString())) {
                        return loginError;
                    }
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return error;
        }
    }

    //Forgot password
    @SuppressLint("StaticFieldLeak")
    public void forgotPassword(final String input, ForgotPasswordListener forgotPasswordResponse) {

        forgotPasswordRequests++;

        // execute runs doInBackground off the main thread, where the request is made
        // synchronously. The message is kept in this task's error field so onPostExecute can read
        // it. The result 1 means success and 0 means failure.
        new AsyncTask<Void, Void, Integer>() {

            String error;

            @Override
            protected Integer doInBackground(Void... params) {

                try {

                    ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest(input);
                    Response<JsonElement> response = apiService.forgotPassword(forgotPasswordRequest).execute();

                    // The checks run in this order. An error body containing email_error wins over
                    // the status code. Then 400 means the email was not found, and any other code
                    // that is not 200 is reported as a connection problem.
                    if (response.errorBody() != null && response.errorBody().string().contains("email_error")) {
                        error = mApp.getBaseContext().getString(R.string.feature_login_invalid_email_during_recovery_password);

                        return 0;
                    }

                    if (response.code() == 400) {
                        error = mApp.getBaseContext().getString(R.string.feature_login_email_not_found);

                        return 0;
                    }

                    if (response.code() != 200) {
                        Timber.w("Status code %d %s", response.code(), response.message());
                        error = mApp.getBaseContext().getString(R.string.feature_login_error_connection_no_internet);

                        return 0;
                    }

                    // A 200 with an empty body still counts as success, because the body is only
                    // logged.
                    if (response.body() != null) {
                        Timber.d("Debug %s", response.body().toString());
                    }

                } catch (IOException e) {
                    // An IOException from the call or from reading the error body is also reported
                    // as a connection problem.
                    e.printStackTrace();
                    Timber.e(e);
                    error = mApp.getBaseContext().getString(R.string.feature_login_error_connection_no_internet);

                    return 0;
                }

                Timber.d("API CALL");

                return 1;

            }

            @Override
            protected void onPostExecute(Integer response) {
                super.onPostExecute(response);

                // AsyncTask calls onPostExecute on the main thread, so the listener always runs
                // there.
                if(response == 1) {
                    forgotPasswordResponse.onSuccess();
                } else {
                    forgotPasswordResponse.onError(error);
                }

            }

        }.execute();

    }


}
