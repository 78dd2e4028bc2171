/*
 * Rejects an account only when its status is exactly the string "0"; a null status passes.
 */
package ge.contele.contelege.authenticator;

import ge.contele.contelege._refactor.vo.User;

public class AuthService {

    public static boolean isValidAccount(User user) {
        if ("0".equals(user.realmGet$status())) {
            return false;
        }
        return true;
    }
}
