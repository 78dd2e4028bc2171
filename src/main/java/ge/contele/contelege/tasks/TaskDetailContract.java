/*
 * Declares the task-detail view callbacks: error messages and disabling clicks.
 */
package ge.contele.contelege.tasks;

public interface TaskDetailContract {

    interface View {
        void showInvalidCheckin(String message);
        void showCheckErrorDoubleTap(int errorDoubleTapCount);
        void disableClick();
    }

}
