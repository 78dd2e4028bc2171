/*
 * Supplies JourneyModel by passing the AppComponent, taken from its provider, to
 * AppModule.journeyModel. The model receives the whole component rather than single dependencies.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.model.JourneyModel;

import javax.inject.Provider;

public final class AppModule_JourneyModelFactory implements Factory<JourneyModel> {
  private final AppModule module;

  private final Provider<AppComponent> componentProvider;

  public AppModule_JourneyModelFactory(AppModule module,
      Provider<AppComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public JourneyModel get() {
    // A null model throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.journeyModel(componentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the arguments only; the component is not requested until get().
   */
  public static Factory<JourneyModel> create(AppModule module,
      Provider<AppComponent> componentProvider) {
    return new AppModule_JourneyModelFactory(module, componentProvider);
  }
}
