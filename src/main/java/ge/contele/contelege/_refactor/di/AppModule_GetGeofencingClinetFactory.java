/*
 * Supplies GeofencingClient. Each get() takes the Context binding from its provider and passes it
 * to AppModule.getGeofencingClinet.
 */
package ge.contele.contelege._refactor.di;

import android.content.Context;

import com.google.android.gms.location.GeofencingClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetGeofencingClinetFactory implements Factory<GeofencingClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetGeofencingClinetFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeofencingClient get() {
    // A null client throws NullPointerException here, so injection never hands out null.
    return Preconditions.checkNotNull(
        module.getGeofencingClinet(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the arguments only; nothing is built until get() is called.
   */
  public static Factory<GeofencingClient> create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetGeofencingClinetFactory(module, contextProvider);
  }
}
