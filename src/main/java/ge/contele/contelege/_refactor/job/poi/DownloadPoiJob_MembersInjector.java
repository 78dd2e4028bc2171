/*
 * Injects the six dependencies of a DownloadPoiJob, including the SharedPreferences that holds its
 * PoisDownloaded flag, by copying one provider value into each package-private field.
 * injectMembers sets all six together, and the static methods each set a single field. If this
 * step is skipped, the job's services stay null and onRun fails at its first read of sharedPref.
 */
package ge.contele.contelege._refactor.job.poi;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.PoisController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DownloadPoiJob_MembersInjector implements MembersInjector<DownloadPoiJob> {
  /**
   * Providers are held rather than values, so nothing is resolved until injectMembers or a static
   * setter runs.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PoisController> poisControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<SharedPreferences> sharedPrefProvider;

  public DownloadPoiJob_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider, Provider<PoisController> poisControllerProvider,
      Provider<EventBus> eventBusProvider, Provider<JobManager> jobManagerProvider,
      Provider<SharedPreferences> sharedPrefProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.poisControllerProvider = poisControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  /**
   * Does the same as the constructor, offered as a static entry point.
   */
  public static MembersInjector<DownloadPoiJob> create(Provider<ApiService> apiServiceProvider,
      Provider<Context> contextProvider, Provider<PoisController> poisControllerProvider,
      Provider<EventBus> eventBusProvider, Provider<JobManager> jobManagerProvider,
      Provider<SharedPreferences> sharedPrefProvider) {
    return new DownloadPoiJob_MembersInjector(apiServiceProvider, contextProvider, poisControllerProvider, eventBusProvider, jobManagerProvider, sharedPrefProvider);
  }

  @Override
  public void injectMembers(DownloadPoiJob instance) {
    // Checked first, so a null job causes no provider lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.context = contextProvider.get();
    instance.poisController = poisControllerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.jobManager = jobManagerProvider.get();
    // sharedPref is set last, but onRun reads it before any other service, so all six fields must
    // be filled before the job runs.
    instance.sharedPref = sharedPrefProvider.get();
  }

  public static void injectApiService(DownloadPoiJob instance,
      Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectContext(DownloadPoiJob instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectPoisController(DownloadPoiJob instance,
      Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }

  public static void injectEventBus(DownloadPoiJob instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectJobManager(DownloadPoiJob instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Sets only sharedPref, which is enough for the downloaded-flag check but leaves the other
   * services as they were.
   */
  public static void injectSharedPref(DownloadPoiJob instance,
      Provider<SharedPreferences> sharedPrefProvider) {
    instance.sharedPref = sharedPrefProvider.get();
  }
}
