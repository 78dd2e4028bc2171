/*
 * Carries an isBlock flag, which is false when built with the no-argument constructor.
 */
package ge.contele.contelege._refactor.events;

public class HasNewUpdateEvent {

    public boolean isBlock;

    public HasNewUpdateEvent() {
    }

    public HasNewUpdateEvent(boolean isBlock) {
        this.isBlock = isBlock;
    }
}
