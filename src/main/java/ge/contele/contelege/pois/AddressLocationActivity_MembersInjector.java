/*
 * Dagger members injector that fills the injected fields of an AddressLocationActivity from ten
 * providers. injectMembers first sets nine values through BaseActivity_MembersInjector, then sets
 * fixModel and poisController, which are declared on this activity. The poisController provider is
 * used twice, once for the BaseActivity value and once for this class's own field, and each use is
 * a separate get() call. The static inject methods set single fields for callers that inject them
 * one at a time.
 */
package ge.contele.contelege.pois;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege.common.BaseActivity_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Instances are made through create(), and injectMembers does the work.
 */
public final class AddressLocationActivity_MembersInjector implements MembersInjector<AddressLocationActivity> {
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<TaskController> taskControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserModel> userModelProvider;

  /**
   * Serves both the BaseActivity poisController and the poisController field declared on
   * AddressLocationActivity.
   */
  private final Provider<PoisController> poisControllerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RealmBackupRestore> realmBackupRestoreProvider;

  private final Provider<RefundModel> refundModelProvider;

  private final Provider<SharedPreferences> sharedPrefProvider;

  private final Provider<FixModel> fixModelProvider;

  /**
   * The providers are only stored here; get() is called only during injection.
   */
  public AddressLocationActivity_MembersInjector(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<FixModel> fixModelProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.taskControllerProvider = taskControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userModelProvider = userModelProvider;
    this.poisControllerProvider = poisControllerProvider;
    this.contextProvider = contextProvider;
    this.realmBackupRestoreProvider = realmBackupRestoreProvider;
    this.refundModelProvider = refundModelProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.fixModelProvider = fixModelProvider;
  }

  /**
   * Static factory that takes the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<AddressLocationActivity> create(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<FixModel> fixModelProvider) {
    return new AddressLocationActivity_MembersInjector(
        jobManagerProvider,
        taskControllerProvider,
        eventBusProvider,
        userModelProvider,
        poisControllerProvider,
        contextProvider,
        realmBackupRestoreProvider,
        refundModelProvider,
        sharedPrefProvider,
        fixModelProvider);
  }

  @Override
  public void injectMembers(AddressLocationActivity instance) {
    // Null is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
    BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
    BaseActivity_MembersInjector.injectContext(instance, contextProvider);
    BaseActivity_MembersInjector.injectRealmBackupRestore(instance, realmBackupRestoreProvider);
    BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
    BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
    // This class's own fields are set after the BaseActivity ones, so its poisController comes
    // from a later get() than the parent's.
    instance.fixModel = fixModelProvider.get();
    instance.poisController = poisControllerProvider.get();
  }

  /**
   * Sets only fixModel and leaves every other field unchanged.
   */
  public static void injectFixModel(AddressLocationActivity instance, Provider<FixModel> fixModelProvider) {
    instance.fixModel = fixModelProvider.get();
  }

  /**
   * Sets only the poisController declared on AddressLocationActivity, not the one filled through
   * BaseActivity_MembersInjector.
   */
  public static void injectPoisController(AddressLocationActivity instance, Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }
}
