/*
 * Supplies CheckUpdateController by calling AppModule.checkUpdateController() on each get(). A
 * null result is rejected with a NullPointerException that carries the message below.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.controller.CheckUpdateController;

public final class AppModule_CheckUpdateControllerFactory implements Factory<CheckUpdateController> {
  private final AppModule module;

  public AppModule_CheckUpdateControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CheckUpdateController get() {
    return Preconditions.checkNotNull(module.checkUpdateController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckUpdateController> create(AppModule module) {
    return new AppModule_CheckUpdateControllerFactory(module);
  }
}
