package ge.contele.contelege._refactor.modules.Reminders;

/**
 * Indicates that the current user performed a checkout using an Checkout Reminder, and we must close it
 */
public class CheckoutReminderDoneEvent {
}
