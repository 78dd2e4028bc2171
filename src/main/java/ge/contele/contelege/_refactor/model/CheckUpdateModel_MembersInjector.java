/*
 * Assigns the SharedPreferences that CheckUpdateModel reads and writes. injectMembers uses the
 * stored provider and throws NullPointerException on a null target. The static
 * injectSharedPreferences makes the same assignment with a provider the caller passes in, and has
 * no null check, so a null instance fails on the field write instead.
 */
package ge.contele.contelege._refactor.model;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckUpdateModel_MembersInjector implements MembersInjector<CheckUpdateModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CheckUpdateModel_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {  
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<CheckUpdateModel> create(Provider<SharedPreferences> sharedPreferencesProvider) {  
      return new CheckUpdateModel_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CheckUpdateModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectSharedPreferences(CheckUpdateModel instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
