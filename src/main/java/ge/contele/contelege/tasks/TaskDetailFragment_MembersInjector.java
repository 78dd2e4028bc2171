/*
 * Fills the dependency fields of a TaskDetailFragment from javax.inject Providers, as a Dagger
 * MembersInjector. The constructor, or the create factory, stores thirteen providers, one per
 * field. injectMembers rejects a null fragment and then assigns each field from its provider's
 * get() in a fixed order. The static inject* methods each set a single field from a provider
 * passed in the call. Every assignment writes the fragment's fields directly, so those fields must
 * stay visible from this package.
 */
package ge.contele.contelege.tasks;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.CategoryController;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.modules.Checkin.CheckinController;
import ge.contele.contelege._refactor.modules.GPSNavigator.GPSNavigatorController;
import ge.contele.contelege._refactor.modules.Reminders.CheckoutReminderController;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;

import javax.inject.Provider;

public final class TaskDetailFragment_MembersInjector implements MembersInjector<TaskDetailFragment> {
  /**
   * Each provider is asked again on every injection, so whether two fragments share one object
   * depends on how that provider scopes its instances.
   */
  private final Provider<TaskController> taskControllerProvider;

  private final Provider<CategoryController> categoryControllerProvider;

  private final Provider<FixModel> fixModelProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalytcsProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<CheckinController> checkinControllerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PoisController> poisControllerProvider;

  private final Provider<GPSNavigatorController> gPSNavigatorControllerProvider;

  private final Provider<FormController> formControllerProvider;

  private final Provider<RemindersController> remindersControllerProvider;

  private final Provider<CheckoutReminderController> checkoutReminderControllerProvider;

  /**
   * Parameter order must match the order used by create, since both take thirteen Provider
   * arguments positionally.
   */
  public TaskDetailFragment_MembersInjector(
      Provider<TaskController> taskControllerProvider,
      Provider<CategoryController> categoryControllerProvider,
      Provider<FixModel> fixModelProvider,
      Provider<FirebaseAnalytics> firebaseAnalytcsProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<CheckinController> checkinControllerProvider,
      Provider<Context> contextProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<GPSNavigatorController> gPSNavigatorControllerProvider,
      Provider<FormController> formControllerProvider,
      Provider<RemindersController> remindersControllerProvider,
      Provider<CheckoutReminderController> checkoutReminderControllerProvider) {  
    this.taskControllerProvider = taskControllerProvider;  
    this.categoryControllerProvider = categoryControllerProvider;  
    this.fixModelProvider = fixModelProvider;  
    this.firebaseAnalytcsProvider = firebaseAnalytcsProvider;  
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;  
    this.jobManagerProvider = jobManagerProvider;  
    this.checkinControllerProvider = checkinControllerProvider;  
    this.contextProvider = contextProvider;  
    this.poisControllerProvider = poisControllerProvider;  
    this.gPSNavigatorControllerProvider = gPSNavigatorControllerProvider;  
    this.formControllerProvider = formControllerProvider;  
    this.remindersControllerProvider = remindersControllerProvider;  
    this.checkoutReminderControllerProvider = checkoutReminderControllerProvider;
  }

  /**
   * Static factory with the same parameters as the constructor; it only forwards them, in the same
   * order, and returns the new injector.
   */
  public static MembersInjector<TaskDetailFragment> create(
      Provider<TaskController> taskControllerProvider,
      Provider<CategoryController> categoryControllerProvider,
      Provider<FixModel> fixModelProvider,
      Provider<FirebaseAnalytics> firebaseAnalytcsProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<CheckinController> checkinControllerProvider,
      Provider<Context> contextProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<GPSNavigatorController> gPSNavigatorControllerProvider,
      Provider<FormController> formControllerProvider,
      Provider<RemindersController> remindersControllerProvider,
      Provider<CheckoutReminderController> checkoutReminderControllerProvider) {  
      return new TaskDetailFragment_MembersInjector(taskControllerProvider, categoryControllerProvider, fixModelProvider, firebaseAnalytcsProvider, firebaseRemoteConfigProvider, jobManagerProvider, checkinControllerProvider, contextProvider, poisControllerProvider, gPSNavigatorControllerProvider, formControllerProvider, remindersControllerProvider, checkoutReminderControllerProvider);
  }

  @Override
  public void injectMembers(TaskDetailFragment instance) {
    // Fails before any provider is called, so a null instance causes no provider lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled one after another; if a get() throws, the fields before it are already set
    // and the rest keep their previous values.
    instance.taskController = taskControllerProvider.get();
    instance.categoryController = categoryControllerProvider.get();
    instance.fixModel = fixModelProvider.get();
    instance.firebaseAnalytcs = firebaseAnalytcsProvider.get();
    instance.firebaseRemoteConfig = firebaseRemoteConfigProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.checkinController = checkinControllerProvider.get();
    // The Context comes from its own provider rather than from the fragment, so it is set even
    // before the fragment is attached.
    instance.context = contextProvider.get();
    instance.poisController = poisControllerProvider.get();
    // The target field is named GPSNavigatorController, the same as its type, so this line assigns
    // a field, not a class.
    instance.GPSNavigatorController = gPSNavigatorControllerProvider.get();
    instance.formController = formControllerProvider.get();
    instance.remindersController = remindersControllerProvider.get();
    instance.checkoutReminderController = checkoutReminderControllerProvider.get();
  }

  /**
   * Single-field variant: it calls taskControllerProvider.get() once and assigns only
   * taskController; unlike injectMembers it has no null check, so a null instance fails on the
   * assignment.
   */
  public static void injectTaskController(
      TaskDetailFragment instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }

  public static void injectCategoryController(
      TaskDetailFragment instance, Provider<CategoryController> categoryControllerProvider) {
    instance.categoryController = categoryControllerProvider.get();
  }

  public static void injectFixModel(
      TaskDetailFragment instance, Provider<FixModel> fixModelProvider) {
    instance.fixModel = fixModelProvider.get();
  }

  /**
   * The name keeps the field's spelling firebaseAnalytcs, so it must be written exactly that way
   * to match.
   */
  public static void injectFirebaseAnalytcs(
      TaskDetailFragment instance,
      Provider<FirebaseAnalytics> firebaseAnalytcsProvider) {
    instance.firebaseAnalytcs = firebaseAnalytcsProvider.get();
  }

  public static void injectFirebaseRemoteConfig(
      TaskDetailFragment instance,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    instance.firebaseRemoteConfig = firebaseRemoteConfigProvider.get();
  }

  public static void injectJobManager(
      TaskDetailFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectCheckinController(
      TaskDetailFragment instance, Provider<CheckinController> checkinControllerProvider) {
    instance.checkinController = checkinControllerProvider.get();
  }

  /**
   * Replaces only context, leaving every other injected field as it was.
   */
  public static void injectContext(
      TaskDetailFragment instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectPoisController(
      TaskDetailFragment instance, Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }

  public static void injectGPSNavigatorController(
      TaskDetailFragment instance,
      Provider<GPSNavigatorController> gPSNavigatorControllerProvider) {
    instance.GPSNavigatorController = gPSNavigatorControllerProvider.get();
  }

  public static void injectFormController(
      TaskDetailFragment instance, Provider<FormController> formControllerProvider) {
    instance.formController = formControllerProvider.get();
  }

  public static void injectRemindersController(
      TaskDetailFragment instance,
      Provider<RemindersController> remindersControllerProvider) {
    instance.remindersController = remindersControllerProvider.get();
  }

  /**
   * Last of the single-field injectors; each one mirrors a single line of injectMembers.
   */
  public static void injectCheckoutReminderController(
      TaskDetailFragment instance,
      Provider<CheckoutReminderController> checkoutReminderControllerProvider) {
    instance.checkoutReminderController = checkoutReminderControllerProvider.get();
  }
}
