/*
 * Stores device tracking events in Realm and uploads them in batches. Each record holds a type
 * string from the nested enum, the user and client ids, coordinates, battery state, device and GPS
 * details, and a creation date set in the constructor. getAllLocal returns detached copies of
 * every stored record. saveAllCloud sends a list to the API and, only on success, deletes each
 * stored row whose date equals an uploaded record's date. The date is therefore the only link
 * between an uploaded copy and its row, and both static methods open and close their own default
 * Realm.
 */
package ge.contele.contelege.newmodels;

import android.util.Log;

import com.google.gson.annotations.Expose;

import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.vo.RealmString;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.api.ConteleGEApi;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.Index;
import io.realm.ge_contele_contelege_newmodels_TrackingRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class Tracking extends RealmObject implements ge_contele_contelege_newmodels_TrackingRealmProxyInterface {

    private static final String TAG = Tracking.class.getSimpleName();

    /**
     * Each constant carries the lowercase string that setType stores and toString returns. getType
     * matches on that string, so renaming one makes getType fail for rows stored under the old
     * string unless it happens to equal a constant name.
     */
    public enum Type {
        LOCATION("location"), NO_LOCATION("no_location"), NEAR_POI("near_poi"),
        POWER("power"), GPS_PROVIDER("gps_provider"), NETWORK_PROVIDER("network_provider"),
        INTERNET_CONNECTION("internet_connection"), VISIBILITY("visibility"), AIR_PLANE("airplane"),
        LOGIN("login"), BATTERY_OPTIMIZATION("battery_optimization"),
        TIME_CHANGED("time_changed"), TIME_ZONE_CHANGED("time_zone_changed"),
        DATE_CHANGED("date_changed");

        private String def;

        Type(String def) {
            this.def = def;
        }

        @Override
        public String toString() {
            return def;
        }
    }

    public String accessToken;
    public String userId;
    public String clientId;
    /**
     * Holds Type.toString(), such as "near_poi", not the constant name.
     */
    public String type;
    public boolean on;
    public double latitude;
    public double longitude;
    public int battery;
    public float accuracy;
    public boolean batteryCharging;
    public String appVersion;
    public String deviceModel;
    public Date gpsTime;
    public boolean batterySavingMode;
    public boolean hasBatterySavingMode;
    public boolean mocked;

    /**
     * Set to the construction time and indexed because saveAllCloud finds rows by equality on it.
     * Two records created in the same millisecond cannot be told apart there.
     */
    public @Index Date date;

    @Expose
    public RealmList<RealmString> deviceIds;

    /**
     * Matches the stored string against each constant's lowercase string first. For example,
     * "near_poi" returns NEAR_POI. "NEAR_POI" matches none, so it falls through to valueOf, which
     * also returns NEAR_POI. Any other string makes valueOf throw IllegalArgumentException, and a
     * null type throws NullPointerException.
     */
    public Type getType() {
        final String stored = realmGet$type();
        for (Type t : Type.values()) {
            if (t.toString().equals(stored)) {
                return t;
            }
        }
        return Type.valueOf(stored);
    }

    /**
     * A null type throws NullPointerException on toString.
     */
    public void setType(Type type) {
        this.realmSet$type(type.toString());
    }

    /**
     * Managed instances are Realm proxy subclasses, so their object context is injected before the
     * defaults go through the realmSet$ accessors. A new record starts at 0.0, 0.0 with the
     * current time as its date.
     */
    public Tracking() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$latitude(0.0);
        realmSet$longitude(0.0);
        realmSet$date(new Date());
    }

    /**
     * The user id comes from the argument and the client id from the static ClientModel client. A
     * null user throws before either field is written.
     */
    public void setUser(User user) {
        realmSet$userId(user.getUserId());
        realmSet$clientId(ClientModel.getClient().getId());
    }

    /**
     * Returns an empty list when nothing is stored. The query covers every Tracking row with no
     * filter.
     */
    public static List<Tracking> getAllLocal() {
        final List<Tracking> res = new ArrayList<>();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            final RealmResults<Tracking> data = realm.where(Tracking.class).findAll();

            if (data.size() > 0) {
                // The copies are detached from the Realm, so callers can still read them after the
                // close in the finally block.
                res.addAll(realm.copyFromRealm(data));
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return res;
    }

    /**
     * The list must not be null, because size() is called on it first.
     */
    public static void saveAllCloud(final List<Tracking> trackings) {
        Timber.v("Uploading %d trackings", trackings.size());

        // Returns before any network call when the list is empty.
        if (trackings.size() == 0) {
            Log.w(TAG, "There aren't any trackings to save");
            return;
        }

        Log.d(TAG, "Save all trackings in cloud");
        // On failure nothing is deleted, so the rows stay stored and a later getAllLocal and
        // saveAllCloud sends them again.
        ConteleGEApi.getInstance().track(trackings, new retrofit.Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                Realm realm = null;
                try {
                    realm = Realm.getDefaultInstance();
                    // Opens a fresh Realm because the one used to read the records is already
                    // closed. The deletes run in one transaction, so they commit together.
                    realm.executeTransaction(realm1 -> {
                        // Remove the uploaded trackings from the local database
                        for (Tracking t : trackings) {
                            // Rows are matched by date alone. Rows stored after the copies were
                            // taken stay, unless their date equals an uploaded one. Two list items
                            // with the same date delete two rows with that date.
                            Tracking dbT =
                                    realm1.where(Tracking.class).equalTo("date", t.realmGet$date()).findFirst();
                            // Skips records already removed, for example by an earlier overlapping
                            // upload.
                            if (dbT != null && dbT.isValid()) {
                                dbT.deleteFromRealm();
                            }
                        }
                    });
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Timber.e("Error on uploading tracking to web %s", error.toString());
                Log.e(TAG, error.toString());
            }
        });
    }

    //<editor-fold desc="GetterSetter">

    @Override
    public String realmGet$accessToken() {
        // On an unmanaged instance these accessors read and write the public fields directly. The
        // constructor, getType, setType and setUser all go through them.
        return accessToken;
    }

    @Override
    public float realmGet$accuracy() {
        return accuracy;
    }

    @Override
    public String realmGet$appVersion() {
        return this.appVersion;
    }

    @Override
    public int realmGet$battery() {
        return battery;
    }

    @Override
    public boolean realmGet$batteryCharging() {
        return batteryCharging;
    }

    @Override
    public boolean realmGet$batterySavingMode() {
        return batterySavingMode;
    }

    @Override
    public String realmGet$clientId() {
        return clientId;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public RealmList realmGet$deviceIds() {
        return deviceIds;
    }

    @Override
    public String realmGet$deviceModel() {
        return deviceModel;
    }

    @Override
    public Date realmGet$gpsTime() {
        return gpsTime;
    }

    @Override
    public boolean realmGet$hasBatterySavingMode() {
        return hasBatterySavingMode;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public boolean realmGet$mocked() {
        return mocked;
    }

    @Override
    public boolean realmGet$on() {
        return on;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$accessToken(String token) {
        this.accessToken = token;
    }

    @Override
    public void realmSet$accuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public void realmSet$appVersion(String version) {
        this.appVersion = version;
    }

    @Override
    public void realmSet$battery(int battery) {
        this.battery = battery;
    }

    @Override
    public void realmSet$batteryCharging(boolean charging) {
        this.batteryCharging = charging;
    }

    @Override
    public void realmSet$batterySavingMode(boolean batterySavingMode) {
        this.batterySavingMode = batterySavingMode;
    }

    @Override
    public void realmSet$clientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$deviceIds(RealmList deviceIds) {
        this.deviceIds = deviceIds;
    }

    @Override
    public void realmSet$deviceModel(String model) {
        this.deviceModel = model;
    }

    @Override
    public void realmSet$gpsTime(Date date) {
        this.gpsTime = date;
    }

    @Override
    public void realmSet$hasBatterySavingMode(boolean b) {
        this.hasBatterySavingMode = b;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$mocked(boolean b) {
        this.mocked = b;
    }

    @Override
    public void realmSet$on(boolean on) {
        this.on = on;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
    //</editor-fold>
}
