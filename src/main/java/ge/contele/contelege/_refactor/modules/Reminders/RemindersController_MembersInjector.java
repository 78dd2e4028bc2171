/*
 * Fills the five @Inject fields of RemindersController from Dagger providers. create wraps the
 * providers in a new injector; injectMembers calls get() on each provider and assigns the result,
 * rejecting a null instance with NullPointerException. The static inject methods each set a single
 * field from the provider given to them.
 */
package ge.contele.contelege._refactor.modules.Reminders;

import android.content.Context;

import com.google.android.gms.location.GeofencingClient;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;

import javax.inject.Provider;

public final class RemindersController_MembersInjector implements MembersInjector<RemindersController> {
  private final Provider<Context> contextProvider;

  private final Provider<Analytcs> analytcsProvider;

  private final Provider<TaskModel> taskModelProvider;

  private final Provider<RemindersModel> remindersModelProvider;

  private final Provider<GeofencingClient> geofencingClientProvider;

  /**
   * Only stores the providers; no get() happens until injection.
   */
  public RemindersController_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Analytcs> analytcsProvider,
      Provider<TaskModel> taskModelProvider,
      Provider<RemindersModel> remindersModelProvider,
      Provider<GeofencingClient> geofencingClientProvider) {
    this.contextProvider = contextProvider;
    this.analytcsProvider = analytcsProvider;
    this.taskModelProvider = taskModelProvider;
    this.remindersModelProvider = remindersModelProvider;
    this.geofencingClientProvider = geofencingClientProvider;
  }

  public static MembersInjector<RemindersController> create(
      Provider<Context> contextProvider,
      Provider<Analytcs> analytcsProvider,
      Provider<TaskModel> taskModelProvider,
      Provider<RemindersModel> remindersModelProvider,
      Provider<GeofencingClient> geofencingClientProvider) {
    return new RemindersController_MembersInjector(
        contextProvider,
        analytcsProvider,
        taskModelProvider,
        remindersModelProvider,
        geofencingClientProvider);
  }

  /**
   * Each provider is called once per injection, so a provider that returns new objects gives each
   * controller its own instances.
   */
  @Override
  public void injectMembers(RemindersController instance) {
    // The null check comes first, so no provider is called for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.analytcs = analytcsProvider.get();
    instance.taskModel = taskModelProvider.get();
    instance.remindersModel = remindersModelProvider.get();
    instance.geofencingClient = geofencingClientProvider.get();
  }

  /**
   * Sets one field from one provider, with no null check of the instance, so a null instance
   * throws when the field is assigned.
   */
  public static void injectContext(
      RemindersController instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectAnalytcs(
      RemindersController instance, Provider<Analytcs> analytcsProvider) {
    instance.analytcs = analytcsProvider.get();
  }

  public static void injectTaskModel(
      RemindersController instance, Provider<TaskModel> taskModelProvider) {
    instance.taskModel = taskModelProvider.get();
  }

  public static void injectRemindersModel(
      RemindersController instance, Provider<RemindersModel> remindersModelProvider) {
    instance.remindersModel = remindersModelProvider.get();
  }

  public static void injectGeofencingClient(
      RemindersController instance, Provider<GeofencingClient> geofencingClientProvider) {
    instance.geofencingClient = geofencingClientProvider.get();
  }
}
