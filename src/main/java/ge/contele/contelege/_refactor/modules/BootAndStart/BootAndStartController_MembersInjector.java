/*
 * Dagger members injector that sets the reminders controller, user model and context fields of a
 * BootAndStartController from three Providers. injectMembers assigns all three after checking for
 * a null instance. The static inject methods each assign one field without that check.
 */
package ge.contele.contelege._refactor.modules.BootAndStart;

import android.content.Context;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;

import javax.inject.Provider;

public final class BootAndStartController_MembersInjector implements MembersInjector<BootAndStartController> {
  private final Provider<RemindersController> remindersControllerProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<Context> contextProvider;

  /**
   * Each Provider is kept, not its value, so every injection call obtains fresh values from it.
   */
  public BootAndStartController_MembersInjector(Provider<RemindersController> remindersControllerProvider, Provider<UserModel> userModelProvider, Provider<Context> contextProvider) {
    this.remindersControllerProvider = remindersControllerProvider;
    this.userModelProvider = userModelProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BootAndStartController> create(Provider<RemindersController> remindersControllerProvider, Provider<UserModel> userModelProvider, Provider<Context> contextProvider) {
    return new BootAndStartController_MembersInjector(remindersControllerProvider, userModelProvider, contextProvider);
  }

  @Override
  public void injectMembers(BootAndStartController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned one after another; if a provider throws, the fields after it stay unset.
    instance.remindersController = remindersControllerProvider.get();
    instance.userModel = userModelProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * Sets only remindersController, leaving the other two fields as they were.
   */
  public static void injectRemindersController(BootAndStartController instance, Provider<RemindersController> remindersControllerProvider) {
    instance.remindersController = remindersControllerProvider.get();
  }

  /**
   * Sets only userModel; a null instance throws NullPointerException from the assignment.
   */
  public static void injectUserModel(BootAndStartController instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }

  /**
   * Sets only context, taken from the provider at call time.
   */
  public static void injectContext(BootAndStartController instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
