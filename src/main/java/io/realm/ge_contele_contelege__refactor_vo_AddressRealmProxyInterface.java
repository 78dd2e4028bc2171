/*
 * Declares paired realmGet$/realmSet$ accessors for an address record. Every field is a plain
 * string except location, which is held as a reference to a separate Location object rather than
 * as inline values.
 */
package io.realm;

import ge.contele.contelege._refactor.vo.Location;

public interface ge_contele_contelege__refactor_vo_AddressRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$street();
    public void realmSet$street(String value);
    public String realmGet$neighborhood();
    public void realmSet$neighborhood(String value);
    public String realmGet$complement();
    public void realmSet$complement(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$zipcode();
    public void realmSet$zipcode(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    /**
     * Location is an object reference, not a primitive, so this getter can return null when no
     * Location is attached.
     */
    public Location realmGet$location();
    public void realmSet$location(Location value);
}
