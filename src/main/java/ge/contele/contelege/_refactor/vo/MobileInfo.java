package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;

/**
 * Device and app details, all as text, including versionCode.
 */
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

    @Expose
    public String versionCode;

    @Expose
    public String fcmToken;

    /**
     * Realm requires a public no-argument constructor.
     */
    public MobileInfo() {

    }
}
