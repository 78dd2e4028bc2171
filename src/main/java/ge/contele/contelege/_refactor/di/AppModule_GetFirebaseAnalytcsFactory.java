/*
 * Supplies FirebaseAnalytics. Each get() takes the Context binding from its provider and passes it
 * to AppModule.getFirebaseAnalytcs, so this binding needs a Context binding to resolve.
 */
package ge.contele.contelege._refactor.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetFirebaseAnalytcsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetFirebaseAnalytcsFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.getFirebaseAnalytcs(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and provider; no Context is requested until get().
   */
  public static Factory<FirebaseAnalytics> create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetFirebaseAnalytcsFactory(module, contextProvider);
  }
}
