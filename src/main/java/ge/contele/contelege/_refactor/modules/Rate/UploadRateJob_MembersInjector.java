/*
 * Dagger MembersInjector for UploadRateJob: it holds one provider per injected field and, in
 * injectMembers, assigns apiService, eventBus, jobManager, context and rateController from them in
 * that order. A null instance is rejected with NullPointerException before any field is touched.
 * Each static inject method sets a single field, and create is a factory equivalent to the
 * constructor.
 */
package ge.contele.contelege._refactor.modules.Rate;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UploadRateJob_MembersInjector
    implements MembersInjector<UploadRateJob> {
  /**
   * Each provider is asked for a value on every injection, so whether jobs share instances depends
   * on the provider's scope.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RateController> rateControllerProvider;

  public UploadRateJob_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Context> contextProvider,
      Provider<RateController> rateControllerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.contextProvider = contextProvider;
    this.rateControllerProvider = rateControllerProvider;
  }

  public static MembersInjector<UploadRateJob> create(
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<Context> contextProvider,
      Provider<RateController> rateControllerProvider) {
    return new UploadRateJob_MembersInjector(
        apiServiceProvider,
        eventBusProvider,
        jobManagerProvider,
        contextProvider,
        rateControllerProvider);
  }

  @Override
  public void injectMembers(UploadRateJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The job's fields are transient, so they are not carried across persistence and need this
    // injection again after a job is restored.
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.context = contextProvider.get();
    instance.rateController = rateControllerProvider.get();
  }

  /**
   * Each static method writes only its own field and, unlike injectMembers, does not check the
   * instance for null, so a null instance fails on the field access itself.
   */
  public static void injectApiService(
      UploadRateJob instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectEventBus(
      UploadRateJob instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectJobManager(
      UploadRateJob instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectContext(
      UploadRateJob instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectRateController(
      UploadRateJob instance, Provider<RateController> rateControllerProvider) {
    instance.rateController = rateControllerProvider.get();
  }
}
