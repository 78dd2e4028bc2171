/*
 * Sets the single EventBus field of a SystemController from its Provider, through injectMembers or
 * through the static helper.
 */
package ge.contele.contelege._refactor.controller;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SystemController_MembersInjector implements MembersInjector<SystemController> {
  private final Provider<EventBus> eventBusProvider;

  public SystemController_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(SystemController instance) {
    // Null is refused before the Provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this EventBus is shared with other classes depends on the binding.
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Static factory matching the constructor.
   */
  public static MembersInjector<SystemController> create(Provider<EventBus> eventBusProvider) {
    return new SystemController_MembersInjector(eventBusProvider);
  }

  /**
   * Sets the field directly, outside injectMembers and without a null check, so a null instance
   * throws here.
   */
  public static void injectEventBus(SystemController instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
