package ge.contele.contelege.domain_layer.use_cases;

import android.content.Context;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.MyPref_;
import ge.contele.contelege._refactor.model.UserModel;

public class LogoutUseCase {

    /**
     * Ends the session: the logged-in flag is cleared and the stored user removed, so the next
     * start goes to the login screen.
     */
    public static void logout(Context context) {
        new MyPref_(context).isLogged().put(false);
        new UserModel((ConteleGEApplication) context.getApplicationContext()).removeCurrentUser();
    }
}
