/*
 * Supplies PoiModel. Each get() takes the application from its provider and passes it to
 * AppModule.poiModel.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.PoiModel;

import javax.inject.Provider;

public final class AppModule_PoiModelFactory implements Factory<PoiModel> {
  private final AppModule module;

  private final Provider<ConteleGEApplication> applicationProvider;

  public AppModule_PoiModelFactory(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PoiModel get() {
    // A null model throws NullPointerException here, so no injection target receives null.
    return Preconditions.checkNotNull(
        module.poiModel(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module and provider; the module method runs later, once per get().
   */
  public static Factory<PoiModel> create(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    return new AppModule_PoiModelFactory(module, applicationProvider);
  }
}
