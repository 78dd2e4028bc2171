/*
 * Writes a CategoryModel from its provider into a CategoryController's package-private field,
 * which it can reach because both share a package. injectMembers rejects a null instance with a
 * NullPointerException. The static injectCategoryModel sets the same field without that check.
 */
package ge.contele.contelege._refactor.controller;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.model.CategoryModel;

import javax.inject.Provider;

public final class CategoryController_MembersInjector implements MembersInjector<CategoryController> {
  private final Provider<CategoryModel> categoryModelProvider;

  public CategoryController_MembersInjector(Provider<CategoryModel> categoryModelProvider) {
    this.categoryModelProvider = categoryModelProvider;
  }

  public static MembersInjector<CategoryController> create(
      Provider<CategoryModel> categoryModelProvider) {
    return new CategoryController_MembersInjector(categoryModelProvider);
  }

  @Override
  public void injectMembers(CategoryController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether controllers share one model depends on the
    // provider's scope.
    instance.categoryModel = categoryModelProvider.get();
  }

  public static void injectCategoryModel(CategoryController instance,
      Provider<CategoryModel> categoryModelProvider) {
    instance.categoryModel = categoryModelProvider.get();
  }
}
