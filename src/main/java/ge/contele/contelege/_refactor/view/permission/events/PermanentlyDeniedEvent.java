package ge.contele.contelege._refactor.view.permission.events;

/**
 * Permission is permanently denied and cannot be asked from user
 */
public class PermanentlyDeniedEvent {
}
