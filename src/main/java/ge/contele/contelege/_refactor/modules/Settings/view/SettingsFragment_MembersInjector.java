/*
 * Dagger injector that fills SettingsFragment's package-visible settingController from a provider,
 * either through a MembersInjector instance or through the static helper.
 */
package ge.contele.contelege._refactor.modules.Settings.view;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.modules.Settings.controller.SettingController;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingController> settingControllerProvider;

  public SettingsFragment_MembersInjector(Provider<SettingController> settingControllerProvider) {  
    this.settingControllerProvider = settingControllerProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<SettingController> settingControllerProvider) {  
      return new SettingsFragment_MembersInjector(settingControllerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() afresh on each injection, so whether fragments share one controller depends on
    // the provider's scope.
    instance.settingController = settingControllerProvider.get();
  }

  /**
   * Static form without the null check, so a null instance fails with a NullPointerException at
   * the field write.
   */
  public static void injectSettingController(SettingsFragment instance, Provider<SettingController> settingControllerProvider) {  
    instance.settingController = settingControllerProvider.get();
  }
}
