/*
 * Carries an updated Task in a final field set once at construction.
 */
package ge.contele.contelege.tasks;

import ge.contele.contelege.newmodels.Task;

public class TaskUpdatedEvent {
    public final Task task;

    public TaskUpdatedEvent(Task task) {
        this.task = task;
    }
}
