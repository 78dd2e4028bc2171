/*
 * Has no state; receivers react to its type only.
 */
package ge.contele.contelege._refactor.events;

public class InvalidLoginOrPasswordEvent {
    public InvalidLoginOrPasswordEvent(){}
}
