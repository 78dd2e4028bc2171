/*
 * Fills the four @Inject fields of a DownloadRefundJob. The constructor or create stores the
 * providers, and injectMembers calls get on each one and assigns the result directly. That
 * requires the job's fields to stay non-private and in this package. The static inject methods do
 * the same for a single field.
 */
package ge.contele.contelege._refactor.job.refund;

import android.content.Context;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.model.RefundModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DownloadRefundJob_MembersInjector implements MembersInjector<DownloadRefundJob> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<RefundModel> refundModelProvider;

  /**
   * Only providers are stored; values are fetched at injection time, once for each injected job.
   */
  public DownloadRefundJob_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<RefundModel> refundModelProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.refundModelProvider = refundModelProvider;
  }

  /**
   * Static factory with the same effect as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<DownloadRefundJob> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider,
      Provider<RefundModel> refundModelProvider) {
    return new DownloadRefundJob_MembersInjector(
        apiServiceProvider,
        contextProvider,
        eventBusProvider,
        refundModelProvider);
  }

  @Override
  public void injectMembers(DownloadRefundJob instance) {
    // A null job is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows field order; if a provider throws, the later fields stay unset.
    instance.apiService = apiServiceProvider.get();
    instance.context = contextProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.refundModel = refundModelProvider.get();
  }

  public static void injectApiService(DownloadRefundJob instance,
      Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectContext(DownloadRefundJob instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectEventBus(DownloadRefundJob instance,
      Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Writes refundModel alone; the other fields keep whatever they held.
   */
  public static void injectRefundModel(DownloadRefundJob instance,
      Provider<RefundModel> refundModelProvider) {
    instance.refundModel = refundModelProvider.get();
  }
}
