/*
 * Dagger members injector for BaseActivity. It keeps one Provider per injectable field, and
 * injectMembers asks each provider for a value and assigns it directly onto the activity. create
 * only forwards its providers to the constructor, and each static inject method fills a single
 * field for callers that need just that one. Whether get returns a fresh or shared object is
 * decided by each provider, not here.
 */
package ge.contele.contelege.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Providers are stored instead of their values, so nothing is resolved until injection, and each
   * injectMembers call asks every provider again.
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

  /**
   * All nine provider types differ, so passing them in the wrong order fails to compile rather
   * than misassigning a field.
   */
  public BaseActivity_MembersInjector(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.taskControllerProvider = taskControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userModelProvider = userModelProvider;
    this.poisControllerProvider = poisControllerProvider;
    this.contextProvider = contextProvider;
    this.realmBackupRestoreProvider = realmBackupRestoreProvider;
    this.refundModelProvider = refundModelProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  /**
   * Returns the MembersInjector interface, so callers need not depend on this concrete class.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider) {
    return new BaseActivity_MembersInjector(
        jobManagerProvider,
        taskControllerProvider,
        eventBusProvider,
        userModelProvider,
        poisControllerProvider,
        contextProvider,
        realmBackupRestoreProvider,
        refundModelProvider,
        sharedPrefProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Fails early with a clear message instead of an NPE on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in declaration order; if a provider throws, the fields before it are already set
    // and the ones after stay untouched.
    instance.jobManager = jobManagerProvider.get();
    instance.taskController = taskControllerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.userModel = userModelProvider.get();
    instance.poisController = poisControllerProvider.get();
    instance.context = contextProvider.get();
    instance.realmBackupRestore = realmBackupRestoreProvider.get();
    instance.refundModel = refundModelProvider.get();
    instance.sharedPref = sharedPrefProvider.get();
  }

  /**
   * Same assignment as the matching line in injectMembers, but without the null check, so a null
   * instance throws a plain NullPointerException.
   */
  public static void injectJobManager(BaseActivity instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectTaskController(BaseActivity instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }

  public static void injectEventBus(BaseActivity instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectUserModel(BaseActivity instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }

  public static void injectPoisController(BaseActivity instance, Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }

  public static void injectContext(BaseActivity instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectRealmBackupRestore(BaseActivity instance, Provider<RealmBackupRestore> realmBackupRestoreProvider) {
    instance.realmBackupRestore = realmBackupRestoreProvider.get();
  }

  public static void injectRefundModel(BaseActivity instance, Provider<RefundModel> refundModelProvider) {
    instance.refundModel = refundModelProvider.get();
  }

  public static void injectSharedPref(BaseActivity instance, Provider<SharedPreferences> sharedPrefProvider) {
    instance.sharedPref = sharedPrefProvider.get();
  }
}
