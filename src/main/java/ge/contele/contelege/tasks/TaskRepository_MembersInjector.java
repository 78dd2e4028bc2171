/*
 * Fills the taskModel, jobManager and poisController fields of a TaskRepository from three
 * Providers given at construction. injectMembers rejects null, then calls get() on each provider
 * in that fixed order and writes each result straight into its field. The static inject methods do
 * the same for one field at a time, so other injectors can call them without building this object.
 * Nothing is cached here, so whether repeated calls share an instance depends on the provider.
 */
package ge.contele.contelege.tasks;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.model.TaskModel;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskRepository_MembersInjector implements MembersInjector<TaskRepository> {
  private final Provider<TaskModel> taskModelProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<PoisController> poisControllerProvider;

  public TaskRepository_MembersInjector(Provider<TaskModel> taskModelProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<PoisController> poisControllerProvider) {
    this.taskModelProvider = taskModelProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.poisControllerProvider = poisControllerProvider;
  }

  public static MembersInjector<TaskRepository> create(Provider<TaskModel> taskModelProvider,
      Provider<JobManager> jobManagerProvider, Provider<PoisController> poisControllerProvider) {
    return new TaskRepository_MembersInjector(taskModelProvider, jobManagerProvider, poisControllerProvider);
  }

  @Override
  public void injectMembers(TaskRepository instance) {
    // A null instance fails fast with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskModel = taskModelProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.poisController = poisControllerProvider.get();
  }

  public static void injectTaskModel(TaskRepository instance,
      Provider<TaskModel> taskModelProvider) {
    instance.taskModel = taskModelProvider.get();
  }

  public static void injectJobManager(TaskRepository instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectPoisController(TaskRepository instance,
      Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }
}
