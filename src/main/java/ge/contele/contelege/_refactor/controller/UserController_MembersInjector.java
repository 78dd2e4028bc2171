/*
 * Sets the four injected fields of a UserController from their Providers: jobManager, userModel,
 * sharedPreferences and eventBus. They are set either together through injectMembers or singly
 * through the static helpers.
 */
package ge.contele.contelege._refactor.controller;

import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.model.UserModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UserController_MembersInjector implements MembersInjector<UserController> {
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<UserModel> userModelProvider;

  /**
   * Which SharedPreferences instance the controller receives is decided by the binding.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Only stores the Providers; none is called until injection.
   */
  public UserController_MembersInjector(Provider<JobManager> jobManagerProvider,
      Provider<UserModel> userModelProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventBus> eventBusProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.userModelProvider = userModelProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(UserController instance) {
    // Null is refused before any Provider is asked, so no dependency is built for a failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in declaration order; a Provider that throws leaves the fields after it unset.
    instance.jobManager = jobManagerProvider.get();
    instance.userModel = userModelProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<UserController> create(Provider<JobManager> jobManagerProvider,
      Provider<UserModel> userModelProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventBus> eventBusProvider) {
    return new UserController_MembersInjector(
        jobManagerProvider, userModelProvider, sharedPreferencesProvider, eventBusProvider);
  }

  /**
   * Each helper writes one field with a single get() call and no null check, so a null instance
   * throws at the assignment.
   */
  public static void injectJobManager(UserController instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectUserModel(UserController instance,
      Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }

  public static void injectSharedPreferences(UserController instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Replaces only the preferences, leaving the other three fields unchanged.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectEventBus(UserController instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
