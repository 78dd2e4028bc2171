/*
 * Supplies FirebaseRemoteConfig from AppModule.getFirebaseConfig on each get(), with no input from
 * other bindings.
 */
package ge.contele.contelege._refactor.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetFirebaseConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final AppModule module;

  public AppModule_GetFirebaseConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    // A null from the module method throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getFirebaseConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseRemoteConfig> create(AppModule module) {
    return new AppModule_GetFirebaseConfigFactory(module);
  }
}
