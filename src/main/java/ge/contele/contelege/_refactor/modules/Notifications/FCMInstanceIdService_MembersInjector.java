/*
 * Sets FCMInstanceIdService.userController from a Provider, calling get() once per injection, so
 * the provider decides whether the instance is shared or new. create only wraps the constructor.
 */
package ge.contele.contelege._refactor.modules.Notifications;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.UserController;

import javax.inject.Provider;

public final class FCMInstanceIdService_MembersInjector implements MembersInjector<FCMInstanceIdService> {
  private final Provider<UserController> userControllerProvider;

  public FCMInstanceIdService_MembersInjector(Provider<UserController> userControllerProvider) {
    this.userControllerProvider = userControllerProvider;
  }

  public static MembersInjector<FCMInstanceIdService> create(
      Provider<UserController> userControllerProvider) {
    return new FCMInstanceIdService_MembersInjector(userControllerProvider);
  }

  @Override
  public void injectMembers(FCMInstanceIdService instance) {
    // A null instance is rejected here, before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userController = userControllerProvider.get();
  }

  /**
   * Single-field setter with no null check: a null instance fails on the field write, not with the
   * message above.
   */
  public static void injectUserController(FCMInstanceIdService instance,
      Provider<UserController> userControllerProvider) {
    instance.userController = userControllerProvider.get();
  }
}
