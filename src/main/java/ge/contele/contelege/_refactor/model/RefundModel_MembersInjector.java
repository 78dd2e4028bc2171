/*
 * Sets RefundModel's userModel field from a Provider when the dependency-injection component
 * injects an instance.
 */
package ge.contele.contelege._refactor.model;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundModel_MembersInjector implements MembersInjector<RefundModel> {
  private final Provider<UserModel> userModelProvider;

  public RefundModel_MembersInjector(Provider<UserModel> userModelProvider) {
    this.userModelProvider = userModelProvider;
  }

  public static MembersInjector<RefundModel> create(Provider<UserModel> userModelProvider) {
    return new RefundModel_MembersInjector(userModelProvider);
  }

  @Override
  public void injectMembers(RefundModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection, so whether instances share one UserModel depends on the
    // provider's scope.
    instance.userModel = userModelProvider.get();
  }

  /**
   * Static form that sets the field on an existing instance without the null check injectMembers
   * makes.
   */
  public static void injectUserModel(RefundModel instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }
}
