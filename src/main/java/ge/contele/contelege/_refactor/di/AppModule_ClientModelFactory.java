/*
 * Supplies ClientModel by calling AppModule.clientModel() on each get(). A null result is rejected
 * with a NullPointerException carrying the message below.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.model.ClientModel;

public final class AppModule_ClientModelFactory implements Factory<ClientModel> {
  private final AppModule module;

  public AppModule_ClientModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ClientModel get() {
    return Preconditions.checkNotNull(module.clientModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientModel> create(AppModule module) {
    return new AppModule_ClientModelFactory(module);
  }
}
