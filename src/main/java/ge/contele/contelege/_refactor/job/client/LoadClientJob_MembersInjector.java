/*
 * Sets the three injected fields of a LoadClientJob from Dagger providers. injectMembers fills all
 * of them in one call, and each static inject helper sets a single field. Each value comes from
 * its own provider.get() call. The fields are package-private, so this injector has to sit in the
 * job's package.
 */
package ge.contele.contelege._refactor.job.client;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.ClientController;
import ge.contele.contelege._refactor.model.ClientModel;

import javax.inject.Provider;

public final class LoadClientJob_MembersInjector implements MembersInjector<LoadClientJob> {
  /**
   * One provider per injected field, kept for the injector's lifetime and queried on every
   * injection.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ClientModel> clientModelProvider;

  private final Provider<ClientController> clientControllerProvider;

  public LoadClientJob_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<ClientModel> clientModelProvider, Provider<ClientController> clientControllerProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.clientModelProvider = clientModelProvider;
    this.clientControllerProvider = clientControllerProvider;
  }

  public static MembersInjector<LoadClientJob> create(Provider<ApiService> apiServiceProvider, Provider<ClientModel> clientModelProvider, Provider<ClientController> clientControllerProvider) {  
      return new LoadClientJob_MembersInjector(apiServiceProvider, clientModelProvider, clientControllerProvider);
  }

  @Override
  public void injectMembers(LoadClientJob instance) {  
    // A null target is rejected before any assignment, so no field is ever half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a new object or a shared one depends on how each binding is scoped,
    // not on this class.
    instance.apiService = apiServiceProvider.get();
    instance.clientModel = clientModelProvider.get();
    instance.clientController = clientControllerProvider.get();
  }

  /**
   * Sets only apiService and leaves the other fields as they were.
   */
  public static void injectApiService(LoadClientJob instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectClientModel(LoadClientJob instance, Provider<ClientModel> clientModelProvider) {
    instance.clientModel = clientModelProvider.get();
  }

  public static void injectClientController(LoadClientJob instance, Provider<ClientController> clientControllerProvider) {
    instance.clientController = clientControllerProvider.get();
  }
}
