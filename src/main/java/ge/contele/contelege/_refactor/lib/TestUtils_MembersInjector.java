/*
 * Supplies TestUtils with its UserModel. The provider is kept from the constructor or the static
 * create factory. injectMembers throws NullPointerException for a null target before assigning
 * userModelProvider.get() to the field.
 */
package ge.contele.contelege._refactor.lib;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.model.UserModel;

import javax.inject.Provider;

public final class TestUtils_MembersInjector implements MembersInjector<TestUtils> {
  /**
   * Held unresolved and queried once per injection.
   */
  private final Provider<UserModel> userModelProvider;

  public TestUtils_MembersInjector(Provider<UserModel> userModelProvider) {  
    this.userModelProvider = userModelProvider;
  }

  public static MembersInjector<TestUtils> create(Provider<UserModel> userModelProvider) {  
      return new TestUtils_MembersInjector(userModelProvider);
  }

  @Override
  public void injectMembers(TestUtils instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userModel = userModelProvider.get();
  }
}
