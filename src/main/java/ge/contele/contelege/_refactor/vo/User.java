/*
 * Holds a user account as a Realm object that Gson can fill, and keeps one process-wide instance
 * through setInstance and getInstance. Persisted fields cover identity, tokens, type, permissions,
 * journey start and end points, and a MobileInfo with device details; fields marked @Ignore
 * (client, clientKey, trackingConfig, insertToParse, notNotifyFirebase) live only in memory. The
 * tracking configuration is persisted as the raw string trackingConfigString and parsed into a
 * JSONObject on each read by getTrackingConfig, which getStartTime and getEndTime build on.
 * Accessors reach fields only through the realmGet$/realmSet$ pairs, so a Realm proxy can route
 * them to the database.
 */
package ge.contele.contelege._refactor.vo;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

import ge.contele.contelege._refactor.model.ClientModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.ge_contele_contelege__refactor_vo_UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class User extends RealmObject implements ge_contele_contelege__refactor_vo_UserRealmProxyInterface {

    private static final String TAG = "User";

    /**
     * Shared instance returned by getInstance; null until setInstance is called or an instance is
     * first requested.
     */
    private static User mUser;
    /**
     * Values for type; of these, only DEFAULT is tested in this class, by isCategoryChangeEnabled.
     */
    public static final String ADMIN = "admin";
    public static final String DEFAULT = "default";
    public static final String SUP = "supervisor";

    @Expose
    @PrimaryKey
    public String id;
    @Expose
    public String email;
    @Expose
    public String password;
    @Expose
    public String type;
    @Expose
    public String refreshToken;
    @Expose
    public String accessToken;
    @Expose
    public String clientId;
    /**
     * Kept only in memory; isCategoryChangeEnabled fills it from ClientModel when it is null.
     */
    @Expose
    @Ignore
    public Client client;
    @Expose
    @Ignore
    public String clientKey;
    @Expose
    public String name;
    @Expose
    public String username;
    @Expose
    public String status;
    @Expose
    public RealmList<RealmString> authorizationScopes;
    @Expose
    public boolean allowAddPois;
    @Expose
    public MobileInfo mobileInfo;
    @Expose
    @Ignore
    public JsonElement trackingConfig;
    /**
     * Persisted form of the tracking configuration; it must hold a JSON object for
     * getTrackingConfig to return non-null.
     */
    public String trackingConfigString;
    @Expose
    @Ignore
    public boolean insertToParse;
    @Expose
    @Ignore
    public boolean notNotifyFirebase;
    @Expose
    public RealmList<JourneyPlace> startPoints;
    @Expose
    public RealmList<JourneyPlace> endPoints;
    public int batteryLevel;
    @Expose
    public boolean hasRated;
    @Expose
    public boolean allowLooseRefunds;

    public static void setInstance(User user) {
        mUser = user;
    }

    public static User getInstance() {
        // Lazily creates a default, unmanaged User the first time no instance is set; later calls
        // return that same object until setInstance replaces it.
        if (mUser == null) {
            mUser = new User();
        }
        return mUser;
    }

    public User() {
        // The context is injected before the realmSet$ defaults below, so that on a Realm proxy
        // they are written through to the database.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$hasRated(true);
        realmSet$allowLooseRefunds(true);
        // notNotifyFirebase is @Ignore and has no realmSet$ accessor, so it is assigned directly;
        // a new user starts with hasRated, allowLooseRefunds and notNotifyFirebase all true.
        notNotifyFirebase = true;
    }

    /**
     * Returns the same value as getId.
     */
    public String getUserId() {
        return realmGet$id();
    }

    public String getId() {
        return realmGet$id();
    }

    public void setTrackingConfigString(String trackingConfigString) {
        realmSet$trackingConfigString(trackingConfigString);
    }

    public JSONObject getTrackingConfig() {
        // Parses the string again on every call; returns null when the string is null or is not a
        // valid JSON object, printing the parse error in the latter case.
        try {
            if (realmGet$trackingConfigString() != null) {
                return new JSONObject(realmGet$trackingConfigString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getEmail() {
        return realmGet$email();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public String getAccessToken() {
        return realmGet$accessToken();
    }

    public void setAccessToken(String accessToken) {
        realmSet$accessToken(accessToken);
    }

    public String getRefreshToken() {
        return realmGet$refreshToken();
    }

    public void setRefreshToken(String refreshToken) {
        realmSet$refreshToken(refreshToken);
    }

    public String getName() {
        return realmGet$name();
    }

    public String getUsername() {
        return realmGet$username();
    }

    public RealmList<JourneyPlace> getStartPoints() {
        return realmGet$startPoints();
    }

    public void setStartPoints(RealmList<JourneyPlace> startPoints) {
        realmSet$startPoints(startPoints);
    }

    public RealmList<JourneyPlace> getEndPoints() {
        return realmGet$endPoints();
    }

    public void setEndPoints(RealmList<JourneyPlace> endPoints) {
        realmSet$endPoints(endPoints);
    }


    public void setFirebaseToken(String fcmToken) {
        // Creates the MobileInfo on first use, as getMobileInfo does, so a token can be stored on
        // a user that had no device info yet.
        if (realmGet$mobileInfo() == null) {
            realmSet$mobileInfo(new MobileInfo());
        }
        realmGet$mobileInfo().realmSet$fcmToken(fcmToken);
    }

    /**
     * Relies on getMobileInfo to create the holder, so this setter and the other device setters
     * below never hit a null MobileInfo.
     */
    public void setAppVersion(String version) {
        getMobileInfo().realmSet$version(version);
    }

    public MobileInfo getMobileInfo() {
        // Side effect: a missing MobileInfo is created and attached, so this method never returns
        // null.
        if (realmGet$mobileInfo() == null) {
            realmSet$mobileInfo(new MobileInfo());
        }
        return realmGet$mobileInfo();
    }

    public String getFirebaseToken() {
        // Calling getMobileInfo attaches an empty MobileInfo if none exists, so even reading the
        // token can modify the user.
        if (getMobileInfo() == null)
            return null;
        return getMobileInfo().realmGet$fcmToken();
    }

    public boolean isCategoryChangeEnabled() {
        Log.v(TAG, "isCategoryChangeEnabled");

        // A missing type is replaced permanently with DEFAULT and reported to Crashlytics, so the
        // equals call below never sees null.
        if (realmGet$type() == null) {
            realmSet$type(DEFAULT);
            Crashlytics.log(Log.WARN, TAG, "Users does nota have Type - related to Fabric #1888");
        }

        boolean isDefaultUser = realmGet$type().equals(DEFAULT);

        // Caches the client from ClientModel in the ignored field on first use; if neither source
        // has a client, employeeUpdateCategories is false.
        client = client != null ? client : ClientModel.getClient();
        boolean employeeUpdateCategories = client != null && client.realmGet$employeeUpdateCategories();

        // Equivalent to !isDefaultUser || employeeUpdateCategories. Type "admin" gives true; type
        // "default" gives true only when the client allows employee category updates, and false
        // when no client is found.
        boolean isEnabled = !(isDefaultUser && !employeeUpdateCategories);

        Log.d(TAG, String.format("isDefaultUser %b", isDefaultUser));
        Log.d(TAG, String.format("employeeUpdateCategories %b", employeeUpdateCategories));
        Log.d(TAG, String.format("isEnabled %b", isEnabled));

        return isEnabled;
    }

    public void setAndroidVersion(String version) {
        getMobileInfo().realmSet$androidVersion(version);
    }

    public void setPhoneModel(String model) {
        getMobileInfo().realmSet$model(model);
    }

    public void setManufacturer(String manufacturer) {
        getMobileInfo().realmSet$manufacturer(manufacturer);
    }

    public void setVersionCode(int versionCode) {
        // Stored as a decimal string; for example, 42 becomes "42".
        getMobileInfo().realmSet$versionCode(Integer.toString(versionCode));
    }

    public String getStartTime() {
        JSONObject trackingConfigObj = getTrackingConfig();
        if (trackingConfigObj != null) {
            // getString throws when the key is missing; the exception is caught and null is
            // returned, just as for a missing or unparsable config.
            try {
                return trackingConfigObj.getString("startTime");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getEndTime() {
        JSONObject trackingConfigObj = getTrackingConfig();
        if (trackingConfigObj != null) {
            // Works the same way as getStartTime, but reads the "endTime" key.
            try {
                return trackingConfigObj.getString("endTime");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Realm accessors: plain field reads and writes here, which a Realm proxy subclass overrides
     * to reach the database.
     */
    @Override
    public String realmGet$accessToken() {
        return accessToken;
    }

    @Override
    public boolean realmGet$allowAddPois() {
        return allowAddPois;
    }

    @Override
    public boolean realmGet$allowLooseRefunds() {
        return allowLooseRefunds;
    }

    @Override
    public RealmList<RealmString> realmGet$authorizationScopes() {
        return authorizationScopes;
    }

    @Override
    public int realmGet$batteryLevel() {
        return batteryLevel;
    }

    @Override
    public String realmGet$clientId() {
        return clientId;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public RealmList<JourneyPlace> realmGet$endPoints() {
        return endPoints;
    }

    @Override
    public boolean realmGet$hasRated() {
        return hasRated;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public MobileInfo realmGet$mobileInfo() {
        return mobileInfo;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$refreshToken() {
        return refreshToken;
    }

    @Override
    public RealmList<JourneyPlace> realmGet$startPoints() {
        return startPoints;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$trackingConfigString() {
        return trackingConfigString;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$accessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void realmSet$allowAddPois(boolean allowAddPois) {
        this.allowAddPois = allowAddPois;
    }

    @Override
    public void realmSet$allowLooseRefunds(boolean allowLooseRefunds) {
        this.allowLooseRefunds = allowLooseRefunds;
    }

    @Override
    public void realmSet$authorizationScopes(RealmList<RealmString> authorizationScopes) {
        this.authorizationScopes = authorizationScopes;
    }

    @Override
    public void realmSet$batteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    @Override
    public void realmSet$clientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$endPoints(RealmList<JourneyPlace> endPoints) {
        this.endPoints = endPoints;
    }

    @Override
    public void realmSet$hasRated(boolean hasRated) {
        this.hasRated = hasRated;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$mobileInfo(MobileInfo mobileInfo) {
        this.mobileInfo = mobileInfo;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$refreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public void realmSet$startPoints(RealmList<JourneyPlace> startPoints) {
        this.startPoints = startPoints;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$trackingConfigString(String trackingConfigString) {
        this.trackingConfigString = trackingConfigString;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }
}
