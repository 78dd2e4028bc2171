/*
 * Dagger members injector that fills JourneyFragment's taskController and eventBus fields from two
 * providers. injectMembers sets both fields, and each static inject method sets one. The fields
 * must stay non-private and in this package for these direct assignments to compile.
 */
package ge.contele.contelege._refactor.view.journey;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class JourneyFragment_MembersInjector implements MembersInjector<JourneyFragment> {
  private final Provider<TaskController> taskControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  public JourneyFragment_MembersInjector(
      Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider) {
    this.taskControllerProvider = taskControllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<JourneyFragment> create(
      Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider) {
    return new JourneyFragment_MembersInjector(taskControllerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(JourneyFragment instance) {
    // A null fragment fails at once with NullPointerException, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment calls get on its provider; whether that returns a shared instance depends on
    // the provider's scope.
    instance.taskController = taskControllerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectTaskController(
      JourneyFragment instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }

  public static void injectEventBus(
      JourneyFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
