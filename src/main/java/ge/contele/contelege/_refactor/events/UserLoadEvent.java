/*
 * Holds a User in a public field that can still be reassigned after construction.
 */
package ge.contele.contelege._refactor.events;

import ge.contele.contelege._refactor.vo.User;

public class UserLoadEvent {

    public User user;

    public UserLoadEvent(User user) {
        this.user = user;
    }
}
