package ge.contele.contelege.tasks.views;

public interface ITasksListView {

  /**
   * Shows creating task progress.
   */
   public void showCreatingTaskProgress();

  /**
   * Shows loading tasks progress.
   */
   public void showLoadingTasksProgress();

  /**
   * Hides open progress.
   */
   public void hideOpenProgress();

}
