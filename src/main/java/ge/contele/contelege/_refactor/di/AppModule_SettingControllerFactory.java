/*
 * Supplies SettingController instances by calling AppModule.settingController with the application
 * object taken from appProvider on every request. No result is kept, so each get() call reaches
 * the module method again.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.modules.Settings.controller.SettingController;

import javax.inject.Provider;

public final class AppModule_SettingControllerFactory implements Factory<SettingController> {
  private final AppModule module;

  private final Provider<ConteleGEApplication> appProvider;

  public AppModule_SettingControllerFactory(
      AppModule module, Provider<ConteleGEApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SettingController get() {
    // A null from the module method raises NullPointerException with this message instead of
    // passing null on to the consumer.
    return Preconditions.checkNotNull(
        module.settingController(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingController> create(
      AppModule module, Provider<ConteleGEApplication> appProvider) {
    return new AppModule_SettingControllerFactory(module, appProvider);
  }
}
