/*
 * Dagger MembersInjector that fills the injectable fields of a PoiDetailActivity from ten held
 * providers. injectMembers first sets every field declared on the base activity through
 * BaseActivity_MembersInjector's static helpers. It then assigns this class's own taskController,
 * categoryController and poisController. The static single-field helpers let other injectors set
 * one of these three fields without building an instance of this class.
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

public final class PoiDetailActivity_MembersInjector implements MembersInjector<PoiDetailActivity> {
  /**
   * Each provider's get() is called at every injection, so whether instances are shared depends on
   * the provider's scope.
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
   * Stores the providers without checking them; a null provider only fails when injectMembers
   * calls it.
   */
  public PoiDetailActivity_MembersInjector(Provider<JobManager> jobManagerProvider,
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
   * Only forwards to the constructor, keeping the same argument order.
   */
  public static MembersInjector<PoiDetailActivity> create(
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
    return new PoiDetailActivity_MembersInjector(jobManagerProvider, taskControllerProvider, eventBusProvider, userModelProvider, poisControllerProvider, contextProvider, realmBackupRestoreProvider, refundModelProvider, sharedPrefProvider, categoryControllerProvider);
  }

  @Override
  public void injectMembers(PoiDetailActivity instance) {
    // Fails fast with an explicit message, so no partial injection is done on a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then the three fields below. taskControllerProvider and
    // poisControllerProvider are each asked for a value twice per call: once here through the base
    // helpers and again below. Whether both calls return the same object depends on the provider.
    BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
    BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
    BaseActivity_MembersInjector.injectContext(instance, contextProvider);
    BaseActivity_MembersInjector.injectRealmBackupRestore(instance, realmBackupRestoreProvider);
    BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
    BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
    // Assigns directly through this class's field access rather than through the static helpers
    // below; the end result is the same.
    instance.taskController = taskControllerProvider.get();
    instance.categoryController = categoryControllerProvider.get();
    instance.poisController = poisControllerProvider.get();
  }

  /**
   * Calls get() exactly once and assigns the result. Keep it in step with injectMembers if the
   * field changes.
   */
  public static void injectTaskController(PoiDetailActivity instance,
      Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }

  /**
   * Same pattern for categoryController, the one field here with no counterpart among the
   * base-class helpers.
   */
  public static void injectCategoryController(PoiDetailActivity instance,
      Provider<CategoryController> categoryControllerProvider) {
    instance.categoryController = categoryControllerProvider.get();
  }

  /**
   * Same pattern for poisController.
   */
  public static void injectPoisController(PoiDetailActivity instance,
      Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }
}
