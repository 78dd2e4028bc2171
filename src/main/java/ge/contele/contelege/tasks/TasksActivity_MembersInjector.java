/*
 * Fills the injected fields of a TasksActivity from eighteen Providers supplied at construction.
 * injectMembers first fills inherited fields through the static helpers of
 * BaseActivity_MembersInjector and RefundBaseActivity_MembersInjector, then makes fifteen direct
 * field assignments, calling get() again for each. Each static inject method sets one field, so
 * another injector can reuse it without an instance of this class. No state is kept beyond the
 * providers, so one injector can serve any number of activities.
 */
package ge.contele.contelege.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.CheckUpdateController;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.PermissionController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.RefundController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege._refactor.modules.Rate.RateController;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;
import ge.contele.contelege.common.BaseActivity_MembersInjector;
import ge.contele.contelege.login.LoginController;
import ge.contele.contelege.refunds.RefundBaseActivity_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TasksActivity_MembersInjector implements MembersInjector<TasksActivity> {
  // One Provider per dependency; seven of them (jobManager, taskController, eventBus, userModel,
  // poisController, realmBackupRestore, sharedPref) feed both a base-injector step and a direct
  // assignment in injectMembers.
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<TaskController> taskControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<PoisController> poisControllerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RealmBackupRestore> realmBackupRestoreProvider;

  // refundModel and context reach the activity only through the BaseActivity injector, never by a
  // direct assignment here.
  private final Provider<RefundModel> refundModelProvider;

  private final Provider<SharedPreferences> sharedPrefProvider;

  // refundController is the only dependency filled solely through
  // RefundBaseActivity_MembersInjector.
  private final Provider<RefundController> refundControllerProvider;

  private final Provider<FormController> formControllerProvider;

  private final Provider<RateController> rateControllerProvider;

  private final Provider<UserController> userControllerProvider;

  private final Provider<TaskModel> taskModelProvider;

  // loginController, checkUpdateController, permissionController, reminderController,
  // formController, rateController, userController and taskModel are set only by direct assignment
  // in injectMembers.
  private final Provider<LoginController> loginControllerProvider;

  private final Provider<CheckUpdateController> checkUpdateControllerProvider;

  private final Provider<PermissionController> permissionControllerProvider;

  private final Provider<RemindersController> reminderControllerProvider;

  // Stores the providers without calling them, so no dependency is created until injectMembers or
  // a static inject method runs.
  public TasksActivity_MembersInjector(Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider, Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider, Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider, Provider<SharedPreferences> sharedPrefProvider,
      Provider<RefundController> refundControllerProvider,
      Provider<FormController> formControllerProvider, Provider<RateController> rateControllerProvider,
      Provider<UserController> userControllerProvider, Provider<TaskModel> taskModelProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<CheckUpdateController> checkUpdateControllerProvider,
      Provider<PermissionController> permissionControllerProvider,
      Provider<RemindersController> reminderControllerProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.taskControllerProvider = taskControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userModelProvider = userModelProvider;
    this.poisControllerProvider = poisControllerProvider;
    this.contextProvider = contextProvider;
    this.realmBackupRestoreProvider = realmBackupRestoreProvider;
    this.refundModelProvider = refundModelProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.refundControllerProvider = refundControllerProvider;
    this.formControllerProvider = formControllerProvider;
    this.rateControllerProvider = rateControllerProvider;
    this.userControllerProvider = userControllerProvider;
    this.taskModelProvider = taskModelProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.checkUpdateControllerProvider = checkUpdateControllerProvider;
    this.permissionControllerProvider = permissionControllerProvider;
    this.reminderControllerProvider = reminderControllerProvider;
  }

  // Static factory that builds a new injector on each call and passes all eighteen providers
  // straight through in constructor order.
  public static MembersInjector<TasksActivity> create(Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider, Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider, Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider, Provider<SharedPreferences> sharedPrefProvider,
      Provider<RefundController> refundControllerProvider,
      Provider<FormController> formControllerProvider, Provider<RateController> rateControllerProvider,
      Provider<UserController> userControllerProvider, Provider<TaskModel> taskModelProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<CheckUpdateController> checkUpdateControllerProvider,
      Provider<PermissionController> permissionControllerProvider,
      Provider<RemindersController> reminderControllerProvider) {
    return new TasksActivity_MembersInjector(jobManagerProvider, taskControllerProvider, eventBusProvider, userModelProvider, poisControllerProvider, contextProvider, realmBackupRestoreProvider, refundModelProvider, sharedPrefProvider, refundControllerProvider, formControllerProvider, rateControllerProvider, userControllerProvider, taskModelProvider, loginControllerProvider, checkUpdateControllerProvider, permissionControllerProvider, reminderControllerProvider);
  }

  @Override
  public void injectMembers(TasksActivity instance) {
    // A null activity fails with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-level fields come first, BaseActivity helpers before the RefundBaseActivity one, and
    // the fields this injector sets directly follow, so anything a direct assignment writes is
    // final after this method.
    BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
    BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
    BaseActivity_MembersInjector.injectContext(instance, contextProvider);
    BaseActivity_MembersInjector.injectRealmBackupRestore(instance, realmBackupRestoreProvider);
    BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
    BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
    RefundBaseActivity_MembersInjector.injectRefundController(instance, refundControllerProvider);
    // Each get() here is separate from the one made for the matching base-injector step, so an
    // unscoped provider yields a second object while a scoped one returns the same object.
    instance.sharedPref = sharedPrefProvider.get();
    instance.formController = formControllerProvider.get();
    instance.poisController = poisControllerProvider.get();
    instance.rateController = rateControllerProvider.get();
    instance.taskController = taskControllerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.userModel = userModelProvider.get();
    instance.userController = userControllerProvider.get();
    instance.taskModel = taskModelProvider.get();
    instance.loginController = loginControllerProvider.get();
    instance.checkUpdateController = checkUpdateControllerProvider.get();
    instance.permissionController = permissionControllerProvider.get();
    instance.reminderController = reminderControllerProvider.get();
    instance.realmBackupRestore = realmBackupRestoreProvider.get();
  }

  // Each static helper calls get() once and writes one field; there is no null check on instance,
  // so a null activity raises NullPointerException at the field write.
  public static void injectSharedPref(TasksActivity instance,
      Provider<SharedPreferences> sharedPrefProvider) {
    instance.sharedPref = sharedPrefProvider.get();
  }

  public static void injectFormController(TasksActivity instance,
      Provider<FormController> formControllerProvider) {
    instance.formController = formControllerProvider.get();
  }

  public static void injectPoisController(TasksActivity instance,
      Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }

  public static void injectRateController(TasksActivity instance,
      Provider<RateController> rateControllerProvider) {
    instance.rateController = rateControllerProvider.get();
  }

  // Calling this after injectMembers replaces taskController with the result of a new get() call.
  public static void injectTaskController(TasksActivity instance,
      Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }

  public static void injectEventBus(TasksActivity instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectJobManager(TasksActivity instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectUserModel(TasksActivity instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }

  public static void injectUserController(TasksActivity instance,
      Provider<UserController> userControllerProvider) {
    instance.userController = userControllerProvider.get();
  }

  public static void injectTaskModel(TasksActivity instance, Provider<TaskModel> taskModelProvider) {
    instance.taskModel = taskModelProvider.get();
  }

  public static void injectLoginController(TasksActivity instance,
      Provider<LoginController> loginControllerProvider) {
    instance.loginController = loginControllerProvider.get();
  }

  public static void injectCheckUpdateController(TasksActivity instance,
      Provider<CheckUpdateController> checkUpdateControllerProvider) {
    instance.checkUpdateController = checkUpdateControllerProvider.get();
  }

  public static void injectPermissionController(TasksActivity instance,
      Provider<PermissionController> permissionControllerProvider) {
    instance.permissionController = permissionControllerProvider.get();
  }

  public static void injectReminderController(TasksActivity instance,
      Provider<RemindersController> reminderControllerProvider) {
    instance.reminderController = reminderControllerProvider.get();
  }

  // Sets realmBackupRestore alone, the same write that injectMembers performs last.
  public static void injectRealmBackupRestore(TasksActivity instance,
      Provider<RealmBackupRestore> realmBackupRestoreProvider) {
    instance.realmBackupRestore = realmBackupRestoreProvider.get();
  }
}
