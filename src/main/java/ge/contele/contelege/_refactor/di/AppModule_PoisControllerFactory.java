/*
 * Supplies PoisController from AppModule.poisController on every get(), with no input from other
 * bindings.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.controller.PoisController;

public final class AppModule_PoisControllerFactory implements Factory<PoisController> {
  private final AppModule module;

  public AppModule_PoisControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PoisController get() {
    // A null from the module method throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.poisController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PoisController> create(AppModule module) {
    return new AppModule_PoisControllerFactory(module);
  }
}
