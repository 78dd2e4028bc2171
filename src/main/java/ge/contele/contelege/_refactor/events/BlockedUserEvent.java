/*
 * Holds a single public isUser flag given at construction; the field stays mutable.
 */
package ge.contele.contelege._refactor.events;

public class BlockedUserEvent {
    public boolean isUser;

    public BlockedUserEvent(boolean isUser) {
        this.isUser = isUser;
    }
}
