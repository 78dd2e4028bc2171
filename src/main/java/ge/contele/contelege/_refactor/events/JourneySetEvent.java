/*
 * Stateless marker; the type itself is the message.
 */
package ge.contele.contelege._refactor.events;

public class JourneySetEvent {
    public JourneySetEvent(){}
}
