/*
 * Supplies a TaskDetailFragment_ with its thirteen dependencies: controllers, models, Firebase
 * analytics and remote config, a job manager and a Context. A Dagger Provider for each dependency
 * is captured once, through create or the constructor, and kept in a final field. Each
 * injectMembers call asks every provider for a value and writes it straight into the matching
 * field of the fragment, so those fields must be reachable from this package and cannot be
 * private. Until injection runs, the fragment's fields keep whatever value they had before.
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

/**
 * Implements Dagger's MembersInjector for the fragment type, so the object graph can fill an
 * instance that already exists instead of constructing one.
 */
public final class TaskDetailFragment__MembersInjector
    implements MembersInjector<TaskDetailFragment_> {
  /**
   * One provider per injected field; providers are stored rather than values, so whether each get
   * returns a shared or a fresh object is decided by the provider's scope, not here.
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
   * Only stores the providers; no provider is called until injectMembers, so building this
   * injector asks nothing of the graph yet.
   */
  public TaskDetailFragment__MembersInjector(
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
   * Static factory with the same parameter list; it forwards every provider, in order, to the
   * constructor and returns the injector typed as a MembersInjector.
   */
  public static MembersInjector<TaskDetailFragment_> create(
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
    return new TaskDetailFragment__MembersInjector(
        taskControllerProvider,
        categoryControllerProvider,
        fixModelProvider,
        firebaseAnalytcsProvider,
        firebaseRemoteConfigProvider,
        jobManagerProvider,
        checkinControllerProvider,
        contextProvider,
        poisControllerProvider,
        gPSNavigatorControllerProvider,
        formControllerProvider,
        remindersControllerProvider,
        checkoutReminderControllerProvider);
  }

  @Override
  public void injectMembers(TaskDetailFragment_ instance) {
    // A null instance fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order with one provider call each; if one provider
    // throws, the fields before it are already set and the later ones stay unassigned.
    instance.taskController = taskControllerProvider.get();
    instance.categoryController = categoryControllerProvider.get();
    instance.fixModel = fixModelProvider.get();
    instance.firebaseAnalytcs = firebaseAnalytcsProvider.get();
    instance.firebaseRemoteConfig = firebaseRemoteConfigProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.checkinController = checkinControllerProvider.get();
    instance.context = contextProvider.get();
    instance.poisController = poisControllerProvider.get();
    // The fragment's field is named GPSNavigatorController, the same as its type, while the
    // provider field starts with a lower-case g.
    instance.GPSNavigatorController = gPSNavigatorControllerProvider.get();
    instance.formController = formControllerProvider.get();
    instance.remindersController = remindersControllerProvider.get();
    instance.checkoutReminderController = checkoutReminderControllerProvider.get();
  }
}
