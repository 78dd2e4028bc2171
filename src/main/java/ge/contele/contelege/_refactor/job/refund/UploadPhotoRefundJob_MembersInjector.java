/*
 * Fills the five @Inject fields of an UploadPhotoRefundJob. The constructor or create keeps one
 * provider per field, and injectMembers calls get on each one and writes the result straight into
 * the job. This direct write needs the job's fields to be non-private and in this package. The
 * static inject methods each set a single field from a given provider.
 */
package ge.contele.contelege._refactor.job.refund;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.RefundController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UploadPhotoRefundJob_MembersInjector implements MembersInjector<UploadPhotoRefundJob> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RefundController> refundControllerProvider;

  /**
   * Providers are stored rather than values, so each injectMembers call fetches the values again.
   */
  public UploadPhotoRefundJob_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Context> contextProvider,
      Provider<RefundController> refundControllerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.contextProvider = contextProvider;
    this.refundControllerProvider = refundControllerProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the interface type.
   */
  public static MembersInjector<UploadPhotoRefundJob> create(
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Context> contextProvider,
      Provider<RefundController> refundControllerProvider) {
    return new UploadPhotoRefundJob_MembersInjector(
        apiServiceProvider,
        eventBusProvider,
        jobManagerProvider,
        contextProvider,
        refundControllerProvider);
  }

  @Override
  public void injectMembers(UploadPhotoRefundJob instance) {
    // Rejects a null job before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order; if a provider throws, the remaining fields stay
    // null.
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.context = contextProvider.get();
    // onRun uses refundController to load and save the photo, so this field must be set before the
    // job runs.
    instance.refundController = refundControllerProvider.get();
  }

  public static void injectApiService(UploadPhotoRefundJob instance,
      Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectEventBus(UploadPhotoRefundJob instance,
      Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectJobManager(UploadPhotoRefundJob instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectContext(UploadPhotoRefundJob instance,
      Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  /**
   * Sets only refundController and leaves the other fields untouched.
   */
  public static void injectRefundController(UploadPhotoRefundJob instance,
      Provider<RefundController> refundControllerProvider) {
    instance.refundController = refundControllerProvider.get();
  }
}
