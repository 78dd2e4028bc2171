/*
 * Sets the four injected fields of an UpdateJourneyJob from Dagger providers: api service, journey
 * model, event bus and job manager. These fields are transient and not part of the persisted job,
 * so a restored job has them null until injection sets them. journeyJson is never touched here.
 * injectMembers rejects a null job and calls get once on each provider per call. The static
 * setters each handle one field without that check.
 */
package ge.contele.contelege._refactor.job.user;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.model.JourneyModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UpdateJourneyJob_MembersInjector implements MembersInjector<UpdateJourneyJob> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<JourneyModel> journeyModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobManager> jobManagerProvider;

  public UpdateJourneyJob_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<JourneyModel> journeyModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.journeyModelProvider = journeyModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<UpdateJourneyJob> create(
      Provider<ApiService> apiServiceProvider,
      Provider<JourneyModel> journeyModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider) {  
      // Only stores the providers, so resolving them is deferred until injectMembers or a static
      // setter runs.
      return new UpdateJourneyJob_MembersInjector(apiServiceProvider, journeyModelProvider, eventBusProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(UpdateJourneyJob instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field is overwritten on each call, in the constructor's parameter order.
    instance.apiService = apiServiceProvider.get();
    instance.journeyModel = journeyModelProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectApiService(UpdateJourneyJob instance, Provider<ApiService> apiServiceProvider) {  
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectJourneyModel(
      UpdateJourneyJob instance, Provider<JourneyModel> journeyModelProvider) {  
    instance.journeyModel = journeyModelProvider.get();
  }

  public static void injectEventBus(UpdateJourneyJob instance, Provider<EventBus> eventBusProvider) {  
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectJobManager(
      UpdateJourneyJob instance, Provider<JobManager> jobManagerProvider) {  
    instance.jobManager = jobManagerProvider.get();
  }
}
