/*
 * Stateless marker whose class alone tells receivers what happened.
 */
package ge.contele.contelege._refactor.events;

public class ErrorLoginForNoPaymentEvent {
    public ErrorLoginForNoPaymentEvent(){}
}
