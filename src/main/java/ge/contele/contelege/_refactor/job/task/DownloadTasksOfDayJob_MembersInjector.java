/*
 * Dagger MembersInjector that sets DownloadTasksOfDayJob's event bus and task controller from
 * their Providers.
 */
package ge.contele.contelege._refactor.job.task;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DownloadTasksOfDayJob_MembersInjector implements MembersInjector<DownloadTasksOfDayJob> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<TaskController> taskControllerProvider;

  public DownloadTasksOfDayJob_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<TaskController> taskControllerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.taskControllerProvider = taskControllerProvider;
  }

  public static MembersInjector<DownloadTasksOfDayJob> create(
      Provider<EventBus> eventBusProvider, Provider<TaskController> taskControllerProvider) {
    return new DownloadTasksOfDayJob_MembersInjector(eventBusProvider, taskControllerProvider);
  }

  @Override
  public void injectMembers(DownloadTasksOfDayJob instance) {
    // A null job is rejected before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus is set first. If the task controller's get() then throws, only the event bus
    // has been replaced.
    instance.eventBus = eventBusProvider.get();
    instance.taskController = taskControllerProvider.get();
  }

  /**
   * The single-field methods do one assignment each, with no null check on the instance.
   */
  public static void injectEventBus(
      DownloadTasksOfDayJob instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectTaskController(
      DownloadTasksOfDayJob instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }
}
