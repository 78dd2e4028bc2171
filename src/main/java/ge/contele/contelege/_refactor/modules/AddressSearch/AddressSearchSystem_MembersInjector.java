/*
 * Fills the placesAPI field of an AddressSearchSystem that already exists, taking the value from a
 * Provider, because that field is injected rather than passed to the constructor.
 */
package ge.contele.contelege._refactor.modules.AddressSearch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressSearchSystem_MembersInjector implements MembersInjector<AddressSearchSystem> {
  private final Provider<PlacesAPI> placesAPIProvider;

  public AddressSearchSystem_MembersInjector(Provider<PlacesAPI> placesAPIProvider) {
    this.placesAPIProvider = placesAPIProvider;
  }

  public static MembersInjector<AddressSearchSystem> create(Provider<PlacesAPI> placesAPIProvider) {
    return new AddressSearchSystem_MembersInjector(placesAPIProvider);
  }

  @Override
  public void injectMembers(AddressSearchSystem instance) {
    // A null instance fails at once with a clear message instead of with a bare field access
    // error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether instances share one PlacesAPI depends
    // on the provider it was given.
    instance.placesAPI = placesAPIProvider.get();
  }

  /**
   * Static form for setting this one field without building an injector; it does no null check of
   * its own.
   */
  public static void injectPlacesAPI(
      AddressSearchSystem instance, Provider<PlacesAPI> placesAPIProvider) {
    instance.placesAPI = placesAPIProvider.get();
  }
}
