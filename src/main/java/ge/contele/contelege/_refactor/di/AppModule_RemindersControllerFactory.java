/*
 * Supplies RemindersController instances by asking AppModule.remindersController for one, fed with
 * the application object that appProvider yields at that moment. Nothing is cached here, so each
 * get() call repeats both calls.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;

import javax.inject.Provider;

public final class AppModule_RemindersControllerFactory implements Factory<RemindersController> {
  private final AppModule module;

  private final Provider<ConteleGEApplication> appProvider;

  public AppModule_RemindersControllerFactory(
      AppModule module, Provider<ConteleGEApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public RemindersController get() {
    // A null from the module method becomes a NullPointerException with this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.remindersController(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemindersController> create(
      AppModule module, Provider<ConteleGEApplication> appProvider) {
    return new AppModule_RemindersControllerFactory(module, appProvider);
  }
}
