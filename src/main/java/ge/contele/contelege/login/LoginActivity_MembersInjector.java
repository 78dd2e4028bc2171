/*
 * Dagger members injector for LoginActivity. It holds one provider per injected field, and
 * injectMembers asks each provider for a value and assigns loginController, taskController and
 * eventBus directly. The static inject methods each set a single field from a given provider.
 */
package ge.contele.contelege.login;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginController> loginControllerProvider;

  private final Provider<TaskController> taskControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Providers are stored rather than resolved, so no value is created until injection.
   */
  public LoginActivity_MembersInjector(
      Provider<LoginController> loginControllerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider) {
    this.loginControllerProvider = loginControllerProvider;
    this.taskControllerProvider = taskControllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginController> loginControllerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider) {
    return new LoginActivity_MembersInjector(
        loginControllerProvider, taskControllerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null instance is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call may return a new object or a shared one, depending on how the provider is
    // bound.
    instance.loginController = loginControllerProvider.get();
    instance.taskController = taskControllerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectLoginController(
      LoginActivity instance, Provider<LoginController> loginControllerProvider) {
    instance.loginController = loginControllerProvider.get();
  }

  public static void injectTaskController(
      LoginActivity instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }

  public static void injectEventBus(LoginActivity instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
