/*
 * Declares Realm's getter and setter for each stored field of the app's user record. Besides
 * identity and contact strings, it holds the access and refresh tokens, the password, permission
 * flags, a battery level and tracking settings kept in a single string. It also holds a linked
 * mobile-info object and three to-many lists.
 */
package io.realm;

import ge.contele.contelege._refactor.vo.JourneyPlace;
import ge.contele.contelege._refactor.vo.MobileInfo;
import ge.contele.contelege._refactor.vo.RealmString;

public interface ge_contele_contelege__refactor_vo_UserRealmProxyInterface {
    public String realmGet$accessToken();
    public boolean realmGet$allowAddPois();
    public boolean realmGet$allowLooseRefunds();
    /**
     * Scopes are kept as RealmString objects inside a RealmList rather than as plain strings.
     */
    public RealmList<RealmString> realmGet$authorizationScopes();
    /**
     * The battery level and the three flags are primitives, so they always have a value and cannot
     * be null.
     */
    public int realmGet$batteryLevel();
    public String realmGet$clientId();
    public String realmGet$email();
    /**
     * End points and start points share the JourneyPlace type and differ only in the field that
     * holds them.
     */
    public RealmList<JourneyPlace> realmGet$endPoints();
    public boolean realmGet$hasRated();
    public String realmGet$id();
    public MobileInfo realmGet$mobileInfo();
    public String realmGet$name();
    public String realmGet$password();
    public String realmGet$refreshToken();
    public RealmList<JourneyPlace> realmGet$startPoints();
    public String realmGet$status();
    public String realmGet$trackingConfigString();
    public String realmGet$type();
    public String realmGet$username();
    public void realmSet$accessToken(String value);
    public void realmSet$allowAddPois(boolean value);
    public void realmSet$allowLooseRefunds(boolean value);
    public void realmSet$authorizationScopes(RealmList<RealmString> value);
    public void realmSet$batteryLevel(int value);
    public void realmSet$clientId(String value);
    public void realmSet$email(String value);
    public void realmSet$endPoints(RealmList<JourneyPlace> value);
    public void realmSet$hasRated(boolean value);
    public void realmSet$id(String value);
    public void realmSet$mobileInfo(MobileInfo value);
    public void realmSet$name(String value);
    public void realmSet$password(String value);
    public void realmSet$refreshToken(String value);
    public void realmSet$startPoints(RealmList<JourneyPlace> value);
    public void realmSet$status(String value);
    public void realmSet$trackingConfigString(String value);
    public void realmSet$type(String value);
    public void realmSet$username(String value);
}
