/*
 * Sets the adapter's categoryController field from a provider. create wraps a provider in an
 * injector; injectMembers rejects a null instance and then takes a value from the provider on each
 * call. The static injectCategoryController makes the same assignment without the null check.
 */
package ge.contele.contelege.pois.adapters;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.CategoryController;

import javax.inject.Provider;

public final class CategoryAdapter_MembersInjector implements MembersInjector<CategoryAdapter> {
  private final Provider<CategoryController> categoryControllerProvider;

  public CategoryAdapter_MembersInjector(Provider<CategoryController> categoryControllerProvider) {
    this.categoryControllerProvider = categoryControllerProvider;
  }

  public static MembersInjector<CategoryAdapter> create(
      Provider<CategoryController> categoryControllerProvider) {
    return new CategoryAdapter_MembersInjector(categoryControllerProvider);
  }

  @Override
  public void injectMembers(CategoryAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field access works only because categoryController is package-private and both
    // classes share a package.
    instance.categoryController = categoryControllerProvider.get();
  }

  public static void injectCategoryController(
      CategoryAdapter instance, Provider<CategoryController> categoryControllerProvider) {
    instance.categoryController = categoryControllerProvider.get();
  }
}
