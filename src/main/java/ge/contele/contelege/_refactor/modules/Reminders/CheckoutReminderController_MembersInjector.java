/*
 * Dagger member injector for CheckoutReminderController that keeps one Provider per @Inject field
 * and assigns each field from its provider's get(). injectMembers fills all seven fields in one
 * call, while the static inject methods set a single field each. Because the target fields are
 * package-private, this class can assign them directly only because it sits in the same package.
 */
package ge.contele.contelege._refactor.modules.Reminders;

import android.content.Context;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CheckoutReminderController_MembersInjector implements MembersInjector<CheckoutReminderController> {
  private final Provider<RemindersModel> remindersModelProvider;

  private final Provider<TaskController> taskControllerProvider;

  private final Provider<TaskModel> taskModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Analytcs> analytcsProvider;

  private final Provider<FormController> formControllerProvider;

  /**
   * Providers are stored as given, with no null checks; nothing is resolved until injection runs.
   */
  public CheckoutReminderController_MembersInjector(
      Provider<RemindersModel> remindersModelProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<TaskModel> taskModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Context> mContextProvider,
      Provider<Analytcs> analytcsProvider,
      Provider<FormController> formControllerProvider) {  
    this.remindersModelProvider = remindersModelProvider;  
    this.taskControllerProvider = taskControllerProvider;  
    this.taskModelProvider = taskModelProvider;  
    this.eventBusProvider = eventBusProvider;  
    this.mContextProvider = mContextProvider;  
    this.analytcsProvider = analytcsProvider;  
    this.formControllerProvider = formControllerProvider;  
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<CheckoutReminderController> create(
      Provider<RemindersModel> remindersModelProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<TaskModel> taskModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Context> mContextProvider,
      Provider<Analytcs> analytcsProvider,
      Provider<FormController> formControllerProvider) {  
    return new CheckoutReminderController_MembersInjector(
        remindersModelProvider, 
        taskControllerProvider, 
        taskModelProvider, 
        eventBusProvider, 
        mContextProvider, 
        analytcsProvider, 
        formControllerProvider);
  }

  @Override
  public void injectMembers(CheckoutReminderController instance) {  
    // A null target fails fast with NullPointerException before any provider is called.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // Each field gets its own get() call, so whether instances are shared with other objects
    // depends on how each provider is scoped.
    instance.remindersModel = remindersModelProvider.get();  
    instance.taskController = taskControllerProvider.get();  
    instance.taskModel = taskModelProvider.get();  
    instance.eventBus = eventBusProvider.get();  
    instance.mContext = mContextProvider.get();  
    instance.analytcs = analytcsProvider.get();  
    instance.formController = formControllerProvider.get();  
  }

  /**
   * Single-field setters let one field be injected from any provider while the other fields stay
   * untouched.
   */
  public static void injectRemindersModel(CheckoutReminderController instance,
      Provider<RemindersModel> remindersModelProvider) {
    instance.remindersModel = remindersModelProvider.get();
  }

  public static void injectTaskController(CheckoutReminderController instance,
      Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }

  public static void injectTaskModel(CheckoutReminderController instance,
      Provider<TaskModel> taskModelProvider) {
    instance.taskModel = taskModelProvider.get();
  }

  public static void injectEventBus(CheckoutReminderController instance,
      Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * The method name follows the field name mContext as written.
   */
  public static void injectMContext(CheckoutReminderController instance,
      Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectAnalytcs(CheckoutReminderController instance,
      Provider<Analytcs> analytcsProvider) {
    instance.analytcs = analytcsProvider.get();
  }

  public static void injectFormController(CheckoutReminderController instance,
      Provider<FormController> formControllerProvider) {
    instance.formController = formControllerProvider.get();
  }
}
