/*
 * Fills the injected fields of a TaskDetailActivity from Dagger providers. The constructor, or
 * create, stores twelve providers in a fixed parameter order. injectMembers then sets the
 * base-class fields through BaseActivity_MembersInjector and afterwards the activity's own fields,
 * calling get() on each provider at injection time. The static inject methods each set a single
 * one of those own fields the same way.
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
 * Holds providers rather than instances, so each injection asks the provider again and gets
 * whatever its scoping yields.
 */
public final class TaskDetailActivity_MembersInjector implements MembersInjector<TaskDetailActivity> {
  /**
   * Feeds both the base-class job manager and the activity's own jobManager field.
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

  private final Provider<RemindersController> remindersControllerProvider;

  private final Provider<Analytcs> analytcsProvider;

  private final Provider<FormController> formControllerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public TaskDetailActivity_MembersInjector(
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
   * Static factory that builds the same injector as the constructor and returns it as the
   * MembersInjector interface.
   */
  public static MembersInjector<TaskDetailActivity> create(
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
      return new TaskDetailActivity_MembersInjector(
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
  public void injectMembers(TaskDetailActivity instance) {
    // Rejects null up front with a clear message instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first. The event bus, user model, context, backup/restore, refund
    // model and shared-preferences providers feed only these calls.
    BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
    BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
    BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
    BaseActivity_MembersInjector.injectContext(instance, contextProvider);
    BaseActivity_MembersInjector.injectRealmBackupRestore(instance, realmBackupRestoreProvider);
    BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
    BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
    // The activity's own fields follow. The jobManager, poisController and taskController
    // providers are asked a second time here, so whether these fields hold the same objects as the
    // base-class ones depends on how those providers are scoped.
    instance.remindersController = remindersControllerProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.poisController = poisControllerProvider.get();
    instance.taskController = taskControllerProvider.get();
    instance.analytcs = analytcsProvider.get();
    instance.formController = formControllerProvider.get();
  }

  /**
   * Each static method sets one field from a single get() call. It skips the null check in
   * injectMembers, so a null instance throws NullPointerException on the assignment.
   */
  public static void injectRemindersController(TaskDetailActivity instance, Provider<RemindersController> remindersControllerProvider) {
    instance.remindersController = remindersControllerProvider.get();
  }

  public static void injectJobManager(TaskDetailActivity instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectPoisController(TaskDetailActivity instance, Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }

  public static void injectTaskController(TaskDetailActivity instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }

  public static void injectAnalytcs(TaskDetailActivity instance, Provider<Analytcs> analytcsProvider) {
    instance.analytcs = analytcsProvider.get();
  }

  public static void injectFormController(TaskDetailActivity instance, Provider<FormController> formControllerProvider) {
    instance.formController = formControllerProvider.get();
  }
}
