/*
 * Supplies a RefundController to Dagger by calling AppModule.refundController on every get(). It
 * needs no other dependency, and it throws a NullPointerException if the module returns null.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.controller.RefundController;

public final class AppModule_RefundControllerFactory implements Factory<RefundController> {
  private final AppModule module;

  public AppModule_RefundControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RefundController get() {
    return Preconditions.checkNotNull(
        module.refundController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RefundController> create(AppModule module) {
    return new AppModule_RefundControllerFactory(module);
  }
}
