/*
 * Supplies a RefundModel to Dagger. Each get() takes the ConteleGEApplication from the application
 * provider, passes it to AppModule.refundModel, and throws a NullPointerException if that returns
 * null. The factory caches nothing, so reuse, if any, comes from the module or a wrapping
 * provider.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.RefundModel;

import javax.inject.Provider;

public final class AppModule_RefundModelFactory implements Factory<RefundModel> {
  private final AppModule module;

  private final Provider<ConteleGEApplication> applicationProvider;

  public AppModule_RefundModelFactory(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RefundModel get() {
    return Preconditions.checkNotNull(
        module.refundModel(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RefundModel> create(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    return new AppModule_RefundModelFactory(module, applicationProvider);
  }
}
