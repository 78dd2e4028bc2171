/*
 * Declares Realm's accessors for one answer option: its text value and whether it is checked.
 */
package io.realm;

public interface ge_contele_contelege__refactor_vo_TypeAnswerListRealmProxyInterface {
    public boolean realmGet$isChecked();
    public String realmGet$value();
    public void realmSet$isChecked(boolean value);
    public void realmSet$value(String value);
}
