/*
 * Supplies RemindersModel instances by passing the component that appProvider yields to
 * AppModule.remindersModel. Unlike the controller factories here, its dependency is the
 * AppComponent rather than the application object.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.modules.Reminders.RemindersModel;

import javax.inject.Provider;

public final class AppModule_RemindersModelFactory implements Factory<RemindersModel> {
  private final AppModule module;

  private final Provider<AppComponent> appProvider;

  public AppModule_RemindersModelFactory(AppModule module, Provider<AppComponent> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public RemindersModel get() {
    // Each call fetches the component again and rejects a null result with a NullPointerException.
    return Preconditions.checkNotNull(
        module.remindersModel(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemindersModel> create(
      AppModule module, Provider<AppComponent> appProvider) {
    return new AppModule_RemindersModelFactory(module, appProvider);
  }
}
