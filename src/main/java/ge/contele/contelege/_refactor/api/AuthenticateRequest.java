/*
 * Carries the credentials posted to the authenticate endpoint: either a userId alone or a login
 * with a password.
 */
package ge.contele.contelege._refactor.api;

import com.google.gson.annotations.Expose;

/**
 * This request send to /authenticate* for retrieve user Obj
 */

public class AuthenticateRequest {

    @Expose
    public String userId;


    @Expose
    public String login;

    @Expose
    public String password;

    /**
     * login and password stay null here.
     */
    public AuthenticateRequest(String userId) {
        this.userId = userId;
    }

    public AuthenticateRequest(String login, String password) {
        this.login = login;
        this.password = password;
    }
}
