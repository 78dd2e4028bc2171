/*
 * Carries no fields; only its class distinguishes it.
 */
package ge.contele.contelege._refactor.events;

public class LoginUserServerError {
    public LoginUserServerError(){

    }
}
