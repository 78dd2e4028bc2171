/*
 * Sets the eventBus and journeyController fields of a DownloadJourneyJob from their Dagger
 * providers. injectMembers checks for null and then calls get once on each provider, while the two
 * static methods each set one field on their own. The day field is never touched here, since it is
 * set only by the job's constructor.
 */
package ge.contele.contelege._refactor.job.user;

import dagger.MembersInjector;

import ge.contele.contelege.tasks.controllers.JourneyController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DownloadJourneyJob_MembersInjector implements MembersInjector<DownloadJourneyJob> {
  private final Provider<JourneyController> journeyControllerProvider;

  private final Provider<EventBus> eventBusProvider;

  public DownloadJourneyJob_MembersInjector(
      Provider<JourneyController> journeyControllerProvider,
      Provider<EventBus> eventBusProvider) {  
    this.journeyControllerProvider = journeyControllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DownloadJourneyJob> create(
      Provider<JourneyController> journeyControllerProvider,
      Provider<EventBus> eventBusProvider) {  
      return new DownloadJourneyJob_MembersInjector(journeyControllerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DownloadJourneyJob instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are replaced on every call, including a controller that onRun may already have
    // built.
    instance.journeyController = journeyControllerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectJourneyController(
      DownloadJourneyJob instance, Provider<JourneyController> journeyControllerProvider) {  
    instance.journeyController = journeyControllerProvider.get();
  }

  public static void injectEventBus(DownloadJourneyJob instance, Provider<EventBus> eventBusProvider) {  
    instance.eventBus = eventBusProvider.get();
  }
}
