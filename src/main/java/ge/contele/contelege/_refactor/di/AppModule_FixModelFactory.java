/*
 * Supplies FixModel by calling AppModule.fixModel on every get(), with no input from other
 * bindings.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.model.FixModel;

public final class AppModule_FixModelFactory implements Factory<FixModel> {
  private final AppModule module;

  public AppModule_FixModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FixModel get() {
    // A null from the module method throws NullPointerException instead of being handed on.
    return Preconditions.checkNotNull(
        module.fixModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FixModel> create(AppModule module) {
    return new AppModule_FixModelFactory(module);
  }
}
