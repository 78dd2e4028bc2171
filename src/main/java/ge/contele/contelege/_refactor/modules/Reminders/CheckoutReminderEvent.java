package ge.contele.contelege._refactor.modules.Reminders;

import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege.newmodels.Task;

/**
 * Event indicating that a checkout reminder should be shown, or not.
 */
public class CheckoutReminderEvent {
    /**
     * Public, mutable fields. The constructor accepts null for either field.
     */
    public Task currentTask;
    public Fix location;

    public CheckoutReminderEvent(Task currentTask, Fix location) {
        this.currentTask = currentTask;
        this.location = location;
    }
}
