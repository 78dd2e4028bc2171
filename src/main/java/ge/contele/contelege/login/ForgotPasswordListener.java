/*
 * Callback for a password-recovery request: an error message, or success.
 */
package ge.contele.contelege.login;

public interface ForgotPasswordListener {

    void onError(String error);

    void onSuccess();
}
