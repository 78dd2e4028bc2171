/*
 * Fills the two injected fields of CheckinController from providers. injectMembers fills both in
 * one call, while each static method fills one field. Every call asks its provider again, so
 * whether instances are shared depends on how the providers are scoped.
 */
package ge.contele.contelege._refactor.modules.Checkin;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.TaskModel;

import javax.inject.Provider;

public final class CheckinController_MembersInjector implements MembersInjector<CheckinController> {
  private final Provider<TaskModel> taskModelProvider;
  private final Provider<TaskController> taskControllerProvider;

  public CheckinController_MembersInjector(
      Provider<TaskModel> taskModelProvider, Provider<TaskController> taskControllerProvider) {
    this.taskModelProvider = taskModelProvider;
    this.taskControllerProvider = taskControllerProvider;
  }

  public static MembersInjector<CheckinController> create(
      Provider<TaskModel> taskModelProvider, Provider<TaskController> taskControllerProvider) {
    return new CheckinController_MembersInjector(taskModelProvider, taskControllerProvider);
  }

  @Override
  public void injectMembers(CheckinController instance) {
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in order, so if the second provider throws, taskModel is already set.
    instance.taskModel = taskModelProvider.get();
    instance.taskController = taskControllerProvider.get();
  }

  public static void injectTaskModel(
      CheckinController instance, Provider<TaskModel> taskModelProvider) {
    instance.taskModel = taskModelProvider.get();
  }

  public static void injectTaskController(
      CheckinController instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }
}
