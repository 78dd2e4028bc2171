/*
 * Supplies all six dependencies of a LoadUserJob from Dagger providers. The constructor and the
 * static create factory only store the providers: api service, user model, event bus, job manager,
 * rate controller and user controller. injectMembers reads them in that same order. It refuses a
 * null job, then calls get on each provider once and writes the result into the matching field,
 * overwriting any earlier value. The six static inject methods each set one field from a provider
 * passed in, without the null check.
 */
package ge.contele.contelege._refactor.job.user;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Rate.RateController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LoadUserJob_MembersInjector implements MembersInjector<LoadUserJob> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<RateController> rateControllerProvider;

  private final Provider<UserController> userControllerProvider;

  public LoadUserJob_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<UserModel> userModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<RateController> rateControllerProvider,
      Provider<UserController> userControllerProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.userModelProvider = userModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.rateControllerProvider = rateControllerProvider;
    this.userControllerProvider = userControllerProvider;
  }

  /**
   * Takes the same six providers as the constructor and passes them through unchanged, and no
   * provider is called yet.
   */
  public static MembersInjector<LoadUserJob> create(
      Provider<ApiService> apiServiceProvider,
      Provider<UserModel> userModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<RateController> rateControllerProvider,
      Provider<UserController> userControllerProvider) {  
      return new LoadUserJob_MembersInjector(apiServiceProvider, userModelProvider, eventBusProvider, jobManagerProvider, rateControllerProvider, userControllerProvider);
  }

  @Override
  public void injectMembers(LoadUserJob instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs at injection time, so a scoped provider yields a shared instance and an
    // unscoped one a fresh instance for this job.
    instance.apiService = apiServiceProvider.get();
    instance.userModel = userModelProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.rateController = rateControllerProvider.get();
    instance.userController = userControllerProvider.get();
  }

  public static void injectApiService(LoadUserJob instance, Provider<ApiService> apiServiceProvider) {  
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectUserModel(LoadUserJob instance, Provider<UserModel> userModelProvider) {  
    instance.userModel = userModelProvider.get();
  }

  public static void injectEventBus(LoadUserJob instance, Provider<EventBus> eventBusProvider) {  
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectJobManager(LoadUserJob instance, Provider<JobManager> jobManagerProvider) {  
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Like the other static setters, this calls get on the provider each time it is invoked.
   */
  public static void injectRateController(
      LoadUserJob instance, Provider<RateController> rateControllerProvider) {  
    instance.rateController = rateControllerProvider.get();
  }

  public static void injectUserController(
      LoadUserJob instance, Provider<UserController> userControllerProvider) {  
    instance.userController = userControllerProvider.get();
  }
}
