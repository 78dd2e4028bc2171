/*
 * Fills the dependency fields of a PoiSelectActivity from Dagger providers kept since
 * construction. injectMembers rejects null, lets BaseActivity_MembersInjector set the inherited
 * fields, then assigns the five fields this activity declares. The event bus, user model and pois
 * controller providers each feed both steps, so get() is called on them twice per injection;
 * whether both calls return one object depends on the provider's scope. The static helpers set a
 * single field each, for callers that inject fields one at a time.
 */
package ge.contele.contelege.pois;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.PoiModel;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege.common.BaseActivity_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PoiSelectActivity_MembersInjector implements MembersInjector<PoiSelectActivity> {
  /**
   * Providers are only stored here; each is resolved with get() in injectMembers or a static
   * helper.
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
  private final Provider<PoiModel> poisModelProvider;
  private final Provider<ClientModel> clientModelProvider;

  /**
   * Keeps every provider as passed, with no null checks, so a null provider only fails when
   * injection reaches it.
   */
  public PoiSelectActivity_MembersInjector(Provider<JobManager> jobManagerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider, Provider<UserModel> userModelProvider, Provider<PoisController> poisControllerProvider, Provider<Context> contextProvider, Provider<RealmBackupRestore> realmBackupRestoreProvider, Provider<RefundModel> refundModelProvider, Provider<SharedPreferences> sharedPrefProvider, Provider<PoiModel> poisModelProvider, Provider<ClientModel> clientModelProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.taskControllerProvider = taskControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userModelProvider = userModelProvider;
    this.poisControllerProvider = poisControllerProvider;
    this.contextProvider = contextProvider;
    this.realmBackupRestoreProvider = realmBackupRestoreProvider;
    this.refundModelProvider = refundModelProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.poisModelProvider = poisModelProvider;
    this.clientModelProvider = clientModelProvider;
  }

  /**
   * Static factory with the same eleven providers in the same order as the constructor.
   */
  public static MembersInjector<PoiSelectActivity> create(Provider<JobManager> jobManagerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider, Provider<UserModel> userModelProvider, Provider<PoisController> poisControllerProvider, Provider<Context> contextProvider, Provider<RealmBackupRestore> realmBackupRestoreProvider, Provider<RefundModel> refundModelProvider, Provider<SharedPreferences> sharedPrefProvider, Provider<PoiModel> poisModelProvider, Provider<ClientModel> clientModelProvider) {
    return new PoiSelectActivity_MembersInjector(jobManagerProvider, taskControllerProvider, eventBusProvider, userModelProvider, poisControllerProvider, contextProvider, realmBackupRestoreProvider, refundModelProvider, sharedPrefProvider, poisModelProvider, clientModelProvider);
  }

  @Override
  public void injectMembers(PoiSelectActivity instance) {
    // Failing early here keeps a null instance from reaching the base-class helpers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set first, so the direct assignments below run after the base-class
    // ones.
    BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
    BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
    BaseActivity_MembersInjector.injectContext(instance, contextProvider);
    BaseActivity_MembersInjector.injectRealmBackupRestore(instance, realmBackupRestoreProvider);
    BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
    BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
    // These five call get() again, including on providers already used above for the base-class
    // fields.
    instance.poisController = poisControllerProvider.get();
    instance.poisModel = poisModelProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.userModel = userModelProvider.get();
    instance.clientModel = clientModelProvider.get();
  }

  /**
   * Sets just this field from a fresh get(), with no null check on the instance.
   */
  public static void injectPoisController(PoiSelectActivity instance,
      Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }

  /**
   * Resolves the PoiModel provider once and stores the result in poisModel.
   */
  public static void injectPoisModel(PoiSelectActivity instance,
      Provider<PoiModel> poisModelProvider) {
    instance.poisModel = poisModelProvider.get();
  }

  public static void injectEventBus(PoiSelectActivity instance,
      Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectUserModel(PoiSelectActivity instance,
      Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }

  /**
   * Sets only clientModel, which no base-class helper touches.
   */
  public static void injectClientModel(PoiSelectActivity instance,
      Provider<ClientModel> clientModelProvider) {
    instance.clientModel = clientModelProvider.get();
  }
}
