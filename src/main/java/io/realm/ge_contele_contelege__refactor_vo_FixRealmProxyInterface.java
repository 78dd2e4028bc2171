/*
 * Declares realmGet$/realmSet$ accessor pairs for a position fix: a long time, a float accuracy,
 * double latitude and longitude, and a provider string.
 */
package io.realm;

public interface ge_contele_contelege__refactor_vo_FixRealmProxyInterface {
    public long realmGet$time();
    public void realmSet$time(long value);
    public float realmGet$accuracy();
    public void realmSet$accuracy(float value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public String realmGet$provider();
    public void realmSet$provider(String value);
    /**
     * isMocked uses boxed Boolean, so unlike the primitive fields above it can hold null as well
     * as true or false.
     */
    public Boolean realmGet$isMocked();
    public void realmSet$isMocked(Boolean value);
}
