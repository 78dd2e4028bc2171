/*
 * Builds AddressSearchSystem instances for Dagger: get() constructs a fresh object with the
 * no-argument constructor and then runs the members injector on it. Every call therefore returns a
 * new instance with placesAPI already set.
 */
package ge.contele.contelege._refactor.modules.AddressSearch;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddressSearchSystem_Factory implements Factory<AddressSearchSystem> {
  private final MembersInjector<AddressSearchSystem> addressSearchSystemMembersInjector;

  public AddressSearchSystem_Factory(
      MembersInjector<AddressSearchSystem> addressSearchSystemMembersInjector) {
    this.addressSearchSystemMembersInjector = addressSearchSystemMembersInjector;
  }

  @Override
  public AddressSearchSystem get() {
    return MembersInjectors.injectMembers(
        addressSearchSystemMembersInjector, new AddressSearchSystem());
  }

  public static Factory<AddressSearchSystem> create(
      MembersInjector<AddressSearchSystem> addressSearchSystemMembersInjector) {
    return new AddressSearchSystem_Factory(addressSearchSystemMembersInjector);
  }
}
