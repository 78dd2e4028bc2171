/*
 * Supplies FormController through AppModule.formController, which is called again on each get().
 * create only wraps the module and runs nothing.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.controller.FormController;

public final class AppModule_FormControllerFactory implements Factory<FormController> {
  private final AppModule module;

  public AppModule_FormControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FormController get() {
    // A null from the module becomes a NullPointerException at the point of lookup.
    return Preconditions.checkNotNull(
        module.formController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FormController> create(AppModule module) {
    return new AppModule_FormControllerFactory(module);
  }
}
