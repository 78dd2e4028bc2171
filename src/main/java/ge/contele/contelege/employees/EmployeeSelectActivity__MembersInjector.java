/*
 * Performs the same injection as the EmployeeSelectActivity injector, but for
 * EmployeeSelectActivity_ instances, using the same ten providers in the same order. Construction
 * only stores the providers. injectMembers resolves them, filling base-activity dependencies
 * through BaseActivity_MembersInjector and then setting employeeModel and jobManager directly.
 * There are no static per-field helpers here, so fields can only be injected all together through
 * injectMembers.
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

public final class EmployeeSelectActivity__MembersInjector implements MembersInjector<EmployeeSelectActivity_> {
  /**
   * Each field holds its provider for the injector's whole lifetime. Because get() is called at
   * injection time, one injector can serve many instances, and each instance receives whatever its
   * providers return at that moment.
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

  public EmployeeSelectActivity__MembersInjector(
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
   * Factory that returns the interface type. Arguments are passed positionally and must follow the
   * constructor's parameter order.
   */
  public static MembersInjector<EmployeeSelectActivity_> create(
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
    return new EmployeeSelectActivity__MembersInjector(jobManagerProvider, taskControllerProvider,
        eventBusProvider, userModelProvider, poisControllerProvider, contextProvider, realmBackupRestoreProvider,
        refundModelProvider, sharedPrefProvider, employeeModelProvider);

  }

  @Override
  public void injectMembers(EmployeeSelectActivity_ instance) {
    // The null check runs before any get(), so no provider is invoked for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // The EmployeeSelectActivity_ instance is passed to the base-class helpers, which fill the
    // inherited fields. The order matches the EmployeeSelectActivity injector step for step.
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


    // Activity-level fields come after every base-class field, with employeeModel set before
    // jobManager.
    instance.employeeModel = employeeModelProvider.get();


    // The job manager provider is asked a second time here, although the base helper above already
    // received it. The value written here is what the field holds after injection.
    instance.jobManager = jobManagerProvider.get();
  }

}
