/*
 * Supplies PermissionController. Each get() takes the application from its provider and passes it
 * to AppModule.permissionController. Both inputs are fixed when the factory is built, and the
 * provider is asked again on each get().
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.PermissionController;

import javax.inject.Provider;

public final class AppModule_PermissionControllerFactory implements Factory<PermissionController> {
  private final AppModule module;

  private final Provider<ConteleGEApplication> applicationProvider;

  public AppModule_PermissionControllerFactory(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PermissionController get() {
    // A null controller throws NullPointerException with the message below instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.permissionController(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionController> create(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    return new AppModule_PermissionControllerFactory(module, applicationProvider);
  }
}
