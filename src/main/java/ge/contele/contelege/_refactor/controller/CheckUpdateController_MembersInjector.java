/*
 * Supplies the four injected fields of a CheckUpdateController from their providers: event bus,
 * context, CheckUpdateModel and remote config. injectMembers fills all four in one call after
 * rejecting a null instance. Each static inject method sets one field alone, with no null check.
 * The assignments reach the package-private fields because the injector shares their package.
 */
package ge.contele.contelege._refactor.controller;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.model.CheckUpdateModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CheckUpdateController_MembersInjector implements MembersInjector<CheckUpdateController> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CheckUpdateModel> checkUpdateModelProvider;

  private final Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider;

  /**
   * This only stores the providers; nothing is resolved until an injection runs.
   */
  public CheckUpdateController_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider, Provider<CheckUpdateModel> checkUpdateModelProvider,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    this.eventBusProvider = eventBusProvider;
    this.contextProvider = contextProvider;
    this.checkUpdateModelProvider = checkUpdateModelProvider;
    this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
  }

  public static MembersInjector<CheckUpdateController> create(Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider, Provider<CheckUpdateModel> checkUpdateModelProvider,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    return new CheckUpdateController_MembersInjector(eventBusProvider, contextProvider, checkUpdateModelProvider, mFirebaseRemoteConfigProvider);
  }

  @Override
  public void injectMembers(CheckUpdateController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() happens per injection, so whether a controller receives a shared or a fresh
    // instance depends on how each provider is scoped. The four fields are set in declaration
    // order.
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    instance.checkUpdateModel = checkUpdateModelProvider.get();
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
  }

  public static void injectEventBus(CheckUpdateController instance,
      Provider<EventBus> eventBusProvider) {
    // Replaces only the event bus field; the other three keep their current values.
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectContext(CheckUpdateController instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectCheckUpdateModel(CheckUpdateController instance,
      Provider<CheckUpdateModel> checkUpdateModelProvider) {
    instance.checkUpdateModel = checkUpdateModelProvider.get();
  }

  /**
   * Replaces only the remote config field; the other three keep their current values.
   */
  public static void injectMFirebaseRemoteConfig(CheckUpdateController instance,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
  }
}
