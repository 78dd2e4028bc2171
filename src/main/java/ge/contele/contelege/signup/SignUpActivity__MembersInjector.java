/*
 * Fills the apiService field that SignUpActivity_ inherits, using the ApiService from the Provider
 * given at construction; a null instance is rejected with NullPointerException before any
 * assignment.
 */
package ge.contele.contelege.signup;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;

import javax.inject.Provider;

public final class SignUpActivity__MembersInjector implements MembersInjector<SignUpActivity_> {
  private final Provider<ApiService> apiServiceProvider;

  public SignUpActivity__MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SignUpActivity_> create(Provider<ApiService> apiServiceProvider) {
    return new SignUpActivity__MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SignUpActivity_ instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // apiService has package access, so this direct write needs the same package as
    // SignUpActivity.
    instance.apiService = apiServiceProvider.get();
  }
}
