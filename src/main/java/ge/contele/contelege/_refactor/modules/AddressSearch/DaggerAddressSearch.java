/*
 * Wires the AddressSearch component. initialize chains a memoized PlacesAPI provider from the
 * module into the members injector and then into the AddressSearchSystem factory, and getSystem
 * reads from the end of that chain. Each getSystem call yields a new AddressSearchSystem, but all
 * of them from one component share a single PlacesAPI.
 */
package ge.contele.contelege._refactor.modules.AddressSearch;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddressSearch implements AddressSearch {
  private Provider<PlacesAPI> placesAPIProvider;

  private MembersInjector<AddressSearchSystem> addressSearchSystemMembersInjector;

  private Provider<AddressSearchSystem> addressSearchSystemProvider;

  private DaggerAddressSearch(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AddressSearch create() {
    return new Builder().build();
  }

  /**
   * Order matters: each provider is built from the one before it, so PlacesAPI must exist before
   * the injector and the injector before the factory.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first PlacesAPI the module factory returns, so it is created at most
    // once per component.
    this.placesAPIProvider =
        DoubleCheck.provider(AddressSearchModule_PlacesAPIFactory.create(builder.addressSearchModule));

    this.addressSearchSystemMembersInjector =
        AddressSearchSystem_MembersInjector.create(placesAPIProvider);

    this.addressSearchSystemProvider =
        AddressSearchSystem_Factory.create(addressSearchSystemMembersInjector);
  }

  @Override
  public AddressSearchSystem getSystem() {
    return addressSearchSystemProvider.get();
  }

  public static final class Builder {
    private AddressSearchModule addressSearchModule;

    private Builder() {}

    public AddressSearch build() {
      // A module left unset falls back to a default instance, so create() and builder().build()
      // behave alike.
      if (addressSearchModule == null) {
        this.addressSearchModule = new AddressSearchModule();
      }
      return new DaggerAddressSearch(this);
    }

    public Builder addressSearchModule(AddressSearchModule addressSearchModule) {
      // Passing null throws here, not later at build time.
      this.addressSearchModule = Preconditions.checkNotNull(addressSearchModule);
      return this;
    }
  }
}
