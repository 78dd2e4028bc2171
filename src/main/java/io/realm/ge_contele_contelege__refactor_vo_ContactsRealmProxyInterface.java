/*
 * Declares realmGet$/realmSet$ accessor pairs for a contact record whose four fields are all
 * strings, each read and written on its own.
 */
package io.realm;

public interface ge_contele_contelege__refactor_vo_ContactsRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
}
