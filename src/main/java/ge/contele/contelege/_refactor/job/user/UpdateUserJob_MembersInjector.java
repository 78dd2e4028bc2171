/*
 * Fills the three injectable fields of an UpdateUserJob (apiService, jobManager and userModel)
 * from Dagger Providers kept since construction. create is a static factory for the same
 * constructor. injectMembers rejects a null target and then calls get() on each provider once, in
 * field order. The static inject helpers each set one field from a provider the caller supplies,
 * so a single field can be refreshed without touching the others.
 */
package ge.contele.contelege._refactor.job.user;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.model.UserModel;

import javax.inject.Provider;

public final class UpdateUserJob_MembersInjector implements MembersInjector<UpdateUserJob> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<UserModel> userModelProvider;

  public UpdateUserJob_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<JobManager> jobManagerProvider, Provider<UserModel> userModelProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.userModelProvider = userModelProvider;
  }

  public static MembersInjector<UpdateUserJob> create(Provider<ApiService> apiServiceProvider, Provider<JobManager> jobManagerProvider, Provider<UserModel> userModelProvider) {  
      return new UpdateUserJob_MembersInjector(apiServiceProvider, jobManagerProvider, userModelProvider);
  }

  @Override
  public void injectMembers(UpdateUserJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.userModel = userModelProvider.get();
  }

  public static void injectApiService(UpdateUserJob instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectJobManager(UpdateUserJob instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectUserModel(UpdateUserJob instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }
}
