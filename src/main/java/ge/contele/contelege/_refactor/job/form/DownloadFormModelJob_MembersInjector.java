/*
 * Sets the five injected fields of a DownloadFormModelJob from Dagger providers: the API service,
 * context, form controller, event bus and job manager. injectMembers rejects a null target and
 * then assigns all five in one pass. The static helpers each assign one field. Direct access to
 * the job's package-private fields is possible only because this class is in the same package. The
 * job's fields are transient, so they stay unset until one of these paths runs.
 */
package ge.contele.contelege._refactor.job.form;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.FormController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DownloadFormModelJob_MembersInjector implements MembersInjector<DownloadFormModelJob> {
  /**
   * Providers are kept rather than values, so each injection calls get() again and receives what
   * the binding's scope supplies.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FormController> formControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobManager> jobManagerProvider;

  /**
   * Storing the providers creates no dependencies yet. That happens only when injectMembers or a
   * helper runs.
   */
  public DownloadFormModelJob_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<Context> contextProvider, Provider<FormController> formControllerProvider, Provider<EventBus> eventBusProvider, Provider<JobManager> jobManagerProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.formControllerProvider = formControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<DownloadFormModelJob> create(Provider<ApiService> apiServiceProvider, Provider<Context> contextProvider, Provider<FormController> formControllerProvider, Provider<EventBus> eventBusProvider, Provider<JobManager> jobManagerProvider) {  
      return new DownloadFormModelJob_MembersInjector(apiServiceProvider, contextProvider, formControllerProvider, eventBusProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(DownloadFormModelJob instance) {  
    // Checked first, so a null target throws with its message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are independent, so the order of these assignments does not matter.
    instance.apiService = apiServiceProvider.get();
    instance.context = contextProvider.get();
    instance.formController = formControllerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Single-field helper: only apiService changes, and the rest keep their values.
   */
  public static void injectApiService(DownloadFormModelJob instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectContext(DownloadFormModelJob instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectFormController(DownloadFormModelJob instance, Provider<FormController> formControllerProvider) {
    instance.formController = formControllerProvider.get();
  }

  public static void injectEventBus(DownloadFormModelJob instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Sets only the job manager, which the job's onCancel uses to queue a replacement.
   */
  public static void injectJobManager(DownloadFormModelJob instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
