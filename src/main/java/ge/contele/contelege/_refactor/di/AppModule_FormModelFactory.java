/*
 * Supplies FormModel by calling AppModule.formModel on every get(), with no other binding needed.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.model.FormModel;

public final class AppModule_FormModelFactory implements Factory<FormModel> {
  private final AppModule module;

  public AppModule_FormModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FormModel get() {
    // Null from the module method throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.formModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FormModel> create(AppModule module) {
    return new AppModule_FormModelFactory(module);
  }
}
