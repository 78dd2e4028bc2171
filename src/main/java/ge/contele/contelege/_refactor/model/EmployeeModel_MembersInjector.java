/*
 * Gives EmployeeModel its Context. injectMembers throws NullPointerException for a null target and
 * otherwise assigns contextProvider.get(). injectContext makes the same single assignment for a
 * provider the caller passes in, without the null check.
 */
package ge.contele.contelege._refactor.model;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmployeeModel_MembersInjector implements MembersInjector<EmployeeModel> {
  /**
   * Held from construction and queried anew on every injection.
   */
  private final Provider<Context> contextProvider;

  public EmployeeModel_MembersInjector(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<EmployeeModel> create(Provider<Context> contextProvider) {  
      return new EmployeeModel_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(EmployeeModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(EmployeeModel instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
