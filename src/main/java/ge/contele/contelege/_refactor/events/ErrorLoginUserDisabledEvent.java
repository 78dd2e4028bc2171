/*
 * Carries nothing beyond its type; the constructor sets no state.
 */
package ge.contele.contelege._refactor.events;

public class ErrorLoginUserDisabledEvent {
    public ErrorLoginUserDisabledEvent(){}
}
