/*
 * Dagger MembersInjector that sets DownloadTaskJob's task controller and event bus from their
 * Providers.
 */
package ge.contele.contelege._refactor.job.task;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes the job's package-visible fields directly. The job's onRun still guards against a null
 * task controller on its own side.
 */
public final class DownloadTaskJob_MembersInjector implements MembersInjector<DownloadTaskJob> {
  private final Provider<TaskController> taskControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  public DownloadTaskJob_MembersInjector(Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider) {
    this.taskControllerProvider = taskControllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DownloadTaskJob> create(
      Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider) {
    return new DownloadTaskJob_MembersInjector(taskControllerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DownloadTaskJob instance) {
    // A null job is refused before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the task controller's get() throws, the event bus is left unset.
    instance.taskController = taskControllerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * The single-field methods do one assignment each and do not check the instance for null.
   */
  public static void injectTaskController(
      DownloadTaskJob instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }

  public static void injectEventBus(DownloadTaskJob instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
