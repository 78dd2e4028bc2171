/*
 * Declares realmGet$/realmSet$ accessor pairs for a client record that mixes strings, boolean
 * flags and int limits with three RealmList fields. Two of the lists hold JourneyPlace objects and
 * one holds RealmString objects, so callers work with list objects rather than plain values.
 */
package io.realm;

import ge.contele.contelege._refactor.vo.JourneyPlace;
import ge.contele.contelege._refactor.vo.RealmString;

public interface ge_contele_contelege__refactor_vo_ClientRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$trackingConfigString();
    public void realmSet$trackingConfigString(String value);
    /**
     * Scopes are a RealmList of RealmString objects, each wrapping one string, rather than a list
     * of raw String values.
     */
    public RealmList<RealmString> realmGet$authorizationScopes();
    public void realmSet$authorizationScopes(RealmList<RealmString> value);
    /**
     * Every flag in this record uses primitive boolean, so none of them can hold null.
     */
    public boolean realmGet$allowContinuousCheckin();
    public void realmSet$allowContinuousCheckin(boolean value);
    public boolean realmGet$allowFarCheckin();
    public void realmSet$allowFarCheckin(boolean value);
    public boolean realmGet$allowLooseRefunds();
    public void realmSet$allowLooseRefunds(boolean value);
    public boolean realmGet$allowUsersEditPois();
    public void realmSet$allowUsersEditPois(boolean value);
    public boolean realmGet$employeeUpdateCategories();
    public void realmSet$employeeUpdateCategories(boolean value);
    /**
     * Both limits are primitive int, so neither can hold null, and an unset limit has no separate
     * absent state.
     */
    public int realmGet$checkoutLimit();
    public void realmSet$checkoutLimit(int value);
    public int realmGet$checkinLimit();
    public void realmSet$checkinLimit(int value);
    /**
     * Start points and end points are two separate lists of the same JourneyPlace type.
     */
    public RealmList<JourneyPlace> realmGet$startPoints();
    public void realmSet$startPoints(RealmList<JourneyPlace> value);
    public RealmList<JourneyPlace> realmGet$endPoints();
    public void realmSet$endPoints(RealmList<JourneyPlace> value);
}
