/*
 * Sets the four injected fields of a DownloadEmployeesJob, namely the API service, the two models
 * and the event bus, from Dagger providers. injectMembers assigns all four from fresh
 * provider.get() calls in one pass. The static helpers each assign only one field, for callers
 * that inject a single dependency. Direct field access works because the job's fields are
 * package-private and this class shares its package.
 */
package ge.contele.contelege._refactor.job.employees;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.EmployeeModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DownloadEmployeesJob_MembersInjector implements MembersInjector<DownloadEmployeesJob> {
  /**
   * Providers are stored, not values, so each injection asks them again and receives whatever
   * their binding scope supplies.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<EmployeeModel> employeeModelProvider;

  private final Provider<ClientModel> clientModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public DownloadEmployeesJob_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<EmployeeModel> employeeModelProvider, Provider<ClientModel> clientModelProvider, Provider<EventBus> eventBusProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.employeeModelProvider = employeeModelProvider;
    this.clientModelProvider = clientModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DownloadEmployeesJob> create(Provider<ApiService> apiServiceProvider, Provider<EmployeeModel> employeeModelProvider, Provider<ClientModel> clientModelProvider, Provider<EventBus> eventBusProvider) {  
      return new DownloadEmployeesJob_MembersInjector(apiServiceProvider, employeeModelProvider, clientModelProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DownloadEmployeesJob instance) {  
    // The null check runs before any assignment, so a null target fails with a
    // NullPointerException and its message and nothing is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are independent, so the order of these assignments has no effect on the result.
    instance.apiService = apiServiceProvider.get();
    instance.employeeModel = employeeModelProvider.get();
    instance.clientModel = clientModelProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Single-field helper: only apiService changes, and the other three fields keep their current
   * values.
   */
  public static void injectApiService(DownloadEmployeesJob instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectEmployeeModel(DownloadEmployeesJob instance, Provider<EmployeeModel> employeeModelProvider) {
    instance.employeeModel = employeeModelProvider.get();
  }

  public static void injectClientModel(DownloadEmployeesJob instance, Provider<ClientModel> clientModelProvider) {
    instance.clientModel = clientModelProvider.get();
  }

  /**
   * Sets only the event bus that the job later uses for its sticky EmployeeDownloadedEvent.
   */
  public static void injectEventBus(DownloadEmployeesJob instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
