/*
 * Supplies ClientController through AppModule.clientController() on each get(). A null result is
 * turned into a NullPointerException rather than being injected.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.controller.ClientController;

public final class AppModule_ClientControllerFactory implements Factory<ClientController> {
  private final AppModule module;

  public AppModule_ClientControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ClientController get() {
    return Preconditions.checkNotNull(module.clientController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientController> create(AppModule module) {
    return new AppModule_ClientControllerFactory(module);
  }
}
