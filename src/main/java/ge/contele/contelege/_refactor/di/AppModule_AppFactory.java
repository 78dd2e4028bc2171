/*
 * Hands out the application stored in AppModule each time get() is called. The non-null check
 * fails here if the module's static field is still null.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.ConteleGEApplication;

public final class AppModule_AppFactory implements Factory<ConteleGEApplication> {
  private final AppModule module;

  public AppModule_AppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConteleGEApplication get() {
    return Preconditions.checkNotNull(module.app(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConteleGEApplication> create(AppModule module) {
    return new AppModule_AppFactory(module);
  }
}
