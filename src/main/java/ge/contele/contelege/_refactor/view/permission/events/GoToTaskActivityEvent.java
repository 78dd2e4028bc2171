package ge.contele.contelege._refactor.view.permission.events;

/**
 * This event is published if all permissions have been acquired by app
 */
public class GoToTaskActivityEvent {
}
