/*
 * Carries no data; the event's type alone is the signal.
 */
package ge.contele.contelege._refactor.events;

public class EmployeeDownloadedEvent {
    public EmployeeDownloadedEvent (){}
}
