/*
 * Injects into TaskDetailActivity_ the same twelve dependencies, in the same order, as the
 * injector for TaskDetailActivity. Base-class fields are set through BaseActivity_MembersInjector,
 * then the activity's own fields are assigned directly. It has no single-field static helpers.
 * Every field it writes is inherited from TaskDetailActivity or its base class.
 */
package ge.contele.contelege.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;
import ge.contele.contelege.common.BaseActivity_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Typed for the subclass, so a component injecting a TaskDetailActivity_ uses this class even
 * though the fields it sets are declared higher up.
 */
public final class TaskDetailActivity__MembersInjector implements MembersInjector<TaskDetailActivity_> {
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<TaskController> taskControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<PoisController> poisControllerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RealmBackupRestore> realmBackupRestoreProvider;

  private final Provider<RefundModel> refundModelProvider;

  private final Provider<SharedPreferences> sharedPrefProvider;

  private final Provider<RemindersController> remindersControllerProvider;

  private final Provider<Analytcs> analytcsProvider;

  private final Provider<FormController> formControllerProvider;

  /**
   * Keeps the providers unresolved; each injectMembers call fetches values from them again.
   */
  public TaskDetailActivity__MembersInjector(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<RemindersController> remindersControllerProvider,
      Provider<Analytcs> analytcsProvider,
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
    this.remindersControllerProvider = remindersControllerProvider;
    this.analytcsProvider = analytcsProvider;
    this.formControllerProvider = formControllerProvider;
  }

  /**
   * Takes the same parameter order as the constructor, and callers passing providers by position
   * must keep that order.
   */
  public static MembersInjector<TaskDetailActivity_> create(
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<Context> contextProvider,
      Provider<RealmBackupRestore> realmBackupRestoreProvider,
      Provider<RefundModel> refundModelProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<RemindersController> remindersControllerProvider,
      Provider<Analytcs> analytcsProvider,
      Provider<FormController> formControllerProvider) {  
      return new TaskDetailActivity__MembersInjector(
        jobManagerProvider, 
        taskControllerProvider, 
        eventBusProvider, 
        userModelProvider, 
        poisControllerProvider, 
        contextProvider, 
        realmBackupRestoreProvider, 
        refundModelProvider, 
        sharedPrefProvider, 
        remindersControllerProvider, 
        analytcsProvider, 
        formControllerProvider);
  }

  @Override
  public void injectMembers(TaskDetailActivity_ instance) {
    // Fails fast on null with a descriptive message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The job manager, pois and task controller providers are each called twice: once here for the
    // base class and again below.
    BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
    BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
    BaseActivity_MembersInjector.injectContext(instance, contextProvider);
    BaseActivity_MembersInjector.injectRealmBackupRestore(instance, realmBackupRestoreProvider);
    BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
    BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
    // Writes straight into inherited fields, so those fields must stay visible to this package.
    instance.remindersController = remindersControllerProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.poisController = poisControllerProvider.get();
    instance.taskController = taskControllerProvider.get();
    instance.analytcs = analytcsProvider.get();
    instance.formController = formControllerProvider.get();
  }
}
