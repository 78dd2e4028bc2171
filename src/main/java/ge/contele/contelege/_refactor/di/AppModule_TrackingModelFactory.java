/*
 * Supplies TrackingModel instances by calling AppModule.trackingModel with no arguments. The
 * module is the only state held, and each get() call invokes it again.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;

public final class AppModule_TrackingModelFactory implements Factory<TrackingModel> {
  private final AppModule module;

  public AppModule_TrackingModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TrackingModel get() {
    // A null result raises NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.trackingModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingModel> create(AppModule module) {
    return new AppModule_TrackingModelFactory(module);
  }
}
