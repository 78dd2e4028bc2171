/*
 * Carries the Date given at construction in a public, mutable field.
 */
package ge.contele.contelege._refactor.events;

import java.util.Date;

public class TasksOfDayStartedDownloadEvent {

    public Date date;

    public TasksOfDayStartedDownloadEvent(Date date) {
        this.date = date;
    }
}
