/*
 * Fills the dependency fields of a FormViewActivity from ten providers held since construction.
 * injectMembers first rejects a null target, then hands nine fields to the
 * BaseActivity_MembersInjector helpers, and finally sets formController and taskController
 * directly. The static create factory builds an injector. The two static inject methods set a
 * single field without a full pass.
 */
package ge.contele.contelege._refactor.view.form;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege.common.BaseActivity_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FormViewActivity_MembersInjector implements MembersInjector<FormViewActivity> {
  /**
   * Providers are only stored here; each is read through get() during injectMembers, so values
   * come from the provider at injection time, not at construction.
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

  private final Provider<FormController> formControllerProvider;

  /**
   * Parameters are positional and must match the order create passes them in, since several are
   * read later by position in injectMembers' helper calls.
   */
  public FormViewActivity_MembersInjector(Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider, Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider, Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider, Provider<SharedPreferences> sharedPrefProvider,
      Provider<FormController> formControllerProvider) {  
    this.jobManagerProvider = jobManagerProvider;
    this.taskControllerProvider = taskControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userModelProvider = userModelProvider;
    this.poisControllerProvider = poisControllerProvider;
    this.contextProvider = contextProvider;
    this.realmBackupRestoreProvider = realmBackupRestoreProvider;
    this.refundModelProvider = refundModelProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.formControllerProvider = formControllerProvider;
  }

  public static MembersInjector<FormViewActivity> create(Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider, Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider, Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider, Provider<SharedPreferences> sharedPrefProvider,
      Provider<FormController> formControllerProvider) {  
      return new FormViewActivity_MembersInjector(jobManagerProvider, taskControllerProvider, eventBusProvider, userModelProvider, poisControllerProvider, contextProvider, realmBackupRestoreProvider, refundModelProvider, sharedPrefProvider, formControllerProvider);
  }

  @Override
  public void injectMembers(FormViewActivity instance) {
    // The null check runs before any provider is touched, so a null target reads no dependency and
    // gets a NullPointerException with this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The nine base-class fields are filled first, in a fixed order, through the shared helpers,
    // which take the provider itself rather than a value.
    BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
    BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
    BaseActivity_MembersInjector.injectContext(instance, contextProvider);
    BaseActivity_MembersInjector.injectRealmBackupRestore(instance, realmBackupRestoreProvider);
    BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
    BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
    // Only after the base fields are set does this class assign its own fields.
    instance.formController = formControllerProvider.get();
    // taskControllerProvider is read again here, so this assignment gets its own get() result in
    // addition to the one passed to the base helper above.
    instance.taskController = taskControllerProvider.get();
  }

  /**
   * Sets only formController, reading the provider once per call; no other field on the instance
   * changes.
   */
  public static void injectFormController(
      FormViewActivity instance, Provider<FormController> formControllerProvider) {
    instance.formController = formControllerProvider.get();
  }

  /**
   * Sets only taskController, reading the provider once per call; the base-class fields are left
   * as they are.
   */
  public static void injectTaskController(
      FormViewActivity instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }
}
