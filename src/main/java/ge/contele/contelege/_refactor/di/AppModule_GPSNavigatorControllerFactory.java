/*
 * Supplies GPSNavigatorController. Each get() first takes the application from its provider, then
 * passes it to AppModule.GPSNavigatorController. The module and the provider are fixed at
 * construction, and the provider is asked again on every get().
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.modules.GPSNavigator.GPSNavigatorController;

import javax.inject.Provider;

public final class AppModule_GPSNavigatorControllerFactory implements Factory<GPSNavigatorController> {
  private final AppModule module;

  private final Provider<ConteleGEApplication> applicationProvider;

  public AppModule_GPSNavigatorControllerFactory(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GPSNavigatorController get() {
    // A null controller throws NullPointerException with the message below instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.GPSNavigatorController(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the arguments; the application is not fetched until get() runs.
   */
  public static Factory<GPSNavigatorController> create(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    return new AppModule_GPSNavigatorControllerFactory(module, applicationProvider);
  }
}
