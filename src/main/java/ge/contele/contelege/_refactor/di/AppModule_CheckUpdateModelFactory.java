/*
 * Wraps AppModule.checkUpdateModel() as a Factory. Each get() calls the module again, and a null
 * result makes get() throw instead of returning.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.model.CheckUpdateModel;

public final class AppModule_CheckUpdateModelFactory implements Factory<CheckUpdateModel> {
  private final AppModule module;

  public AppModule_CheckUpdateModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CheckUpdateModel get() {
    return Preconditions.checkNotNull(module.checkUpdateModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckUpdateModel> create(AppModule module) {
    return new AppModule_CheckUpdateModelFactory(module);
  }
}
