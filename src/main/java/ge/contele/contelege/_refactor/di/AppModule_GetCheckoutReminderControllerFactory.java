/*
 * Supplies CheckoutReminderController by passing the AppComponent itself, taken from its provider,
 * to AppModule.getCheckoutReminderController. The controller therefore receives the whole
 * component rather than single dependencies. The component is fetched again on every get().
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.modules.Reminders.CheckoutReminderController;

import javax.inject.Provider;

public final class AppModule_GetCheckoutReminderControllerFactory implements Factory<CheckoutReminderController> {
  private final AppModule module;

  private final Provider<AppComponent> appComponentProvider;

  public AppModule_GetCheckoutReminderControllerFactory(AppModule module,
      Provider<AppComponent> appComponentProvider) {
    this.module = module;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public CheckoutReminderController get() {
    // A null controller throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.getCheckoutReminderController(appComponentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckoutReminderController> create(AppModule module,
      Provider<AppComponent> appComponentProvider) {
    return new AppModule_GetCheckoutReminderControllerFactory(module, appComponentProvider);
  }
}
