/*
 * Shared values: the checkout reminder radius and its request code.
 */
package ge.contele.contelege._refactor.modules.Reminders;

public class RemindersConstants {
    public static final int CHECKOUT_REMINDER_RADIUS = 500;
    public static final int REQUEST_CODE_CHECKOUT_REMINDER = 6600;
}
