/*
 * Fills the four @Inject fields of an UploadTrackingsJob from Dagger providers. The constructor
 * and the create factory only keep the providers, and nothing is resolved until injectMembers
 * runs. injectMembers calls get once on each provider per call, so an unscoped provider may give
 * each job its own instance. The static inject methods each set a single field from a provider
 * passed in, without the null check that injectMembers does.
 */
package ge.contele.contelege._refactor.job.tracking;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UploadTrackingsJob_MembersInjector implements MembersInjector<UploadTrackingsJob> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<JobManager> jobManagerProvider;

  public UploadTrackingsJob_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<JobManager> jobManagerProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.contextProvider = contextProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  /**
   * Takes the same four providers as the constructor and passes them through in order, and no
   * provider is called yet.
   */
  public static MembersInjector<UploadTrackingsJob> create(
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider,
      Provider<JobManager> jobManagerProvider) {  
      return new UploadTrackingsJob_MembersInjector(apiServiceProvider, eventBusProvider, contextProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(UploadTrackingsJob instance) {  
    // Rejecting null up front gives a clear message instead of a failure on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field is overwritten on each call, replacing any value already present on the job.
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Sets one field only, and a null instance fails on the field write rather than with the message
   * above.
   */
  public static void injectApiService(UploadTrackingsJob instance, Provider<ApiService> apiServiceProvider) {  
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectEventBus(UploadTrackingsJob instance, Provider<EventBus> eventBusProvider) {  
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectContext(UploadTrackingsJob instance, Provider<Context> contextProvider) {  
    instance.context = contextProvider.get();
  }

  public static void injectJobManager(UploadTrackingsJob instance, Provider<JobManager> jobManagerProvider) {  
    instance.jobManager = jobManagerProvider.get();
  }
}
