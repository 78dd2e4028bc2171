/*
 * Sets the five injected fields of LoginController (API service, user model, client model, job
 * manager and event bus) from providers held since construction. injectMembers fills all five in
 * one call and fails on a null target before touching any provider. The static inject helpers each
 * set a single field from a provider passed in directly, so they need no injector instance.
 * LoginController uses these fields inside its network callbacks and recovery task, so they must
 * be set before login or forgotPassword runs.
 */
package ge.contele.contelege.login;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.UserModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LoginController_MembersInjector implements MembersInjector<LoginController> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<UserModel> userModelProvider;
    private final Provider<ClientModel> clientModelProvider;
    private final Provider<JobManager> jobManagerProvider;
    private final Provider<EventBus> eventBusProvider;

    public LoginController_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<UserModel> userModelProvider, Provider<ClientModel> clientModelProvider, Provider<JobManager> jobManagerProvider, Provider<EventBus> eventBusProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userModelProvider = userModelProvider;
        this.clientModelProvider = clientModelProvider;
        this.jobManagerProvider = jobManagerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<LoginController> create(Provider<ApiService> apiServiceProvider, Provider<UserModel> userModelProvider, Provider<ClientModel> clientModelProvider, Provider<JobManager> jobManagerProvider, Provider<EventBus> eventBusProvider) {
        return new LoginController_MembersInjector(apiServiceProvider, userModelProvider, clientModelProvider, jobManagerProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(LoginController instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields are set in declaration order, and each provider's get is called exactly once
            // per injection.
            instance.apiService = apiServiceProvider.get();
            instance.userModel = userModelProvider.get();
            instance.clientModel = clientModelProvider.get();
            instance.jobManager = jobManagerProvider.get();
            instance.eventBus = eventBusProvider.get();
        }
    }

    /**
     * Each static helper reads its provider once and overwrites only its own field, leaving the
     * other four as they were. Unlike injectMembers, these helpers have no null check on the
     * target.
     */
    public static void injectApiService(LoginController instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }

    public static void injectUserModel(LoginController instance, Provider<UserModel> userModelProvider) {
        instance.userModel = userModelProvider.get();
    }

    public static void injectClientModel(LoginController instance, Provider<ClientModel> clientModelProvider) {
        instance.clientModel = clientModelProvider.get();
    }

    public static void injectJobManager(LoginController instance, Provider<JobManager> jobManagerProvider) {
        instance.jobManager = jobManagerProvider.get();
    }

    public static void injectEventBus(LoginController instance, Provider<EventBus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }
}
