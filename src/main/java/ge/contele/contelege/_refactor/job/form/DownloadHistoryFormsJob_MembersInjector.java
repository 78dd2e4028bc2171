/*
 * Fills the five injected fields of a DownloadHistoryFormsJob from providers. It can set all of
 * them at once through injectMembers, or one field at a time through the static inject methods.
 * The writes go straight into the job's fields. This works only because those fields are not
 * private and this class sits in the job's package.
 */
package ge.contele.contelege._refactor.job.form;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.FormController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DownloadHistoryFormsJob_MembersInjector implements MembersInjector<DownloadHistoryFormsJob> {
  /**
   * Providers are held rather than values, so each dependency is resolved at injection time and
   * what a job receives depends on the provider's own scoping.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FormController> formControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobManager> jobManagerProvider;

  public DownloadHistoryFormsJob_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider, Provider<FormController> formControllerProvider,
      Provider<EventBus> eventBusProvider, Provider<JobManager> jobManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.formControllerProvider = formControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  /**
   * Static factory that wraps the five providers; it does nothing beyond calling the constructor.
   */
  public static MembersInjector<DownloadHistoryFormsJob> create(
      Provider<ApiService> apiServiceProvider, Provider<Context> contextProvider,
      Provider<FormController> formControllerProvider, Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider) {
    return new DownloadHistoryFormsJob_MembersInjector(apiServiceProvider, contextProvider, formControllerProvider, eventBusProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(DownloadHistoryFormsJob instance) {
    // A null job is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets exactly one get() call per injection, in a fixed order: ApiService, Context,
    // FormController, EventBus, JobManager.
    instance.apiService = apiServiceProvider.get();
    instance.context = contextProvider.get();
    instance.formController = formControllerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * These single-field methods call get() on the given provider each time they run, so calling one
   * twice stores whatever the provider hands out on the second call.
   */
  public static void injectApiService(DownloadHistoryFormsJob instance,
      Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectContext(DownloadHistoryFormsJob instance,
      Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectFormController(DownloadHistoryFormsJob instance,
      Provider<FormController> formControllerProvider) {
    instance.formController = formControllerProvider.get();
  }

  public static void injectEventBus(DownloadHistoryFormsJob instance,
      Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectJobManager(DownloadHistoryFormsJob instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
