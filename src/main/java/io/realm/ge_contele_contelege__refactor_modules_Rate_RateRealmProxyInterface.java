/*
 * Declares paired realmGet$/realmSet$ accessors, the form Realm uses to read and write persisted
 * model fields, for a rate record whose six fields are all strings.
 */
package io.realm;

public interface ge_contele_contelege__refactor_modules_Rate_RateRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$clientId();
    public void realmSet$clientId(String value);
    public String realmGet$localId();
    public void realmSet$localId(String value);
    public String realmGet$rate();
    public void realmSet$rate(String value);
    public String realmGet$rateComment();
    public void realmSet$rateComment(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
}
