/*
 * Injects dependencies into an EmployeeSelectActivity from ten providers kept since construction.
 * The create factory and the constructor only store the providers, and nothing is fetched until
 * injectMembers runs. injectMembers first fills nine base-activity dependencies through the static
 * helpers of BaseActivity_MembersInjector, then sets the activity's own employeeModel and
 * jobManager fields. The two public static helpers at the end set one of the activity's own fields
 * at a time, with no injector instance needed.
 */
package ge.contele.contelege.employees;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.EmployeeModel;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege.common.BaseActivity_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EmployeeSelectActivity_MembersInjector implements MembersInjector<EmployeeSelectActivity> {
  /**
   * Providers are stored, not resolved. Each get() happens inside injectMembers or the static
   * helpers, so what a provider hands out is decided at injection time and can differ per call.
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
  private final Provider<EmployeeModel> employeeModelProvider;

  public EmployeeSelectActivity_MembersInjector(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<EmployeeModel> employeeModelProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.taskControllerProvider = taskControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userModelProvider = userModelProvider;
    this.poisControllerProvider = poisControllerProvider;
    this.contextProvider = contextProvider;
    this.realmBackupRestoreProvider = realmBackupRestoreProvider;
    this.refundModelProvider = refundModelProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.employeeModelProvider = employeeModelProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface, so callers depend only on
   * injectMembers. The arguments are forwarded in the constructor's order.
   */
  public static MembersInjector<EmployeeSelectActivity> create(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<EmployeeModel> employeeModelProvider) {
    return new EmployeeSelectActivity_MembersInjector(jobManagerProvider, taskControllerProvider,
        eventBusProvider, userModelProvider, poisControllerProvider, contextProvider, realmBackupRestoreProvider,
        refundModelProvider, sharedPrefProvider, employeeModelProvider);

  }

  @Override
  public void injectMembers(EmployeeSelectActivity instance) {
    // The explicit null check fails before any provider is touched, and the exception message
    // names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Base-class fields are filled first, in a fixed order. Each helper receives the provider
    // itself and calls get() on it.
    BaseActivity_MembersInjector.injectJobManager(
        instance, jobManagerProvider);


    BaseActivity_MembersInjector.injectTaskController(
        instance, taskControllerProvider);


    BaseActivity_MembersInjector.injectEventBus(
        instance, eventBusProvider);


    BaseActivity_MembersInjector.injectUserModel(
        instance, userModelProvider);


    BaseActivity_MembersInjector.injectPoisController(
        instance, poisControllerProvider);


    BaseActivity_MembersInjector.injectContext(
        instance, contextProvider);


    BaseActivity_MembersInjector.injectRealmBackupRestore(
        instance, realmBackupRestoreProvider);


    BaseActivity_MembersInjector.injectRefundModel(
        instance, refundModelProvider);


    BaseActivity_MembersInjector.injectSharedPref(
        instance, sharedPrefProvider);


    // Fields declared on EmployeeSelectActivity itself are set only after every base-class field
    // is filled.
    instance.employeeModel = employeeModelProvider.get();


    // jobManagerProvider is read a second time here, after the base-class helper already used it.
    // Whether both reads yield the same object depends on how that provider is scoped.
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Sets only employeeModel. Unlike injectMembers, there is no null check, so a null instance
   * raises a NullPointerException at the field write.
   */
  public static void injectEmployeeModel(
      EmployeeSelectActivity instance, Provider<EmployeeModel> employeeModelProvider) {
    instance.employeeModel = employeeModelProvider.get();
  }

  /**
   * Sets only jobManager, with the same missing null check as injectEmployeeModel, so a null
   * instance fails at the assignment.
   */
  public static void injectJobManager(
      EmployeeSelectActivity instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
