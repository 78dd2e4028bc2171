/*
 * Sets the apiService field of a PoiModel from a Provider, either through an instance made by
 * create and its injectMembers or through the static injectApiService.
 */
package ge.contele.contelege._refactor.model;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;

import javax.inject.Provider;

public final class PoiModel_MembersInjector implements MembersInjector<PoiModel> {
  private final Provider<ApiService> apiServiceProvider;

  public PoiModel_MembersInjector(Provider<ApiService> apiServiceProvider) {  
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<PoiModel> create(Provider<ApiService> apiServiceProvider) {  
      return new PoiModel_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(PoiModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a value from the provider anew; whether that is the same ApiService every
    // time depends on how the provider is bound.
    instance.apiService = apiServiceProvider.get();
  }

  /**
   * Writes the field directly, with no null check on the instance, unlike injectMembers.
   */
  public static void injectApiService(PoiModel instance, Provider<ApiService> apiServiceProvider) {  
    instance.apiService = apiServiceProvider.get();
  }
}
