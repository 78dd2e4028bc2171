/*
 * Supplies UserController instances: on each get() call the application object comes from
 * appProvider and goes to AppModule.userController, whose result is returned without being kept.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.UserController;

import javax.inject.Provider;

public final class AppModule_UserControllerFactory implements Factory<UserController> {
  private final AppModule module;

  private final Provider<ConteleGEApplication> appProvider;

  public AppModule_UserControllerFactory(
      AppModule module, Provider<ConteleGEApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public UserController get() {
    // A null from the module throws NullPointerException with this message, so consumers can rely
    // on a non-null controller.
    return Preconditions.checkNotNull(
        module.userController(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserController> create(
      AppModule module, Provider<ConteleGEApplication> appProvider) {
    return new AppModule_UserControllerFactory(module, appProvider);
  }
}
