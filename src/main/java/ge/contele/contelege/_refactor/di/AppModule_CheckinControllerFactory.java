/*
 * Supplies CheckinController by calling AppModule.checkinController(), which depends on the
 * module's static application being set. A null result makes get() throw with the message below.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.modules.Checkin.CheckinController;

public final class AppModule_CheckinControllerFactory implements Factory<CheckinController> {
  private final AppModule module;

  public AppModule_CheckinControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CheckinController get() {
    return Preconditions.checkNotNull(module.checkinController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckinController> create(AppModule module) {
    return new AppModule_CheckinControllerFactory(module);
  }
}
