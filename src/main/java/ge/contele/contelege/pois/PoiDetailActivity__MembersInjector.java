/*
 * Dagger MembersInjector that fills the fields of a PoiDetailActivity_ from the same ten
 * providers. Its injection order matches PoiDetailActivity_MembersInjector: base-activity fields
 * first through BaseActivity_MembersInjector, then taskController, categoryController and
 * poisController. Unlike that class, it has no static single-field helpers. A change to the
 * injected field set must therefore be mirrored here by hand.
 */
package ge.contele.contelege.pois;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.CategoryController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege.common.BaseActivity_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PoiDetailActivity__MembersInjector implements MembersInjector<PoiDetailActivity_> {
  /**
   * Provider fields are kept in the same order as the constructor parameters and create()
   * arguments.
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

  private final Provider<CategoryController> categoryControllerProvider;

  /**
   * Stores the providers without checks; a null provider fails only when injectMembers uses it.
   */
  public PoiDetailActivity__MembersInjector(Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider, Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider, Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider, Provider<SharedPreferences> sharedPrefProvider,
      Provider<CategoryController> categoryControllerProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.taskControllerProvider = taskControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userModelProvider = userModelProvider;
    this.poisControllerProvider = poisControllerProvider;
    this.contextProvider = contextProvider;
    this.realmBackupRestoreProvider = realmBackupRestoreProvider;
    this.refundModelProvider = refundModelProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.categoryControllerProvider = categoryControllerProvider;
  }

  /**
   * Only forwards to the constructor with identical argument order.
   */
  public static MembersInjector<PoiDetailActivity_> create(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<CategoryController> categoryControllerProvider) {
    return new PoiDetailActivity__MembersInjector(jobManagerProvider, taskControllerProvider, eventBusProvider, userModelProvider, poisControllerProvider, contextProvider, realmBackupRestoreProvider, refundModelProvider, sharedPrefProvider, categoryControllerProvider);
  }

  @Override
  public void injectMembers(PoiDetailActivity_ instance) {
    // Rejects a null target before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base helpers accept this PoiDetailActivity_ because it is a subclass of the base
    // activity.
    BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
    BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
    BaseActivity_MembersInjector.injectContext(instance, contextProvider);
    BaseActivity_MembersInjector.injectRealmBackupRestore(instance, realmBackupRestoreProvider);
    BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
    BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
    // The task and POI controller providers are asked again here after the base helpers used them.
    // The resulting instances depend on each provider's scope.
    instance.taskController = taskControllerProvider.get();
    instance.categoryController = categoryControllerProvider.get();
    instance.poisController = poisControllerProvider.get();
  }
}
