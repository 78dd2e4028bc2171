/*
 * Dagger MembersInjector that sets ConsolidateLocalJob's task model, job manager and pois
 * controller from their Providers.
 */
package ge.contele.contelege._refactor.job.task;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.model.TaskModel;

import javax.inject.Provider;

public final class ConsolidateLocalJob_MembersInjector implements MembersInjector<ConsolidateLocalJob> {
  private final Provider<TaskModel> taskModelProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<PoisController> poisControllerProvider;

  /**
   * Keeps the providers unresolved, so each injection calls get() again and receives whatever the
   * binding's scope returns.
   */
  public ConsolidateLocalJob_MembersInjector(Provider<TaskModel> taskModelProvider,
      Provider<JobManager> jobManagerProvider, Provider<PoisController> poisControllerProvider) {
    this.taskModelProvider = taskModelProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.poisControllerProvider = poisControllerProvider;
  }

  public static MembersInjector<ConsolidateLocalJob> create(
      Provider<TaskModel> taskModelProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<PoisController> poisControllerProvider) {
    return new ConsolidateLocalJob_MembersInjector(
        taskModelProvider, jobManagerProvider, poisControllerProvider);
  }

  @Override
  public void injectMembers(ConsolidateLocalJob instance) {
    // A null job is refused before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is fixed. If one get() throws, the earlier fields stay set and the later ones are
    // left unchanged.
    instance.taskModel = taskModelProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.poisController = poisControllerProvider.get();
  }

  /**
   * The single-field methods do one assignment each and skip the null check, so a null job fails
   * at the assignment itself.
   */
  public static void injectTaskModel(
      ConsolidateLocalJob instance, Provider<TaskModel> taskModelProvider) {
    instance.taskModel = taskModelProvider.get();
  }

  public static void injectJobManager(
      ConsolidateLocalJob instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectPoisController(
      ConsolidateLocalJob instance, Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }
}
