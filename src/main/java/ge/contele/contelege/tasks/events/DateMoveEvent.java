/*
 * Carries a Date in a public field for event subscribers to read.
 */
package ge.contele.contelege.tasks.events;

import java.util.Date;

public class DateMoveEvent {
    public Date date;

    public DateMoveEvent(Date date) {
        this.date = date;
    }
}
