/*
 * Fills the five injected fields of an UploadTaskPhotosJob from Dagger providers. create or the
 * constructor captures the providers once. injectMembers then assigns the API service, event bus,
 * job manager, context and task model to a job after a null check. Each static helper assigns one
 * field from a given provider.
 */
package ge.contele.contelege._refactor.job.task;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.model.TaskModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UploadTaskPhotosJob_MembersInjector
    implements MembersInjector<UploadTaskPhotosJob> {
  /**
   * Each provider is queried on every injection, so jobs share an instance only if its binding is
   * scoped that way.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TaskModel> taskModelProvider;

  public UploadTaskPhotosJob_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Context> contextProvider,
      Provider<TaskModel> taskModelProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.contextProvider = contextProvider;
    this.taskModelProvider = taskModelProvider;
  }

  public static MembersInjector<UploadTaskPhotosJob> create(
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Context> contextProvider,
      Provider<TaskModel> taskModelProvider) {
    return new UploadTaskPhotosJob_MembersInjector(
        apiServiceProvider,
        eventBusProvider,
        jobManagerProvider,
        contextProvider,
        taskModelProvider);
  }

  /**
   * Values are written straight into the job's fields, and none of them is checked for null.
   */
  @Override
  public void injectMembers(UploadTaskPhotosJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.jobManager = jobManagerProvider.get();
    // If this yields null, the job's onRun falls back to getApplicationContext before building its
    // repositories.
    instance.context = contextProvider.get();
    instance.taskModel = taskModelProvider.get();
  }

  public static void injectApiService(
      UploadTaskPhotosJob instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectEventBus(
      UploadTaskPhotosJob instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectJobManager(
      UploadTaskPhotosJob instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Sets context alone and does not reject a null job first, so a null job throws on the field
   * write.
   */
  public static void injectContext(
      UploadTaskPhotosJob instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectTaskModel(
      UploadTaskPhotosJob instance, Provider<TaskModel> taskModelProvider) {
    instance.taskModel = taskModelProvider.get();
  }
}
