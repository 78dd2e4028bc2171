/*
 * Carries a loading flag plus an optional taskId, which the one-argument constructor leaves null.
 */
package ge.contele.contelege._refactor.events;

public class LoadingFormsEvent {

    public boolean loading = false;
    public String taskId;

    public LoadingFormsEvent(boolean loading) {
        this.loading = loading;
    }

    public LoadingFormsEvent(boolean loading, String taskId) {
        this.loading = loading;
        this.taskId = taskId;
    }
}
