/*
 * Dagger members injector that fills the five @Inject fields of a DownloadCategoryJob from
 * providers. The constructor or create stores the providers; injectMembers then calls each
 * provider's get once and assigns the result straight into the matching field. Those fields are
 * package-private, so this assignment compiles only from the job's own package. The static inject
 * methods set a single field the same way, for callers that inject fields one at a time.
 */
package ge.contele.contelege._refactor.job.category;

import android.content.Context;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.model.CategoryModel;
import ge.contele.contelege._refactor.model.ClientModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DownloadCategoryJob_MembersInjector implements MembersInjector<DownloadCategoryJob> {
  /**
   * Providers are held instead of values, so no dependency is obtained until injection actually
   * runs.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ClientModel> clientModelProvider;

  private final Provider<CategoryModel> categoryModelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  public DownloadCategoryJob_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<ClientModel> clientModelProvider, Provider<CategoryModel> categoryModelProvider, Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.clientModelProvider = clientModelProvider;
    this.categoryModelProvider = categoryModelProvider;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory that only forwards its five providers to the constructor, in the same order.
   */
  public static MembersInjector<DownloadCategoryJob> create(Provider<ApiService> apiServiceProvider, Provider<ClientModel> clientModelProvider, Provider<CategoryModel> categoryModelProvider, Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {  
      return new DownloadCategoryJob_MembersInjector(apiServiceProvider, clientModelProvider, categoryModelProvider, contextProvider, eventBusProvider);
  }

  /**
   * A null instance is rejected with NullPointerException before any provider is called. Otherwise
   * each of the five fields gets exactly one get call. Whether the result is shared or newly built
   * depends on the provider's scope.
   */
  @Override
  public void injectMembers(DownloadCategoryJob instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.apiService = apiServiceProvider.get();  
    instance.clientModel = clientModelProvider.get();  
    instance.categoryModel = categoryModelProvider.get();  
    instance.context = contextProvider.get();  
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Sets only apiService and leaves the other fields untouched, so a caller using these methods
   * must call each one it needs.
   */
  public static void injectApiService(DownloadCategoryJob instance, Provider<ApiService> apiServiceProvider) {  
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectClientModel(DownloadCategoryJob instance, Provider<ClientModel> clientModelProvider) {  
    instance.clientModel = clientModelProvider.get();
  }

  public static void injectCategoryModel(DownloadCategoryJob instance, Provider<CategoryModel> categoryModelProvider) {  
    instance.categoryModel = categoryModelProvider.get();
  }

  public static void injectContext(DownloadCategoryJob instance, Provider<Context> contextProvider) {  
    instance.context = contextProvider.get();
  }

  public static void injectEventBus(DownloadCategoryJob instance, Provider<EventBus> eventBusProvider) {  
    instance.eventBus = eventBusProvider.get();
  }
}
