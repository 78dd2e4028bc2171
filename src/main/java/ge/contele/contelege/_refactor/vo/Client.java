/*
 * Holds the settings of a client account as a Realm record: status, check-in and checkout limits,
 * feature flags, journey start and end points, authorization scopes and tracking configuration.
 * The tracking configuration arrives from Gson as a JsonElement that Realm does not store, while
 * the stored copy is trackingConfigString, which getTrackingConfig parses on every call. The far
 * check-in and far checkout answers come from the authorization scope strings, not from the
 * boolean fields.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

import ge.contele.contelege.entity.utils.Permissions;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.ge_contele_contelege__refactor_vo_ClientRealmProxyInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class Client extends RealmObject implements ge_contele_contelege__refactor_vo_ClientRealmProxyInterface {

    @Expose
    @PrimaryKey
    public String id;

    @Expose
    public String status;

    @Expose
    public boolean allowFarCheckin;

    @Expose
    public boolean allowLooseRefunds;

    @Expose
    public int checkoutLimit;

    @Expose
    public int checkinLimit;

    @Ignore
    @Expose
    public JsonElement trackingConfig;

    @Expose
    public RealmList<JourneyPlace> startPoints;

    public RealmList<JourneyPlace> endPoints;

    @Expose
    public boolean allowUsersEditPois;

    @Expose
    public boolean employeeUpdateCategories;

    @Expose
    public boolean allowContinuousCheckin;

    /**
     * Scope names that isAllowFarCheckin and isAllowFarCheckout compare against Permissions
     * constants.
     */
    @Expose
    public RealmList<RealmString> authorizationScopes;

    public String trackingConfigString;

    /**
     * Defaults: continuous check-in off and loose refunds on; the other booleans start false and
     * both limits start at 0.
     */
    public Client() {
        this.allowContinuousCheckin = false;
        this.allowLooseRefunds = true;
    }

    // region Getters & Setters

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Ignores the allowFarCheckin field: it returns true only when some scope value equals the
     * string form of TASK_ALLOW_FAR_CHECKIN. A null scope list or a null value in it throws
     * NullPointerException.
     */
    public boolean isAllowFarCheckin() {
        for(RealmString rs : this.authorizationScopes) {
            if(rs.value.equals(Permissions.TASK_ALLOW_FAR_CHECKIN.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scope scan as isAllowFarCheckin, but for TASK_ALLOW_FAR_CHECKOUT.
     */
    public boolean isAllowFarCheckout() {
        for(RealmString rs : this.authorizationScopes) {
            if(rs.value.equals(Permissions.TASK_ALLOW_FAR_CHECKOUT.toString())) {
                return true;
            }
        }
        return false;
    }

    public int getCheckinLimit() {
        return checkinLimit;
    }

    public int getCheckoutLimit() {
        return checkoutLimit;
    }

    /**
     * Parses a new JSONObject from trackingConfigString on every call, so changes to the returned
     * object are not saved. A null string gives null, and text that fails to parse, "" included,
     * prints the JSONException and also gives null.
     */
    public JSONObject getTrackingConfig() {

        JSONObject jsonTrackingConfig = null;

        try {
            jsonTrackingConfig = null;
            if (trackingConfigString != null) {
                jsonTrackingConfig = new JSONObject(trackingConfigString);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return jsonTrackingConfig;
    }

    // endregion

    public boolean hasTrackingConfig() {
        // An empty string counts as no configuration, the same as null; calling toString on a
        // String returns the string itself.
        return this.trackingConfigString != null && !this.trackingConfigString.toString().equals("");
    }

    // region CheckinConfig

    public boolean isAllowContinuousCheckIn() {
        // Reads the stored flag directly, unlike the far check-in checks, which go through the
        // scopes.
        return allowContinuousCheckin;
    }

    /**
     * Realm proxy accessors; each one reads or writes the field of the same name.
     */
    @Override
    public boolean realmGet$allowContinuousCheckin() {
        return allowContinuousCheckin;
    }

    @Override
    public boolean realmGet$allowFarCheckin() {
        return allowFarCheckin;
    }

    @Override
    public boolean realmGet$allowLooseRefunds() {
        return allowLooseRefunds;
    }

    @Override
    public boolean realmGet$allowUsersEditPois() {
        return allowUsersEditPois;
    }

    @Override
    public RealmList<RealmString> realmGet$authorizationScopes() {
        return authorizationScopes;
    }

    @Override
    public int realmGet$checkinLimit() {
        return checkinLimit;
    }

    @Override
    public int realmGet$checkoutLimit() {
        return checkoutLimit;
    }

    @Override
    public boolean realmGet$employeeUpdateCategories() {
        return employeeUpdateCategories;
    }

    @Override
    public RealmList<JourneyPlace> realmGet$endPoints() {
        return endPoints;
    }

    @Override
    public String realmGet$id() {
        return id;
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
    public void realmSet$allowContinuousCheckin(boolean allowContinuousCheckin) {
        this.allowContinuousCheckin = allowContinuousCheckin;
    }

    @Override
    public void realmSet$allowFarCheckin(boolean allowFarCheckin) {
        this.allowFarCheckin = allowFarCheckin;
    }

    @Override
    public void realmSet$allowLooseRefunds(boolean allowLooseRefunds) {
        this.allowLooseRefunds = allowLooseRefunds;
    }

    @Override
    public void realmSet$allowUsersEditPois(boolean allowUsersEditPois) {
        this.allowUsersEditPois = allowUsersEditPois;
    }

    @Override
    public void realmSet$authorizationScopes(RealmList<RealmString> authorizationScopes) {
        this.authorizationScopes = authorizationScopes;
    }

    @Override
    public void realmSet$checkinLimit(int checkinLimit) {
        this.checkinLimit = checkinLimit;
    }

    @Override
    public void realmSet$checkoutLimit(int checkoutLimit) {
        this.checkoutLimit = checkoutLimit;
    }

    @Override
    public void realmSet$employeeUpdateCategories(boolean employeeUpdateCategories) {
        this.employeeUpdateCategories = employeeUpdateCategories;
    }

    @Override
    public void realmSet$endPoints(RealmList<JourneyPlace> endPoints) {
        this.endPoints = endPoints;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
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
}
