/*
 * Has no fields; its type alone tells receivers what happened.
 */
package ge.contele.contelege._refactor.events;

public class TaskSavedEvent {
    public TaskSavedEvent(){}
}
