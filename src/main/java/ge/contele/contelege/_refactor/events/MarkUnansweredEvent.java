/*
 * Empty event object whose type alone signals receivers.
 */
package ge.contele.contelege._refactor.events;

public class MarkUnansweredEvent {
    public MarkUnansweredEvent(){

    }
}
