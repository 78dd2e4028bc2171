/*
 * Sets the five injected fields of VerifyPositionJob, which are the task model, fix model,
 * context, task controller and check-in controller, by calling get on the matching provider.
 * injectMembers fills all five in one call, while each static inject method fills a single field
 * on its own. The providers are held from construction and asked again on every injection, so
 * whether instances are shared depends on how each provider is scoped.
 */
package ge.contele.contelege._refactor.modules.Checkin.job;

import android.content.Context;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.modules.Checkin.CheckinController;

import javax.inject.Provider;

public final class VerifyPositionJob_MembersInjector implements MembersInjector<VerifyPositionJob> {
  private final Provider<TaskModel> taskModelProvider;
  private final Provider<FixModel> fixModelProvider;
  private final Provider<Context> contextProvider;
  private final Provider<TaskController> taskControllerProvider;
  private final Provider<CheckinController> checkinControllerProvider;

  /**
   * The providers are stored as given and never replaced, so every injection by this object draws
   * from the same five providers.
   */
  public VerifyPositionJob_MembersInjector(
      Provider<TaskModel> taskModelProvider,
      Provider<FixModel> fixModelProvider,
      Provider<Context> contextProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<CheckinController> checkinControllerProvider) {
    this.taskModelProvider = taskModelProvider;
    this.fixModelProvider = fixModelProvider;
    this.contextProvider = contextProvider;
    this.taskControllerProvider = taskControllerProvider;
    this.checkinControllerProvider = checkinControllerProvider;
  }

  public static MembersInjector<VerifyPositionJob> create(
      Provider<TaskModel> taskModelProvider,
      Provider<FixModel> fixModelProvider,
      Provider<Context> contextProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<CheckinController> checkinControllerProvider) {
    // create only calls the constructor with the same arguments in the same order.
    return new VerifyPositionJob_MembersInjector(
        taskModelProvider,
        fixModelProvider,
        contextProvider,
        taskControllerProvider,
        checkinControllerProvider);
  }

  @Override
  public void injectMembers(VerifyPositionJob instance) {
    // A null instance is rejected before any provider is asked, so no provider work is wasted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom; if one provider throws, the fields above it are already set
    // and those below stay unset.
    instance.taskModel = taskModelProvider.get();
    instance.fixModel = fixModelProvider.get();
    instance.context = contextProvider.get();
    instance.taskController = taskControllerProvider.get();
    instance.checkinController = checkinControllerProvider.get();
  }

  /**
   * Each static setter asks its provider once and writes the field directly, without the null
   * check of injectMembers, so a null instance fails with NullPointerException at the assignment.
   */
  public static void injectTaskModel(
      VerifyPositionJob instance, Provider<TaskModel> taskModelProvider) {
    instance.taskModel = taskModelProvider.get();
  }

  public static void injectFixModel(
      VerifyPositionJob instance, Provider<FixModel> fixModelProvider) {
    instance.fixModel = fixModelProvider.get();
  }

  public static void injectContext(
      VerifyPositionJob instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectTaskController(
      VerifyPositionJob instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }

  public static void injectCheckinController(
      VerifyPositionJob instance, Provider<CheckinController> checkinControllerProvider) {
    instance.checkinController = checkinControllerProvider.get();
  }
}
