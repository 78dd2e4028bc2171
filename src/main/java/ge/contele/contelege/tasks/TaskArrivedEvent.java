/*
 * Wraps a Task in a public field set by its constructor.
 */
package ge.contele.contelege.tasks;

import ge.contele.contelege.newmodels.Task;

public class TaskArrivedEvent {
    public Task task;

    public TaskArrivedEvent(Task task) {
        this.task = task;
    }

}
