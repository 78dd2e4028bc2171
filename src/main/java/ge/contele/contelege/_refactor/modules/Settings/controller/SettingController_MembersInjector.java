/*
 * Dagger members injector that fills SettingController's analytcs and remindersController fields
 * from two Providers. Each provider is queried once per injection, in declaration order. The
 * static create method builds the injector, and the static inject methods set one field each.
 */
package ge.contele.contelege._refactor.modules.Settings.controller;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;

import javax.inject.Provider;

public final class SettingController_MembersInjector implements MembersInjector<SettingController> {
  private final Provider<Analytcs> analytcsProvider;

  private final Provider<RemindersController> remindersControllerProvider;

  public SettingController_MembersInjector(
      Provider<Analytcs> analytcsProvider,
      Provider<RemindersController> remindersControllerProvider) {
    this.analytcsProvider = analytcsProvider;
    this.remindersControllerProvider = remindersControllerProvider;
  }

  public static MembersInjector<SettingController> create(
      Provider<Analytcs> analytcsProvider,
      Provider<RemindersController> remindersControllerProvider) {
    return new SettingController_MembersInjector(analytcsProvider, remindersControllerProvider);
  }

  @Override
  public void injectMembers(SettingController instance) {
    // A null instance is rejected before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get returns a shared or a new object depends on the provider's binding, not on
    // this class.
    instance.analytcs = analytcsProvider.get();
    instance.remindersController = remindersControllerProvider.get();
  }

  /**
   * Sets only the analytics field; the reminders controller is left as it was.
   */
  public static void injectAnalytcs(SettingController instance, Provider<Analytcs> analytcsProvider) {
    instance.analytcs = analytcsProvider.get();
  }

  public static void injectRemindersController(SettingController instance, Provider<RemindersController> remindersControllerProvider) {
    instance.remindersController = remindersControllerProvider.get();
  }
}
