/*
 * Dagger factory that supplies PlacesAPI by calling placesAPI() on the AddressSearchModule
 * instance it holds.
 */
package ge.contele.contelege._refactor.modules.AddressSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressSearchModule_PlacesAPIFactory
        implements Factory<PlacesAPI> {
    private final AddressSearchModule module;

    public AddressSearchModule_PlacesAPIFactory(AddressSearchModule module) {
        this.module = module;
    }

    @Override
    public PlacesAPI get() {
        // A null from the provider method is rejected with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(
                module.placesAPI(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PlacesAPI> create(AddressSearchModule module) {
        return new AddressSearchModule_PlacesAPIFactory(module);
    }

    /** Proxies {@link AddressSearchModule#placesAPI()}. */
    public static PlacesAPI proxyPlacesAPI(AddressSearchModule instance) {
        // Calls the module directly, without the null check done in get().
        return instance.placesAPI();
    }
}
