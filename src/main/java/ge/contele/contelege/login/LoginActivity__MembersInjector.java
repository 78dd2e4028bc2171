/*
 * Fills the login controller, task controller and event bus fields of a LoginActivity_ from the
 * three providers it holds. create is a static factory that does the same as the constructor, and
 * injectMembers asks each provider once per call. A provider that hands out new objects therefore
 * gives fresh instances on every injection.
 */
package ge.contele.contelege.login;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LoginActivity__MembersInjector implements MembersInjector<LoginActivity_> {
    private final Provider<LoginController> loginControllerProvider;
    private final Provider<TaskController> taskControllerProvider;
    private final Provider<EventBus> eventBusProvider;

    public LoginActivity__MembersInjector(Provider<LoginController> loginControllerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider) {
        this.loginControllerProvider = loginControllerProvider;
        this.taskControllerProvider = taskControllerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<LoginActivity_> create(Provider<LoginController> loginControllerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider) {
        return new LoginActivity__MembersInjector(loginControllerProvider, taskControllerProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(LoginActivity_ instance) {
        // A null target is rejected before any provider is asked, so no provider's get runs for
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.loginController = loginControllerProvider.get();
            instance.taskController = taskControllerProvider.get();
            instance.eventBus = eventBusProvider.get();
        }
    }
}
