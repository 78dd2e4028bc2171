/*
 * Supplies ApiService from AppModule.getApiService on each get(), with no other binding needed.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.api.ApiService;

public final class AppModule_GetApiServiceFactory implements Factory<ApiService> {
  private final AppModule module;

  public AppModule_GetApiServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    // A null service throws NullPointerException here rather than reaching the code that injects
    // it.
    return Preconditions.checkNotNull(
        module.getApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(AppModule module) {
    return new AppModule_GetApiServiceFactory(module);
  }
}
