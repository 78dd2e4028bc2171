/*
 * Wraps one User in a final public field set by the constructor.
 */
package ge.contele.contelege._refactor.events;

import ge.contele.contelege._refactor.vo.User;

public class UserDownloadedEvent {

    public final User user;

    public UserDownloadedEvent(User user) {
        this.user = user;
    }


}
