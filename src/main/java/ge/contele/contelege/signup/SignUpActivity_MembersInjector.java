/*
 * Supplies SignUpActivity's apiService field from a Provider. injectMembers rejects a null
 * instance with NullPointerException and then assigns the provider's ApiService; the static
 * injectApiService assigns it without that check.
 */
package ge.contele.contelege.signup;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public SignUpActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SignUpActivity> create(Provider<ApiService> apiServiceProvider) {
    return new SignUpActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each call, so what each instance receives depends on the provider's
    // binding.
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectApiService(
      SignUpActivity instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
