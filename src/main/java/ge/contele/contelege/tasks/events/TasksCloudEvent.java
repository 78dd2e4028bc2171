/*
 * Has no fields; its class alone is what receivers can match on.
 */
package ge.contele.contelege.tasks.events;

public class TasksCloudEvent {

}
