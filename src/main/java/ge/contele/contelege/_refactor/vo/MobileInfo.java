/*
 * MobileInfo holds device details as Gson-exposed strings: model, manufacturer, Android version,
 * app version and version code, plus fcmToken. Each realm accessor pair reads or writes one field
 * directly, with no checks.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;

public class MobileInfo
        extends RealmObject {

    @Expose
    public String model;

    @Expose
    public String manufacturer;

    @Expose
    public String androidVersion;

    @Expose
    public String version;

    /**
     * Kept as a String like every other field here, even though a version code is usually numeric.
     */
    @Expose
    public String versionCode;

    @Expose
    public String fcmToken;

    /**
     * Sets nothing, so every field starts null until assigned.
     */
    public MobileInfo() {

    }

    public String realmGet$androidVersion() {
        return androidVersion;
    }

    public String realmGet$fcmToken() {
        return fcmToken;
    }

    public String realmGet$manufacturer() {
        return manufacturer;
    }

    public String realmGet$model() {
        return model;
    }

    public String realmGet$version() {
        return version;
    }

    public String realmGet$versionCode() {
        return versionCode;
    }

    public void realmSet$androidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void realmSet$fcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void realmSet$manufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void realmSet$model(String model) {
        this.model = model;
    }

    public void realmSet$version(String version) {
        this.version = version;
    }

    public void realmSet$versionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
