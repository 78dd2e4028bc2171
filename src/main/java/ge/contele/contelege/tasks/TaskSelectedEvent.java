/*
 * Carries a selected Task in a mutable public field.
 */
package ge.contele.contelege.tasks;

import ge.contele.contelege.newmodels.Task;

public class TaskSelectedEvent {

    public Task task;

    public TaskSelectedEvent(Task task){
        this.task = task;
    }
}
