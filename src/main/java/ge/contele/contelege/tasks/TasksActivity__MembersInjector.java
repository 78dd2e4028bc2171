/*
 * Fills the injectable fields of a TasksActivity_ instance from eighteen providers that are handed
 * over once, at construction. create is a static factory that forwards its arguments to the
 * constructor in the same order, and the constructor only stores them. injectMembers then works
 * from the top of the class hierarchy down. It first passes providers to the static helpers of
 * BaseActivity_MembersInjector and RefundBaseActivity_MembersInjector, then assigns the activity's
 * own fields from get() calls. No provider is queried until injectMembers runs.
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

public final class TasksActivity__MembersInjector
    implements MembersInjector<TasksActivity_> {
  /**
   * One provider per dependency. Seven of them (job manager, task controller, event bus, user
   * model, POI controller, realm backup and shared preferences) feed both a base-class helper and
   * a direct field assignment in injectMembers. Context, refund model and refund controller feed
   * only a helper, and the rest feed only a field.
   */
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<TaskController> taskControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<PoisController> poisControllerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RealmBackupRestore> realmBackupRestoreProvider;

  private final Provider<RefundModel> refundModelProvider;

  private final Provider<SharedPreferences> sharedPrefProvider;

  private final Provider<RefundController> refundControllerProvider;

  private final Provider<FormController> formControllerProvider;

  private final Provider<RateController> rateControllerProvider;

  private final Provider<UserController> userControllerProvider;

  private final Provider<TaskModel> taskModelProvider;

  private final Provider<LoginController> loginControllerProvider;

  private final Provider<CheckUpdateController> checkUpdateControllerProvider;

  private final Provider<PermissionController> permissionControllerProvider;

  private final Provider<RemindersController> reminderControllerProvider;

  /**
   * Stores each provider without calling it, so building the injector creates none of the
   * dependencies; an injector can be built once and used for many activity instances.
   */
  public TasksActivity__MembersInjector(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<RefundController> refundControllerProvider,
      Provider<FormController> formControllerProvider,
      Provider<RateController> rateControllerProvider,
      Provider<UserController> userControllerProvider,
      Provider<TaskModel> taskModelProvider,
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

  /**
   * Returns a new injector wrapping the given providers; the parameter list mirrors the
   * constructor's, argument for argument.
   */
  public static MembersInjector<TasksActivity_> create(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<RefundController> refundControllerProvider,
      Provider<FormController> formControllerProvider,
      Provider<RateController> rateControllerProvider,
      Provider<UserController> userControllerProvider,
      Provider<TaskModel> taskModelProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<CheckUpdateController> checkUpdateControllerProvider,
      Provider<PermissionController> permissionControllerProvider,
      Provider<RemindersController> reminderControllerProvider) {
    return new TasksActivity__MembersInjector(jobManagerProvider, taskControllerProvider, eventBusProvider, userModelProvider, poisControllerProvider, contextProvider, realmBackupRestoreProvider, refundModelProvider, sharedPrefProvider, refundControllerProvider, formControllerProvider, rateControllerProvider, userControllerProvider, taskModelProvider, loginControllerProvider, checkUpdateControllerProvider, permissionControllerProvider, reminderControllerProvider);
  }

  /**
   * Rejects null with a NullPointerException before any provider is touched, so a null call leaves
   * every provider unqueried.
   */
  @Override
  public void injectMembers(TasksActivity_ instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members come first: the BaseActivity helpers, then the RefundBaseActivity helper,
    // receive the providers themselves rather than values, and only after them are the activity's
    // own fields set.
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
    // The activity's own fields, each from a fresh get(). That request is separate from anything
    // the base helpers do with the same provider, so whether, say, sharedPref here and the base
    // class's shared preferences are one object depends on that provider's scope. If a get()
    // throws, the fields before it stay set and those after it stay untouched.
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
}
