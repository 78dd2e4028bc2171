/*
 * Declares realmGet$/realmSet$ accessor pairs for an employee record of six string fields. The
 * address is kept as one string rather than as a reference to an Address object.
 */
package io.realm;

public interface ge_contele_contelege__refactor_vo_EmployeeRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$clientId();
    public void realmSet$clientId(String value);
    public String realmGet$addressString();
    public void realmSet$addressString(String value);
}
