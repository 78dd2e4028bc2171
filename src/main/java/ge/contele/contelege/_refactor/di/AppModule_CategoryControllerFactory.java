/*
 * Supplies CategoryController by calling AppModule.categoryController(), which reads the module's
 * static application. The result must be non-null, or get() throws with the given message.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.controller.CategoryController;

public final class AppModule_CategoryControllerFactory implements Factory<CategoryController> {
  private final AppModule module;

  public AppModule_CategoryControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CategoryController get() {
    return Preconditions.checkNotNull(module.categoryController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryController> create(AppModule module) {
    return new AppModule_CategoryControllerFactory(module);
  }
}
