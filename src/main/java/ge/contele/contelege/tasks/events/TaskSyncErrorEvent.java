/*
 * Holds no fields, so receivers can react only to its type.
 */
package ge.contele.contelege.tasks.events;

public class TaskSyncErrorEvent {

}
