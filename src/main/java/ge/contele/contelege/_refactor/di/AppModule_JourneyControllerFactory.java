/*
 * Supplies JourneyController from AppModule.journeyController, which is called again on each
 * get(), with no other binding needed.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.tasks.controllers.JourneyController;

public final class AppModule_JourneyControllerFactory implements Factory<JourneyController> {
  private final AppModule module;

  public AppModule_JourneyControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public JourneyController get() {
    // A null from the module method throws NullPointerException instead of being handed on.
    return Preconditions.checkNotNull(
        module.journeyController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JourneyController> create(AppModule module) {
    return new AppModule_JourneyControllerFactory(module);
  }
}
