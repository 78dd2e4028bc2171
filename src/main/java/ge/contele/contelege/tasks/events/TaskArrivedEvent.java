/*
 * Wraps a Task in a public field for delivery to its subscribers.
 */
package ge.contele.contelege.tasks.events;

import ge.contele.contelege.newmodels.Task;

public class TaskArrivedEvent {
    public Task task;
    public TaskArrivedEvent(Task task) {
        this.task = task;
    }
}
