/*
 * Fills the dependency fields of a PoiAddActivity from ten Providers. The nine fields shared with
 * the base activity are set through BaseActivity_MembersInjector, and then categoryController and
 * poisController are assigned directly. create is the factory that bundles the Providers, and the
 * two static inject methods each set a single field. Providers are only stored until injectMembers
 * runs, so each injection receives whatever a Provider returns at that moment.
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

public final class PoiAddActivity_MembersInjector implements MembersInjector<PoiAddActivity> {
  /**
   * Each Provider is kept for the injector's lifetime and is not called until injectMembers runs.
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
   * Only stores the Providers, in the same positional order that create passes them.
   */
  public PoiAddActivity_MembersInjector(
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
   * Factory that returns the injector through the MembersInjector interface.
   */
  public static MembersInjector<PoiAddActivity> create(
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
      return new PoiAddActivity_MembersInjector(
          jobManagerProvider, 
          taskControllerProvider, 
          eventBusProvider, 
          userModelProvider, 
          poisControllerProvider, 
          contextProvider, 
          realmBackupRestoreProvider, 
          refundModelProvider, 
          sharedPrefProvider, 
          categoryControllerProvider);
  }

  @Override
  public void injectMembers(PoiAddActivity instance) {
    // A null target is rejected up front, before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first and the fields declared on PoiAddActivity follow. Each base
    // call is handed the Provider itself rather than a value.
    BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
    BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
    BaseActivity_MembersInjector.injectContext(instance, contextProvider);
    BaseActivity_MembersInjector.injectRealmBackupRestore(
        instance, realmBackupRestoreProvider);
    BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
    BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
    instance.categoryController = categoryControllerProvider.get();
    // poisControllerProvider is asked a second time here. This field and the base-class one hold
    // the same object only when the Provider returns the same instance on every get.
    instance.poisController = poisControllerProvider.get();
  }

  /**
   * Sets only categoryController from the given Provider. A null instance throws
   * NullPointerException at the assignment, because this method does not check for it.
   */
  public static void injectCategoryController(
      PoiAddActivity instance, Provider<CategoryController> categoryControllerProvider) {
    instance.categoryController = categoryControllerProvider.get();
  }

  /**
   * Sets only poisController, calling get on the Provider once per invocation. A null instance
   * throws NullPointerException at the assignment.
   */
  public static void injectPoisController(
      PoiAddActivity instance, Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }
}
