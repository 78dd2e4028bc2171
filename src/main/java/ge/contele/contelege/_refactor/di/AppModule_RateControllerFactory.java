/*
 * Supplies RateController from AppModule.rateController on every get(), with no input from other
 * bindings.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.modules.Rate.RateController;

public final class AppModule_RateControllerFactory implements Factory<RateController> {
  private final AppModule module;

  public AppModule_RateControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RateController get() {
    // A null controller becomes a NullPointerException here instead of being handed to a consumer.
    return Preconditions.checkNotNull(
        module.rateController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RateController> create(AppModule module) {
    return new AppModule_RateControllerFactory(module);
  }
}
