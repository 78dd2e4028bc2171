/*
 * Supplies CategoryModel through AppModule.categoryModel(), which builds it without the
 * application. get() throws if the module returns null, so a null never reaches an injection site.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.model.CategoryModel;

public final class AppModule_CategoryModelFactory implements Factory<CategoryModel> {
  private final AppModule module;

  public AppModule_CategoryModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CategoryModel get() {
    return Preconditions.checkNotNull(module.categoryModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryModel> create(AppModule module) {
    return new AppModule_CategoryModelFactory(module);
  }
}
