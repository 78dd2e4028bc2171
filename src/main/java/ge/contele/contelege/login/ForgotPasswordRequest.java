/*
 * Request body carrying the email for password recovery, with its one field marked @Expose for
 * Gson.
 */
package ge.contele.contelege.login;

import com.google.gson.annotations.Expose;

public class ForgotPasswordRequest {
    @Expose
    String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;

    }
}
