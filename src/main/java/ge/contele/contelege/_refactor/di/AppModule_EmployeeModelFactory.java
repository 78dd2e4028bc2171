/*
 * Supplies EmployeeModel by calling AppModule.employeeModel on every get(). Whether calls share
 * one object depends on that method or on any scoping wrapped around this factory.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.model.EmployeeModel;

public final class AppModule_EmployeeModelFactory implements Factory<EmployeeModel> {
  private final AppModule module;

  public AppModule_EmployeeModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EmployeeModel get() {
    // A null result throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.employeeModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmployeeModel> create(AppModule module) {
    return new AppModule_EmployeeModelFactory(module);
  }
}
