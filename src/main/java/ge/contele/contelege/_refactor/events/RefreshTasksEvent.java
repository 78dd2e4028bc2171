/*
 * Carries an optional Date; the no-argument constructor leaves it null.
 */
package ge.contele.contelege._refactor.events;

import java.util.Date;

public class RefreshTasksEvent {
    public Date date;

    public RefreshTasksEvent(){}

    public RefreshTasksEvent(Date date) {
        this.date = date;
    }
}
