/*
 * Dagger members injector that fills RemindersModel's sharedPreferences field from a Provider. The
 * Provider is queried on each injection.
 */
package ge.contele.contelege._refactor.modules.Reminders;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindersModel_MembersInjector implements MembersInjector<RemindersModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RemindersModel_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<RemindersModel> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RemindersModel_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(RemindersModel instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Static form that sets the same single field from a given provider, without building an
   * injector.
   */
  public static void injectSharedPreferences(RemindersModel instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
