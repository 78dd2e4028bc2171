/*
 * Supplies PermissionModel by handing the application from its provider to
 * AppModule.permissionModel on every get(). The result depends on that module method.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.PermissionModel;

import javax.inject.Provider;

public final class AppModule_PermissionModelFactory implements Factory<PermissionModel> {
  private final AppModule module;

  private final Provider<ConteleGEApplication> applicationProvider;

  public AppModule_PermissionModelFactory(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PermissionModel get() {
    // A null model throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.permissionModel(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the arguments; no application is fetched until get() runs.
   */
  public static Factory<PermissionModel> create(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    return new AppModule_PermissionModelFactory(module, applicationProvider);
  }
}
