/*
 * Supplies TaskModel instances straight from AppModule.taskModel, which takes no other dependency,
 * so the factory holds only the module.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.model.TaskModel;

public final class AppModule_TaskModelFactory implements Factory<TaskModel> {
  private final AppModule module;

  public AppModule_TaskModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TaskModel get() {
    // A null from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.taskModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskModel> create(AppModule module) {
    return new AppModule_TaskModelFactory(module);
  }
}
