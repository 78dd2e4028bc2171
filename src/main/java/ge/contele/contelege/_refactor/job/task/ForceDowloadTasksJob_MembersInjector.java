/*
 * Dagger MembersInjector that sets ForceDowloadTasksJob's event bus, journey controller and task
 * controller from their Providers.
 */
package ge.contele.contelege._refactor.job.task;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege.tasks.controllers.JourneyController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes the job's package-visible fields directly. The job still builds its own controllers if
 * either field comes out null.
 */
public final class ForceDowloadTasksJob_MembersInjector implements MembersInjector<ForceDowloadTasksJob> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<JourneyController> journeyControllerProvider;

  private final Provider<TaskController> taskControllerProvider;

  /**
   * Only stores the providers. Each injection calls get() again, and whether that yields a shared
   * object depends on the binding's scope.
   */
  public ForceDowloadTasksJob_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<JourneyController> journeyControllerProvider,
      Provider<TaskController> taskControllerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.journeyControllerProvider = journeyControllerProvider;
    this.taskControllerProvider = taskControllerProvider;
  }

  public static MembersInjector<ForceDowloadTasksJob> create(
      Provider<EventBus> eventBusProvider,
      Provider<JourneyController> journeyControllerProvider,
      Provider<TaskController> taskControllerProvider) {
    return new ForceDowloadTasksJob_MembersInjector(
        eventBusProvider, journeyControllerProvider, taskControllerProvider);
  }

  @Override
  public void injectMembers(ForceDowloadTasksJob instance) {
    if (instance == null) {
      // A null job is refused before any provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in this order. A failing get() leaves the earlier fields set and the
    // later ones untouched.
    instance.eventBus = eventBusProvider.get();
    instance.journeyController = journeyControllerProvider.get();
    instance.taskController = taskControllerProvider.get();
  }

  /**
   * The single-field methods do one assignment each and do not check the instance for null.
   */
  public static void injectEventBus(
      ForceDowloadTasksJob instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectJourneyController(
      ForceDowloadTasksJob instance, Provider<JourneyController> journeyControllerProvider) {
    instance.journeyController = journeyControllerProvider.get();
  }

  public static void injectTaskController(
      ForceDowloadTasksJob instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }
}
