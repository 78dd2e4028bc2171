/*
 * Fills TaskModel's context, userModel and firebaseRemoteConfig fields from three Providers.
 * injectMembers rejects a null instance and then sets all three, while each static inject method
 * sets a single field on its own.
 */
package ge.contele.contelege._refactor.model;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskModel_MembersInjector implements MembersInjector<TaskModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * Only the providers are stored here; no values are fetched until injection, so each injection
   * calls get() afresh.
   */
  public TaskModel_MembersInjector(
      Provider<Context> contextProvider,
      Provider<UserModel> userModelProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.userModelProvider = userModelProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  public static MembersInjector<TaskModel> create(
      Provider<Context> contextProvider,
      Provider<UserModel> userModelProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new TaskModel_MembersInjector(
        contextProvider, userModelProvider, firebaseRemoteConfigProvider);
  }

  @Override
  public void injectMembers(TaskModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, and the three assignments do not depend on each other.
    instance.context = contextProvider.get();
    instance.userModel = userModelProvider.get();
    instance.firebaseRemoteConfig = firebaseRemoteConfigProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do no null check, so a null instance fails with a
   * NullPointerException on the field write.
   */
  public static void injectContext(TaskModel instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectUserModel(TaskModel instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }

  public static void injectFirebaseRemoteConfig(
      TaskModel instance, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    instance.firebaseRemoteConfig = firebaseRemoteConfigProvider.get();
  }
}
