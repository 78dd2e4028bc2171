/*
 * Handles Firebase registration-token refreshes by reading the new token, storing it on the
 * current user, then passing that user to UserController.save and then updateUserJob. With no
 * current user the token is only logged. Only the constructor that takes the application injects
 * userController; otherwise onTokenRefresh builds one from the application context.
 */
package ge.contele.contelege._refactor.modules.Notifications;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.vo.User;

import javax.inject.Inject;

public class FCMInstanceIdService extends FirebaseInstanceIdService {
    public static String TAG = FCMInstanceIdService.class.getSimpleName();

    @Inject
    UserController userController;

    /**
     * Used when the platform creates the service; userController stays null until onTokenRefresh
     * fills it.
     */
    public FCMInstanceIdService() {
    }

    public FCMInstanceIdService(ConteleGEApplication app){
        app.getComponent().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();

        Log.d(TAG, "Refreshed token: " + token);

        User currentUser = UserModel.getCurrentUser();

        if(currentUser != null) {
            currentUser.setFirebaseToken(token);

            if(userController == null)
                userController = new UserController((ConteleGEApplication) getApplicationContext());

            userController.save(currentUser);
            userController.updateUserJob(currentUser);
        }
    }
}
