/*
 * Fills the dependency fields of a PoiAddActivity_ from ten Providers, using the same steps as for
 * its parent PoiAddActivity. Base-activity fields are set through BaseActivity_MembersInjector,
 * and then categoryController and poisController are assigned directly. create builds the injector
 * from the Providers, and injectMembers applies them to one instance at a time.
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

/**
 * Typed on PoiAddActivity_, so it injects instances known by that concrete class. Every field it
 * sets is declared on a parent class.
 */
public final class PoiAddActivity__MembersInjector implements MembersInjector<PoiAddActivity_> {
  /**
   * None of these Providers is called until injectMembers runs.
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
   * Only stores the Providers, in the same order that create passes them.
   */
  public PoiAddActivity__MembersInjector(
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
  public static MembersInjector<PoiAddActivity_> create(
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
      return new PoiAddActivity__MembersInjector(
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
  public void injectMembers(PoiAddActivity_ instance) {
    // A null target is rejected before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-activity fields are set first, each base call receiving its Provider rather than a
    // value.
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
    // These two assignments reach fields declared on PoiAddActivity, after the base-class fields
    // are in place.
    instance.categoryController = categoryControllerProvider.get();
    // poisControllerProvider is asked again here. This field matches the base-class one only if
    // the Provider returns the same instance on each get.
    instance.poisController = poisControllerProvider.get();
  }
}
