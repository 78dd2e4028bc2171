/*
 * Fills the four injected fields of a SendOSJob from Dagger providers. A caller builds one
 * injector through create or the constructor, then calls injectMembers on each job, which assigns
 * the API service, task model, event bus and job manager in that order. The static inject helpers
 * each set a single field from a given provider.
 */
package ge.contele.contelege._refactor.job.task;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.model.TaskModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SendOSJob_MembersInjector implements MembersInjector<SendOSJob> {
  /**
   * The provider is kept rather than its value, so every injectMembers call asks it again for an
   * instance.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TaskModel> taskModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobManager> jobManagerProvider;

  public SendOSJob_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<TaskModel> taskModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.taskModelProvider = taskModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<SendOSJob> create(
      Provider<ApiService> apiServiceProvider,
      Provider<TaskModel> taskModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider) {
    return new SendOSJob_MembersInjector(
        apiServiceProvider, taskModelProvider, eventBusProvider, jobManagerProvider);
  }

  /**
   * Fields are assigned directly on the job, which requires them to be reachable from this
   * package.
   */
  @Override
  public void injectMembers(SendOSJob instance) {
    // A null job fails here with an explicit message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.taskModel = taskModelProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Sets only apiService and skips the null check done by injectMembers, so a null job throws on
   * the field write.
   */
  public static void injectApiService(SendOSJob instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectTaskModel(SendOSJob instance, Provider<TaskModel> taskModelProvider) {
    instance.taskModel = taskModelProvider.get();
  }

  public static void injectEventBus(SendOSJob instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectJobManager(SendOSJob instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
