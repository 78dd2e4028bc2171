/*
 * Assigns ClientModel's userModel and apiService from providers kept since construction.
 * injectMembers throws NullPointerException for a null target, then sets userModel before
 * apiService with one get() each. The two static helpers each set a single field from a provider
 * passed in, without the null check.
 */
package ge.contele.contelege._refactor.model;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;

import javax.inject.Provider;

public final class ClientModel_MembersInjector implements MembersInjector<ClientModel> {
  private final Provider<UserModel> userModelProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * The providers are stored, not resolved, so nothing is fetched until injection runs.
   */
  public ClientModel_MembersInjector(Provider<UserModel> userModelProvider, Provider<ApiService> apiServiceProvider) {  
    this.userModelProvider = userModelProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ClientModel> create(Provider<UserModel> userModelProvider, Provider<ApiService> apiServiceProvider) {  
      return new ClientModel_MembersInjector(userModelProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ClientModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userModel = userModelProvider.get();
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectUserModel(ClientModel instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }

  public static void injectApiService(ClientModel instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
