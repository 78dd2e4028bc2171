/*
 * Wraps one Fix in a final public field set at construction.
 */
package ge.contele.contelege._refactor.events;

import ge.contele.contelege._refactor.vo.Fix;

public class FixEvent {

    public final Fix fix;

    public FixEvent(Fix fix) {
        this.fix = fix;
    }

}
