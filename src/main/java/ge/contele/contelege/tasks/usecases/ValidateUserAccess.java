/*
 * Decides whether the current client and user may use the app. validate() with no arguments blocks
 * on ClientModel and UserController. The callback variant runs that call on a new thread and posts
 * the result back through the main looper, so done always runs on the UI thread.
 */
package ge.contele.contelege.tasks.usecases;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.vo.Client;

import java.util.Arrays;
import java.util.List;

public class ValidateUserAccess {

    private static final String TAG = "ValidateUserAccess";

    public static void validate(final ValidateCallback callback) {

        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean result = validate();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(result);
                    }
                });

            }
        }).start();
    }

    /**
     * A missing client, or a status in the blocked list, returns false without asking
     * UserController; a null status counts as allowed.
     */
    public static boolean validate() {


        Client client = ClientModel.getClient();
        List<String> clientStatus = Arrays.asList("blocked_no_payment", "expired_trial", "cancelled");

        if(client == null){
            return false;
        }

        String status = client.getStatus();

        boolean clientAllowed = !clientStatus.contains(status);

        Log.v("NewLogin", "Client status: " + status + "; Result: " + clientAllowed);

        // Blocked if blocked client or not has user
        return clientAllowed ? UserController.validate() : clientAllowed;
    }

    public interface ValidateCallback {
        void done(boolean validate);
    }
}
