/*
 * Fills the sharedPref field of a PermissionModel from a Provider, either through an instance made
 * by create and its injectMembers or through the static injectSharedPref.
 */
package ge.contele.contelege._refactor.model;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionModel_MembersInjector implements MembersInjector<PermissionModel> {
  private final Provider<SharedPreferences> sharedPrefProvider;

  public PermissionModel_MembersInjector(Provider<SharedPreferences> sharedPrefProvider) {  
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<PermissionModel> create(Provider<SharedPreferences> sharedPrefProvider) {  
      return new PermissionModel_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(PermissionModel instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether models share one SharedPreferences
    // depends on how the provider is bound.
    instance.sharedPref = sharedPrefProvider.get();
  }

  /**
   * Writes the field directly, with no null check on the instance, unlike injectMembers.
   */
  public static void injectSharedPref(PermissionModel instance, Provider<SharedPreferences> sharedPrefProvider) {  
    instance.sharedPref = sharedPrefProvider.get();
  }
}
