/*
 * Fills the four injected fields of a PoisController from their Providers. This happens either all
 * at once through injectMembers or one at a time through the static helpers. Every assignment
 * writes the field directly, so those fields must stay non-private and in this package.
 */
package ge.contele.contelege._refactor.controller;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.model.PoiModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PoisController_MembersInjector implements MembersInjector<PoisController> {
  /**
   * One Provider per injected field; whether each get() returns a fresh or a shared instance
   * depends on how that binding is scoped.
   */
  private final Provider<PoiModel> poiModelProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiService> apiServiceProvider;

  public PoisController_MembersInjector(Provider<PoiModel> poiModelProvider,
      Provider<JobManager> jobManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<ApiService> apiServiceProvider) {
    this.poiModelProvider = poiModelProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(PoisController instance) {
    // Rejects null before any Provider is asked, so no dependency is created for a failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order, poiModel first; if a Provider throws, the fields
    // after it stay unset.
    instance.poiModel = poiModelProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.apiService = apiServiceProvider.get();
  }

  /**
   * Static factory equivalent to the constructor, with the same argument order.
   */
  public static MembersInjector<PoisController> create(Provider<PoiModel> poiModelProvider,
      Provider<JobManager> jobManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<ApiService> apiServiceProvider) {
    return new PoisController_MembersInjector(
        poiModelProvider, jobManagerProvider, eventBusProvider, apiServiceProvider);
  }

  /**
   * Each static helper sets just its own field with one get() call; a null instance fails with a
   * NullPointerException at the assignment.
   */
  public static void injectPoiModel(PoisController instance, Provider<PoiModel> poiModelProvider) {
    instance.poiModel = poiModelProvider.get();
  }

  public static void injectJobManager(PoisController instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectEventBus(PoisController instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectApiService(PoisController instance,
      Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
