/*
 * Supplies the EventBus from AppModule.eventBus on each get(), with no input from other bindings.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class AppModule_EventBusFactory implements Factory<EventBus> {
  private final AppModule module;

  public AppModule_EventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // A null bus throws NullPointerException here, so no injection target is handed null.
    return Preconditions.checkNotNull(
        module.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(AppModule module) {
    return new AppModule_EventBusFactory(module);
  }
}
