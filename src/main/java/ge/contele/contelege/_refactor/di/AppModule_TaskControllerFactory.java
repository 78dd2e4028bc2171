/*
 * Supplies TaskController instances: get() resolves the application object through appProvider,
 * hands it to AppModule.taskController and returns the result. Nothing is cached, so every get()
 * call repeats both calls.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

public final class AppModule_TaskControllerFactory implements Factory<TaskController> {
  private final AppModule module;

  private final Provider<ConteleGEApplication> appProvider;

  public AppModule_TaskControllerFactory(
      AppModule module, Provider<ConteleGEApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public TaskController get() {
    // A null from the module becomes a NullPointerException with this message, so get() never
    // returns null.
    return Preconditions.checkNotNull(
        module.taskController(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskController> create(
      AppModule module, Provider<ConteleGEApplication> appProvider) {
    return new AppModule_TaskControllerFactory(module, appProvider);
  }
}
