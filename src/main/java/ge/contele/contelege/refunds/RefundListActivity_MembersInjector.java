/*
 * Dagger members injector that fills the activity's injected fields from ten providers.
 * injectMembers first lets BaseActivity_MembersInjector set nine inherited fields, then sets
 * refundController and the activity's own jobManager directly. create is a static factory with the
 * same parameters as the constructor. Those parameters come in a different order from the fields,
 * with refundControllerProvider last.
 */
package ge.contele.contelege.refunds;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.RefundController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege.common.BaseActivity_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RefundListActivity_MembersInjector implements MembersInjector<RefundListActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again.
   */
  private final Provider<JobManager> jobManagerProvider;
  private final Provider<RefundController> refundControllerProvider;
  private final Provider<TaskController> taskControllerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserModel> userModelProvider;
  private final Provider<PoisController> poisControllerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<RealmBackupRestore> realmBackupRestoreProvider;
  private final Provider<RefundModel> refundModelProvider;
  private final Provider<SharedPreferences> sharedPrefProvider;

  /**
   * Callers must pass the providers in this order, with refundControllerProvider last.
   */
  public RefundListActivity_MembersInjector(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<RefundController> refundControllerProvider) {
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
  }

  public static MembersInjector<RefundListActivity> create(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<RefundController> refundControllerProvider) {
    return new RefundListActivity_MembersInjector(
        jobManagerProvider,
        taskControllerProvider,
        eventBusProvider,
        userModelProvider,
        poisControllerProvider,
        contextProvider,
        realmBackupRestoreProvider,
        refundModelProvider,
        sharedPrefProvider,
        refundControllerProvider);
  }

  @Override
  public void injectMembers(RefundListActivity instance) {
    // A null instance is rejected with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are filled first, each from its own provider.
    BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
    BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
    BaseActivity_MembersInjector.injectContext(instance, contextProvider);
    BaseActivity_MembersInjector.injectRealmBackupRestore(instance, realmBackupRestoreProvider);
    BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
    BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
    // refundController is assigned here, not through BaseActivity_MembersInjector.
    instance.refundController = refundControllerProvider.get();
    // A separate get() fills the activity's own jobManager field; whether it returns the same
    // object as the base call above depends on the provider's scope.
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Sets only jobManager, for callers that need just this field injected.
   */
  public static void injectJobManager(RefundListActivity instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
