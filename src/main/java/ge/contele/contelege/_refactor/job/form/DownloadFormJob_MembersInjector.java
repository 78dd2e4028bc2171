/*
 * Sets the six injected fields of a DownloadFormJob from Dagger providers: the API service,
 * context, form and task controllers, event bus and job manager. injectMembers assigns all six in
 * one pass after rejecting a null target. Each static helper assigns just one field. Both ways
 * read the job's package-private fields directly, which is why this class shares the job's
 * package. Because the job marks these fields transient, a job built from serialized state has
 * them unset until this injector or the helpers run.
 */
package ge.contele.contelege._refactor.job.form;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DownloadFormJob_MembersInjector implements MembersInjector<DownloadFormJob> {
  /**
   * Each provider is queried on every injection. Whether the values are shared depends on the
   * scope of their bindings.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FormController> formControllerProvider;

  private final Provider<TaskController> taskControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobManager> jobManagerProvider;

  /**
   * The constructor only stores the providers. No dependency is created until injectMembers or a
   * helper calls get().
   */
  public DownloadFormJob_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<Context> contextProvider, Provider<FormController> formControllerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider, Provider<JobManager> jobManagerProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.formControllerProvider = formControllerProvider;
    this.taskControllerProvider = taskControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<DownloadFormJob> create(Provider<ApiService> apiServiceProvider, Provider<Context> contextProvider, Provider<FormController> formControllerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider, Provider<JobManager> jobManagerProvider) {  
      return new DownloadFormJob_MembersInjector(apiServiceProvider, contextProvider, formControllerProvider, taskControllerProvider, eventBusProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(DownloadFormJob instance) {  
    // The check comes before any assignment, so a null target throws with its message and no
    // provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields do not depend on each other, so the assignment order has no effect. Context and
    // JobManager are set here even though the job reads only some collaborators on a given path.
    instance.apiService = apiServiceProvider.get();
    instance.context = contextProvider.get();
    instance.formController = formControllerProvider.get();
    instance.taskController = taskControllerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Single-field helper: only apiService is assigned.
   */
  public static void injectApiService(DownloadFormJob instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectContext(DownloadFormJob instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectFormController(DownloadFormJob instance, Provider<FormController> formControllerProvider) {
    instance.formController = formControllerProvider.get();
  }

  /**
   * Sets only the task controller, which the job uses in task mode to mark forms as downloaded.
   */
  public static void injectTaskController(DownloadFormJob instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }

  public static void injectEventBus(DownloadFormJob instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Sets only the job manager that onCancel uses to queue a replacement job.
   */
  public static void injectJobManager(DownloadFormJob instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
