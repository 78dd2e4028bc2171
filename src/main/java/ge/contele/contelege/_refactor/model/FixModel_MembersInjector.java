/*
 * Fills the three @Inject fields of a FixModel from Dagger providers. injectMembers rejects a null
 * instance, then sets firebaseRemoteConfig, context and jobManager in that order, calling each
 * provider once per injection. The static inject methods set one field each from a given provider,
 * for callers that fill the fields separately.
 */
package ge.contele.contelege._refactor.model;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FixModel_MembersInjector implements MembersInjector<FixModel> {
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<Context> contextProvider;

  private final Provider<JobManager> jobManagerProvider;

  public FixModel_MembersInjector(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Context> contextProvider,
      Provider<JobManager> jobManagerProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.contextProvider = contextProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<FixModel> create(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Context> contextProvider,
      Provider<JobManager> jobManagerProvider) {
    return new FixModel_MembersInjector(firebaseRemoteConfigProvider, contextProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(FixModel instance) {
    // The check runs before any provider is called, so a null instance triggers no dependency
    // lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, which only works because FixModel declares them
    // package-private in this same package; making them private would break this.
    instance.firebaseRemoteConfig = firebaseRemoteConfigProvider.get();
    instance.context = contextProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectFirebaseRemoteConfig(FixModel instance, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    instance.firebaseRemoteConfig = firebaseRemoteConfigProvider.get();
  }

  public static void injectContext(FixModel instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectJobManager(FixModel instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
