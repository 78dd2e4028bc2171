/*
 * Dagger singleton component that hands out an AddressSearchSystem built from AddressSearchModule
 * bindings.
 */
package ge.contele.contelege._refactor.modules.AddressSearch;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AddressSearchModule.class})
public interface AddressSearch {
    AddressSearchSystem getSystem();
}
