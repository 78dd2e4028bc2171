/*
 * Supplies UserModel instances from the argument-free AppModule.userModel. The factory keeps only
 * the module and calls it afresh on each get() call.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.model.UserModel;

public final class AppModule_UserModelFactory implements Factory<UserModel> {
  private final AppModule module;

  public AppModule_UserModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserModel get() {
    // A null result throws NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.userModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserModel> create(AppModule module) {
    return new AppModule_UserModelFactory(module);
  }
}
