/*
 * Fills AddressAddActivity's injected fields from ten providers. The constructor and create only
 * store the providers, and each get() happens inside injectMembers. injectMembers first fills the
 * base-class fields through BaseActivity_MembersInjector's helpers, then the two fields it sets
 * directly. The two static helpers set a single field each, for callers that need just one.
 */
package ge.contele.contelege.pois;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege.common.BaseActivity_MembersInjector;
import ge.contele.contelege.tasks.TaskDetailFragment;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AddressAddActivity_MembersInjector implements MembersInjector<AddressAddActivity> {
  /**
   * Providers are held, not values, so every injectMembers call asks each one anew for its object.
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

  private final Provider<TaskDetailFragment> taskDetailFragmentProvider;

  /**
   * Stores the providers without null checks; a null provider only fails later, when injectMembers
   * calls get() on it.
   */
  public AddressAddActivity_MembersInjector(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<TaskDetailFragment> taskDetailFragmentProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.taskControllerProvider = taskControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userModelProvider = userModelProvider;
    this.poisControllerProvider = poisControllerProvider;
    this.contextProvider = contextProvider;
    this.realmBackupRestoreProvider = realmBackupRestoreProvider;
    this.refundModelProvider = refundModelProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.taskDetailFragmentProvider = taskDetailFragmentProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor, returning the instance as the
   * MembersInjector interface.
   */
  public static MembersInjector<AddressAddActivity> create(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<TaskDetailFragment> taskDetailFragmentProvider) {
    return new AddressAddActivity_MembersInjector(
        jobManagerProvider,
        taskControllerProvider,
        eventBusProvider,
        userModelProvider,
        poisControllerProvider,
        contextProvider,
        realmBackupRestoreProvider,
        refundModelProvider,
        sharedPrefProvider,
        taskDetailFragmentProvider);
  }

  @Override
  public void injectMembers(AddressAddActivity instance) {
    // Rejects a null target with a message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, in this fixed order, through the shared helpers, so the
    // base class's providers and this class's stay in one place.
    BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
    BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
    BaseActivity_MembersInjector.injectContext(instance, contextProvider);
    BaseActivity_MembersInjector.injectRealmBackupRestore(instance, realmBackupRestoreProvider);
    BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
    BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
    // poisControllerProvider is queried a second time here after the base helper above. Whether
    // both assignments receive the same object depends on how that provider is scoped.
    instance.poisController = poisControllerProvider.get();
    // Requests a TaskDetailFragment from its provider; nothing here creates one directly.
    instance.taskDetailFragment = taskDetailFragmentProvider.get();
  }

  /**
   * Sets only poisController, with the same null-free contract as injectMembers: a null instance
   * fails with NullPointerException on the field write.
   */
  public static void injectPoisController(AddressAddActivity instance,
      Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }

  /**
   * Single-field counterpart for taskDetailFragment, getting a fresh value from the provider on
   * each call.
   */
  public static void injectTaskDetailFragment(AddressAddActivity instance,
      Provider<TaskDetailFragment> taskDetailFragmentProvider) {
    instance.taskDetailFragment = taskDetailFragmentProvider.get();
  }
}
