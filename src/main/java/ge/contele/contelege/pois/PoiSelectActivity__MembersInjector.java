/*
 * Fills the dependency fields of a PoiSelectActivity_ with the same eleven providers and the same
 * steps that PoiSelectActivity_MembersInjector uses for its parent class. injectMembers rejects
 * null, calls the BaseActivity_MembersInjector helpers for the inherited fields, then assigns
 * poisController, poisModel, eventBus, userModel and clientModel directly. Three of those
 * providers are queried twice per injection. No static per-field helpers are declared here.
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

public final class PoiSelectActivity__MembersInjector implements MembersInjector<PoiSelectActivity_> {
  /**
   * Each provider is stored unresolved and asked for a value only in injectMembers.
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
   * Providers are kept exactly as passed; a null one fails only when injectMembers calls it.
   */
  public PoiSelectActivity__MembersInjector(Provider<JobManager> jobManagerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider, Provider<UserModel> userModelProvider, Provider<PoisController> poisControllerProvider, Provider<Context> contextProvider, Provider<RealmBackupRestore> realmBackupRestoreProvider, Provider<RefundModel> refundModelProvider, Provider<SharedPreferences> sharedPrefProvider, Provider<PoiModel> poisModelProvider, Provider<ClientModel> clientModelProvider) {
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
   * Factory taking the providers in constructor order, which must match the parameter order to
   * avoid swapping providers of the same type.
   */
  public static MembersInjector<PoiSelectActivity_> create(Provider<JobManager> jobManagerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider, Provider<UserModel> userModelProvider, Provider<PoisController> poisControllerProvider, Provider<Context> contextProvider, Provider<RealmBackupRestore> realmBackupRestoreProvider, Provider<RefundModel> refundModelProvider, Provider<SharedPreferences> sharedPrefProvider, Provider<PoiModel> poisModelProvider, Provider<ClientModel> clientModelProvider) {
    return new PoiSelectActivity__MembersInjector(jobManagerProvider, taskControllerProvider, eventBusProvider, userModelProvider, poisControllerProvider, contextProvider, realmBackupRestoreProvider, refundModelProvider, sharedPrefProvider, poisModelProvider, clientModelProvider);
  }

  @Override
  public void injectMembers(PoiSelectActivity_ instance) {
    // Null is refused before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first; the direct assignments below follow and call get() again on
    // shared providers.
    BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
    BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
    BaseActivity_MembersInjector.injectContext(instance, contextProvider);
    BaseActivity_MembersInjector.injectRealmBackupRestore(instance, realmBackupRestoreProvider);
    BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
    BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
    // Fields declared in PoiSelectActivity, reached through the subclass instance.
    instance.poisController = poisControllerProvider.get();
    instance.poisModel = poisModelProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.userModel = userModelProvider.get();
    instance.clientModel = clientModelProvider.get();
  }
}
