/*
 * Wraps the User passed in, kept in a final public field.
 */
package ge.contele.contelege._refactor.events;

import ge.contele.contelege._refactor.vo.User;

public class UserLoggedEvent {

    public final User user;

    public UserLoggedEvent(User user) {
        this.user = user;
    }
}
