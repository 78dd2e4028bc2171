/*
 * Declares a Realm getter and setter for each field of one location tracking record. The fields
 * cover coordinates and accuracy, GPS and record times, battery and power-saving state, device and
 * app details, and the user, client and token values stored alongside them.
 */
package io.realm;

import ge.contele.contelege._refactor.vo.RealmString;

import java.util.Date;

public interface ge_contele_contelege_newmodels_TrackingRealmProxyInterface {
    public void realmSet$deviceModel(String value);
    public String realmGet$clientId();
    public boolean realmGet$batterySavingMode();
    public Date realmGet$date();
    public void realmSet$on(boolean value);
    public void realmSet$clientId(String value);
    public int realmGet$battery();
    public String realmGet$appVersion();
    /**
     * latitude and longitude are primitive doubles and accuracy is a float, so none can be null;
     * an unreported value reads as 0.
     */
    public double realmGet$latitude();
    public Date realmGet$gpsTime();
    public boolean realmGet$mocked();
    public void realmSet$accuracy(float value);
    public void realmSet$batteryCharging(boolean value);
    public void realmSet$batterySavingMode(boolean value);
    /**
     * hasBatterySavingMode and batterySavingMode are separate booleans with separate setters, so
     * reading one tells nothing about the other.
     */
    public void realmSet$hasBatterySavingMode(boolean value);
    public float realmGet$accuracy();
    public boolean realmGet$hasBatterySavingMode();
    public String realmGet$type();
    public boolean realmGet$on();
    public void realmSet$userId(String value);
    public void realmSet$mocked(boolean value);
    /**
     * deviceIds is a RealmList of RealmString wrappers. For a managed record it is backed by the
     * database, so editing it needs a write transaction.
     */
    public RealmList<RealmString> realmGet$deviceIds();
    public void realmSet$type(String value);
    public String realmGet$userId();
    public double realmGet$longitude();
    public String realmGet$accessToken();
    public void realmSet$appVersion(String value);
    public void realmSet$deviceIds(RealmList<RealmString> value);
    public void realmSet$longitude(double value);
    public void realmSet$accessToken(String value);
    public boolean realmGet$batteryCharging();
    public void realmSet$date(Date value);
    public String realmGet$deviceModel();
    public void realmSet$battery(int value);
    public void realmSet$latitude(double value);
    public void realmSet$gpsTime(Date value);

}
