/*
 * Fills the @Inject fields of a DeleteRefundJob from five providers. The constructor or create
 * stores the providers, and injectMembers calls get on each one and writes the result straight
 * into the job's fields. That direct write works only because the injector sits in the same
 * package and those fields are not private. The static inject methods each set one field from a
 * given provider.
 */
package ge.contele.contelege._refactor.job.refund;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.RefundController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DeleteRefundJob_MembersInjector implements MembersInjector<DeleteRefundJob> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RefundController> refundControllerProvider;

  /**
   * Providers are kept rather than their values, so each injection asks for the values again.
   */
  public DeleteRefundJob_MembersInjector(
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
   * Static factory with the same effect as the constructor, returned as the MembersInjector
   * interface type.
   */
  public static MembersInjector<DeleteRefundJob> create(
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Context> contextProvider,
      Provider<RefundController> refundControllerProvider) {
    return new DeleteRefundJob_MembersInjector(
        apiServiceProvider,
        eventBusProvider,
        jobManagerProvider,
        contextProvider,
        refundControllerProvider);
  }

  @Override
  public void injectMembers(DeleteRefundJob instance) {
    // A null job fails fast with a NullPointerException instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if a provider throws, the later fields stay null.
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.context = contextProvider.get();
    instance.refundController = refundControllerProvider.get();
  }

  /**
   * Sets only apiService and leaves the other fields as they were; the four methods below follow
   * the same pattern for their own field.
   */
  public static void injectApiService(DeleteRefundJob instance,
      Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectEventBus(DeleteRefundJob instance,
      Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectJobManager(DeleteRefundJob instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectContext(DeleteRefundJob instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectRefundController(DeleteRefundJob instance,
      Provider<RefundController> refundControllerProvider) {
    instance.refundController = refundControllerProvider.get();
  }
}
