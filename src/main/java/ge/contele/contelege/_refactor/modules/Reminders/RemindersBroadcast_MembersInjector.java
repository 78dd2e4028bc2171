/*
 * Dagger member injector for RemindersBroadcast that assigns each of its five @Inject fields from
 * a stored Provider. injectMembers sets all five in one call, and each static method sets a single
 * field. It writes the package-private fields directly, so it depends on sharing the receiver's
 * package.
 */
package ge.contele.contelege._refactor.modules.Reminders;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;
import ge.contele.contelege._refactor.modules.GPSNavigator.GPSNavigatorController;

import javax.inject.Provider;

public final class RemindersBroadcast_MembersInjector implements MembersInjector<RemindersBroadcast> {
  private final Provider<RemindersController> remindersControllerProvider;

  /**
   * The provider name starts in lowercase, while the field it fills is written
   * GPSNavigatorController.
   */
  private final Provider<GPSNavigatorController> gPSNavigatorControllerProvider;

  private final Provider<TaskModel> taskModelProvider;

  private final Provider<Analytcs> analytcsProvider;

  private final Provider<TaskController> taskControllerProvider;

  /**
   * Providers are kept as given and are only resolved when injection runs.
   */
  public RemindersBroadcast_MembersInjector(
      Provider<RemindersController> remindersControllerProvider,
      Provider<GPSNavigatorController> gPSNavigatorControllerProvider,
      Provider<TaskModel> taskModelProvider,
      Provider<Analytcs> analytcsProvider,
      Provider<TaskController> taskControllerProvider) {  
    this.remindersControllerProvider = remindersControllerProvider;  
    this.gPSNavigatorControllerProvider = gPSNavigatorControllerProvider;  
    this.taskModelProvider = taskModelProvider;  
    this.analytcsProvider = analytcsProvider;  
    this.taskControllerProvider = taskControllerProvider;  
  }

  /**
   * Static factory equivalent to the constructor, with the same parameter order.
   */
  public static MembersInjector<RemindersBroadcast> create(
      Provider<RemindersController> remindersControllerProvider,
      Provider<GPSNavigatorController> gPSNavigatorControllerProvider,
      Provider<TaskModel> taskModelProvider,
      Provider<Analytcs> analytcsProvider,
      Provider<TaskController> taskControllerProvider) {  
    return new RemindersBroadcast_MembersInjector(
        remindersControllerProvider, 
        gPSNavigatorControllerProvider, 
        taskModelProvider, 
        analytcsProvider, 
        taskControllerProvider);
  }

  @Override
  public void injectMembers(RemindersBroadcast instance) {  
    // A null receiver throws NullPointerException before any provider is called.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // Each field gets its own get() call; sharing of instances depends on each provider's scope.
    instance.remindersController = remindersControllerProvider.get();  
    instance.GPSNavigatorController = gPSNavigatorControllerProvider.get();  
    instance.taskModel = taskModelProvider.get();  
    instance.analytcs = analytcsProvider.get();  
    instance.taskController = taskControllerProvider.get();  
  }

  /**
   * Single-field setters assign one field from any provider and leave the others untouched.
   */
  public static void injectRemindersController(RemindersBroadcast instance,
      Provider<RemindersController> remindersControllerProvider) {
    instance.remindersController = remindersControllerProvider.get();
  }

  public static void injectGPSNavigatorController(RemindersBroadcast instance,
      Provider<GPSNavigatorController> gPSNavigatorControllerProvider) {
    instance.GPSNavigatorController = gPSNavigatorControllerProvider.get();
  }

  public static void injectTaskModel(RemindersBroadcast instance,
      Provider<TaskModel> taskModelProvider) {
    instance.taskModel = taskModelProvider.get();
  }

  public static void injectAnalytcs(RemindersBroadcast instance,
      Provider<Analytcs> analytcsProvider) {
    instance.analytcs = analytcsProvider.get();
  }

  public static void injectTaskController(RemindersBroadcast instance,
      Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }
}
