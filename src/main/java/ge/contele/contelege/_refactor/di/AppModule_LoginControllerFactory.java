/*
 * Supplies LoginController from AppModule.loginController on every get(). create only wraps the
 * module and runs nothing.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.login.LoginController;

public final class AppModule_LoginControllerFactory implements Factory<LoginController> {
  private final AppModule module;

  public AppModule_LoginControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LoginController get() {
    // A null controller becomes a NullPointerException at the point of lookup.
    return Preconditions.checkNotNull(
        module.loginController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginController> create(AppModule module) {
    return new AppModule_LoginControllerFactory(module);
  }
}
