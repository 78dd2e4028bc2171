/*
 * Carries a Task in a public field; receivers read it directly.
 */
package ge.contele.contelege.tasks.events;

import ge.contele.contelege.newmodels.Task;

public class TaskSelectedEvent {
    public Task task;
    public TaskSelectedEvent(Task task) {
        this.task = task;
    }
}
