/*
 * Carries one loading flag, fixed by its only constructor.
 */
package ge.contele.contelege._refactor.events;

public class JourneyProgressEvent {
    public boolean loading;

    public JourneyProgressEvent(boolean loading) {
        this.loading = loading;
    }
}
