/*
 * Stateless marker whose class is its only content.
 */
package ge.contele.contelege._refactor.events;

public class UpdateUiTaskEvent {

    public UpdateUiTaskEvent(){}

}
