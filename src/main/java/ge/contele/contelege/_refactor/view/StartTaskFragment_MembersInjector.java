/*
 * Sets the TaskController field of a StartTaskFragment from a provider, either through an instance
 * made by create and its injectMembers, or through the static injectTaskController. Each call
 * takes a value from the provider, so whether fragments share one controller depends on the
 * provider's binding.
 */
package ge.contele.contelege._refactor.view;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

public final class StartTaskFragment_MembersInjector implements MembersInjector<StartTaskFragment> {
  private final Provider<TaskController> taskControllerProvider;

  public StartTaskFragment_MembersInjector(Provider<TaskController> taskControllerProvider) {
    this.taskControllerProvider = taskControllerProvider;
  }

  public static MembersInjector<StartTaskFragment> create(Provider<TaskController> taskControllerProvider) {
    return new StartTaskFragment_MembersInjector(taskControllerProvider);
  }

  @Override
  public void injectMembers(StartTaskFragment instance) {
    // A null fragment is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskController = taskControllerProvider.get();
  }

  /**
   * Unlike injectMembers this has no null check, so a null instance fails on the field write.
   */
  public static void injectTaskController(StartTaskFragment instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }
}
