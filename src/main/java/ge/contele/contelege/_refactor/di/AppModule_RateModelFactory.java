/*
 * Supplies a RateModel to Dagger. Each get() takes the ConteleGEApplication from the application
 * provider and passes it to AppModule.rateModel. The factory keeps no result, so any reuse of a
 * RateModel is up to the module or the provider that wraps this factory.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.modules.Rate.RateModel;

import javax.inject.Provider;

public final class AppModule_RateModelFactory implements Factory<RateModel> {
  private final AppModule module;

  private final Provider<ConteleGEApplication> applicationProvider;

  public AppModule_RateModelFactory(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RateModel get() {
    // A null from rateModel makes checkNotNull throw a NullPointerException with this message,
    // rather than handing null to the object being injected.
    return Preconditions.checkNotNull(
        module.rateModel(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RateModel> create(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    return new AppModule_RateModelFactory(module, applicationProvider);
  }
}
