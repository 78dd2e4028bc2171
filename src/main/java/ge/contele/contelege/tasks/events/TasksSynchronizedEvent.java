/*
 * Carries one boolean success flag, set from the constructor argument ok.
 */
package ge.contele.contelege.tasks.events;

public class TasksSynchronizedEvent {
    public boolean success ;

    public TasksSynchronizedEvent(boolean ok) {
        this.success = ok;
    }
}
