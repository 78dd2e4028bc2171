/*
 * Supplies BootAndStartController by passing the application from the graph to
 * AppModule.bootController(). It differs from the no-argument factories in holding a Provider for
 * that parameter as well as the module.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.modules.BootAndStart.BootAndStartController;

import javax.inject.Provider;

public final class AppModule_BootControllerFactory implements Factory<BootAndStartController> {
  private final AppModule module;

  /**
   * Resolved on each get(), so the application is fetched from the graph only when a controller is
   * built, not when this factory is created.
   */
  private final Provider<ConteleGEApplication> applicationProvider;

  public AppModule_BootControllerFactory(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BootAndStartController get() {
    // If the module returns null, this throws a NullPointerException with the given message rather
    // than handing null to the caller.
    return Preconditions.checkNotNull(module.bootController(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BootAndStartController> create(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    return new AppModule_BootControllerFactory(module, applicationProvider);
  }
}
