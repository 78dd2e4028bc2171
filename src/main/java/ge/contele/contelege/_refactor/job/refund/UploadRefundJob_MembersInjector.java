/*
 * Dagger MembersInjector that fills the seven injectable fields of UploadRefundJob by calling
 * get() on one javax.inject Provider per field.
 */
package ge.contele.contelege._refactor.job.refund;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.RefundController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.PoiModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UploadRefundJob_MembersInjector implements MembersInjector<UploadRefundJob> {
  /**
   * The providers are held rather than their values, so each injectMembers call asks every
   * provider again. Whether that returns a shared or a fresh object depends on how the binding is
   * scoped.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RefundController> refundControllerProvider;

  private final Provider<TaskController> taskControllerProvider;

  private final Provider<PoiModel> poiModelProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers or one of the static inject
   * methods runs.
   */
  public UploadRefundJob_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider, Provider<JobManager> jobManagerProvider,
      Provider<Context> contextProvider, Provider<RefundController> refundControllerProvider,
      Provider<TaskController> taskControllerProvider, Provider<PoiModel> poiModelProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.contextProvider = contextProvider;
    this.refundControllerProvider = refundControllerProvider;
    this.taskControllerProvider = taskControllerProvider;
    this.poiModelProvider = poiModelProvider;
  }

  /**
   * Only wraps the constructor. Swapping two arguments fails to compile, because every Provider
   * here has a different type parameter.
   */
  public static MembersInjector<UploadRefundJob> create(
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Context> contextProvider,
      Provider<RefundController> refundControllerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<PoiModel> poiModelProvider) {
    return new UploadRefundJob_MembersInjector(
        apiServiceProvider,
        eventBusProvider,
        jobManagerProvider,
        contextProvider,
        refundControllerProvider,
        taskControllerProvider,
        poiModelProvider);
  }

  @Override
  public void injectMembers(UploadRefundJob instance) {
    // A null job is rejected before any provider is called, so a bad call triggers no provider
    // work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one at a time in this order. If a provider's get() throws, the fields above
    // it are already set and the ones below keep their previous values.
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.context = contextProvider.get();
    instance.refundController = refundControllerProvider.get();
    instance.taskController = taskControllerProvider.get();
    instance.poiModel = poiModelProvider.get();
  }

  /**
   * Each static method below does exactly one of the assignments in injectMembers, for callers
   * that set a single field. None of them checks the instance for null, so a null job fails at the
   * assignment with a plain NullPointerException and without the message above.
   */
  public static void injectApiService(
      UploadRefundJob instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectEventBus(UploadRefundJob instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectJobManager(
      UploadRefundJob instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectContext(UploadRefundJob instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectRefundController(
      UploadRefundJob instance, Provider<RefundController> refundControllerProvider) {
    instance.refundController = refundControllerProvider.get();
  }

  public static void injectTaskController(
      UploadRefundJob instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }

  public static void injectPoiModel(UploadRefundJob instance, Provider<PoiModel> poiModelProvider) {
    instance.poiModel = poiModelProvider.get();
  }
}
