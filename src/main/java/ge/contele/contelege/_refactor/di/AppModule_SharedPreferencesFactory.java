/*
 * Supplies SharedPreferences to Dagger. Each get() asks the context provider for a Context and
 * passes it to AppModule.sharedPreferences, which chooses the preferences file. A null result is
 * refused with a NullPointerException, and the factory itself keeps no instance between calls.
 */
package ge.contele.contelege._refactor.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_SharedPreferencesFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.sharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_SharedPreferencesFactory(module, contextProvider);
  }
}
