/*
 * Fills a ClientController's JobManager and EventBus fields from their providers. injectMembers
 * sets both after throwing a NullPointerException on a null instance. injectJobManager and
 * injectEventBus each set one field and skip that check.
 */
package ge.contele.contelege._refactor.controller;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ClientController_MembersInjector implements MembersInjector<ClientController> {
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * This keeps the providers without calling them, so resolution waits until an injection runs.
   */
  public ClientController_MembersInjector(Provider<JobManager> jobManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ClientController> create(Provider<JobManager> jobManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new ClientController_MembersInjector(jobManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ClientController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are written directly because they are package-private in a class of the same
    // package. Each get() result depends on the provider's scope.
    instance.jobManager = jobManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectJobManager(ClientController instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectEventBus(ClientController instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
