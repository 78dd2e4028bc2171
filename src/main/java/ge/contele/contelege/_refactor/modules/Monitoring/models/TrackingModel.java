/*
 * Records tracking rows in the default Realm database. add(Fix) stores a location row, or a
 * NO_LOCATION row when the fix is null, along with device ids, charging state and power-save
 * state. add(int, boolean) stores state-change and event rows, and skips a toggle type whose value
 * matches the boolean preference saved for it. Both read the battery level that
 * storeBatteryLevel() last saved on the current user. Both return early when there is no current
 * user or ValidateUserAccess rejects it. A separate "tracking-data" preferences file holds the
 * last and next tracking times in milliseconds, with zero meaning unset.
 */
package ge.contele.contelege._refactor.modules.Monitoring.models;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Monitoring.Monitoring;
import ge.contele.contelege._refactor.modules.Monitoring.OccurrencesPrefs_;
import ge.contele.contelege._refactor.modules.Utils.TrueTimeInitializator;
import ge.contele.contelege._refactor.utils.DeviceInfo;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege._refactor.vo.RealmString;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.newmodels.Tracking;
import ge.contele.contelege.tasks.usecases.ValidateUserAccess;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Class responsible for recording tracking data in the local database
 */

public class TrackingModel {

    /**
     * Type codes accepted by add(int, boolean). Codes 0 to 5 are on/off states that keep a stored
     * flag and timestamp per type. Codes 6 to 10 are one-off events that are recorded on every
     * valid call.
     */
    public static final int PHONE_STATE = 0;
    public static final int NETWORK_PROVIDER = 1;
    public static final int GPS_PROVIDER = 2;
    public static final int INTERNET_CONNECTION = 3;
    public static final int AIRPLANE = 4;
    public static final int USER_VISIBILITY = 5;
    public static final int LOGIN = 6;
    public static final int BATTERY_OPTIMIZATION = 7;
    public static final int TIME_CHANGED = 8;
    public static final int TIME_ZONE_CHANGED = 9;
    public static final int DATE_CHANGED = 10;

    private static final String TAG = "TrackingModel";

    /**
     * Holds the last recorded on/off flag and change time per toggle type; add(int, boolean) uses
     * it to skip repeats.
     */
    OccurrencesPrefs_ prefs;

    @Inject
    Context context;

    @Inject
    UserModel userModel;

    /**
     * Injection must run first, because prefs is built from the injected context.
     */
    public TrackingModel(ConteleGEApplication application){
        application.getComponent().inject(this);
        this.prefs = new OccurrencesPrefs_(context);
    }

    /**
     * Returns a fixed 360 seconds, six minutes; the two log lines only mark entry and exit.
     */
    public static int getTrackingInterval(){
        int seconds = 360;

        Log.i(TAG, "> getTrackingInterval()");
        Log.i(TAG, "< getTrackingInterval()");

        return seconds;
    }

    /**
     * Returns null unless both a current user and a client exist. It returns the user's config
     * when the user's raw config string is set, otherwise the client's when it has one, otherwise
     * null.
     */
    public static JSONObject getJSONConfig(Context context) {
        User user = UserModel.getCurrentUser();
        Client client = ClientModel.getClient();

        if (user != null && client != null) {
            JSONObject config = null;
            // The user's config wins whenever its string is non-null, even if the client also has
            // a config.
            boolean hasUserConfig = user.realmGet$trackingConfigString() != null;
            if (hasUserConfig) {
                config = user.getTrackingConfig();
            } else if (client != null && client.hasTrackingConfig()) {
                config = client.getTrackingConfig();
            }

            return config;
        } else {
            return null;
        }
    }

    /**
     * A null fix still yields a NO_LOCATION row, so gaps in location are recorded. Only a missing
     * or rejected user stops the write, and unlike add(int, boolean) there is no isValidCalendar
     * check.
     */
    public void add(Fix location) {
        Timber.v("add");
        if (location != null) {
            Timber.d("Adicionando uma nova posição AO TRACKING SERVICE %f,%f (%s)", location.realmGet$latitude(), location.realmGet$longitude(), location.toString());
        }
        Log.i(TAG, "Tracking a new location");

        if(location == null)
            Log.v(TAG, "tracking location null");

        User user = UserModel.getCurrentUser();

        if (user == null) {
            Log.w(TAG, "User not is defined");
            return;
        }

        if (!ValidateUserAccess.validate()) {
            Log.w(TAG, "Tracking was disabled because user is not valid");
            return;
        }


        Calendar c = Calendar.getInstance();

        final Tracking tracking = new Tracking();

        if(location == null) {
            tracking.setType(Tracking.Type.NO_LOCATION);
        }else {
            c.setTimeInMillis(location.realmGet$time());
            tracking.realmSet$mocked(location.realmGet$isMocked());
            tracking.setType(Tracking.Type.LOCATION);
            tracking.realmSet$latitude(location.realmGet$latitude());
            tracking.realmSet$longitude(location.realmGet$longitude());
            // gpsTime is taken from TrueTimeInitializator, not from the fix's own time.
            tracking.realmSet$gpsTime(TrueTimeInitializator.getDate(context));
            tracking.realmSet$accuracy(location.realmGet$accuracy());
        }

        // Each id from DeviceInfo is wrapped in a RealmString inside a fresh list on the tracking
        // object.
        List<String> deviceIMEI = DeviceInfo.getDeviceIMEI(context);
        tracking.realmSet$deviceIds(new RealmList<RealmString>());
        for(String deviceId : deviceIMEI){
            RealmString deviceIdRealmString = new RealmString(deviceId);
            tracking.realmGet$deviceIds().add(deviceIdRealmString);
        }

        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its
        // last intent without subscribing to updates.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int status = -1;

        // With no sticky intent, status becomes 1, which matches neither BATTERY_STATUS_CHARGING
        // (2) nor BATTERY_STATUS_FULL (5), so charging is recorded as false.
        if(batteryStatus != null)
            status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        else
            status = 1;

        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;

        tracking.setUser(user);
        // This is the level last saved by storeBatteryLevel(), so it is only as fresh as that
        // call's most recent run.
        tracking.realmSet$battery(user.realmGet$batteryLevel());
        tracking.realmSet$batteryCharging(isCharging);
        // These defaults mark power-save state as unknown. They are replaced only on Lollipop or
        // later, where PowerManager.isPowerSaveMode is available.
        tracking.realmSet$hasBatterySavingMode(false);
        tracking.realmSet$batterySavingMode(false);

        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tracking.realmSet$batterySavingMode(pm.isPowerSaveMode());
                tracking.realmSet$hasBatterySavingMode(true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // A Realm is opened per call and closed in finally even if the transaction throws;
        // copyToRealm persists a managed copy of the unmanaged tracking object.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(tracking);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns true only when a row was written. Being synchronized, the stored-flag comparison,
     * the Realm write and the flag update for one call cannot interleave with another call on this
     * instance.
     */
    public synchronized boolean add(int type, boolean on) {
        User user = UserModel.getCurrentUser();

        if (user == null) {
            Log.w(TAG, "User not is defined");
            return false;
        }

        if (!ValidateUserAccess.validate()) {
            Log.w(TAG, "Tracking was disabled because user is not valid");
            return false;
        }

        Calendar c = Calendar.getInstance();
        // isValidCalendar truncates c to the minute, and the method refuses to record outside the
        // times the tracking config allows.
        if (!isValidCalendar(c)) {
            Log.w(TAG, "It's not a valid time for tracking");
            return false;
        }

        Tracking.Type trackingType = null;
        BooleanPrefField booleanPrefField = null;
        LongPrefField lastValueMonitored = null;
        // LOGIN and the later cases set no preference fields, so booleanPrefField stays null for
        // them. The hasChange expression below reads it only after those types have
        // short-circuited.
        switch (type) {
            case PHONE_STATE: {
                trackingType = Tracking.Type.POWER;
                booleanPrefField = prefs.phoneState();
                lastValueMonitored = prefs.lastPhoneState();
                break;
            }
            case NETWORK_PROVIDER: {
                trackingType = Tracking.Type.NETWORK_PROVIDER;
                booleanPrefField = prefs.networkProvider();
                lastValueMonitored = prefs.lastNetworkProvider();
                break;
            }
            case GPS_PROVIDER: {
                trackingType = Tracking.Type.GPS_PROVIDER;
                booleanPrefField = prefs.GPSProvider();
                lastValueMonitored = prefs.lastGPSProvider();
                break;
            }
            case INTERNET_CONNECTION: {
                trackingType = Tracking.Type.INTERNET_CONNECTION;
                booleanPrefField = prefs.internetConnection();
                lastValueMonitored = prefs.lastInternetConnection();
                break;
            }
            case AIRPLANE: {
                trackingType = Tracking.Type.AIR_PLANE;
                booleanPrefField = prefs.airplane();
                lastValueMonitored = prefs.lastAirplane();
                break;
            }
            case USER_VISIBILITY: {
                trackingType = Tracking.Type.VISIBILITY;
                booleanPrefField = prefs.userVisibility();
                lastValueMonitored = prefs.lastUserVisibility();
                break;
            }
            case LOGIN: {
                trackingType = Tracking.Type.LOGIN;
                break;
            }
            case BATTERY_OPTIMIZATION: {
                trackingType = Tracking.Type.BATTERY_OPTIMIZATION;
                break;
            }
            case TIME_CHANGED:{
                trackingType = Tracking.Type.TIME_CHANGED;
                break;
            }
            case TIME_ZONE_CHANGED:{
                trackingType = Tracking.Type.TIME_ZONE_CHANGED;
                break;
            }
            case DATE_CHANGED:{
                trackingType = Tracking.Type.DATE_CHANGED;
                break;
            }
        }

        Boolean isLogin = trackingType.equals(Tracking.Type.LOGIN);
        Boolean isBatteryOptimization = trackingType.equals(Tracking.Type.BATTERY_OPTIMIZATION);
        Boolean isTimeChange = trackingType.equals(Tracking.Type.TIME_CHANGED) || trackingType.equals(Tracking.Type.TIME_ZONE_CHANGED) || trackingType.equals(Tracking.Type.DATE_CHANGED);
        // getOr(!on) returns the opposite of on when nothing is stored, so the first report of a
        // toggle always counts as a change. Example: stored true with on=true gives no change and
        // returns false, while stored true with on=false writes a row.
        Boolean hasChange = !isLogin && !isBatteryOptimization && !isTimeChange && (on != booleanPrefField.getOr(!on));

        if (isLogin || hasChange || isBatteryOptimization || isTimeChange) {
            final Tracking tracking = new Tracking();
            tracking.setType(trackingType);
            tracking.realmSet$on(on);
            tracking.setUser(user);
            tracking.realmSet$battery(user.realmGet$batteryLevel());

            List<String> deviceIMEI = DeviceInfo.getDeviceIMEI(context);
            tracking.realmSet$deviceIds(new RealmList<RealmString>());
            for(String deviceId : deviceIMEI){
                RealmString deviceIdRealmString = new RealmString(deviceId);
                tracking.realmGet$deviceIds().add(deviceIdRealmString);
            }

            // Login rows also carry the access token, the device model and a fixed app version
            // string.
            if (isLogin) {
                tracking.realmSet$accessToken(user.realmGet$accessToken());
                tracking.realmSet$deviceModel(DeviceInfo.getDeviceName());
                tracking.realmSet$appVersion("4.7.6");
            }

            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealm(tracking);
                    }
                });
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }

            // The flag and timestamp are saved only after the Realm write returns. If the write
            // throws, the stored flag is unchanged and the same state is treated as a change on
            // the next call.
            if (!isLogin && !isBatteryOptimization && !isTimeChange) {
                booleanPrefField.put(on);

                if (lastValueMonitored != null) {
                    lastValueMonitored.put(new Date().getTime());
                }
            }

            return true;
        }

        return false;
    }

    /**
     * It stores the level as a rounded percentage on the current user, which add(Fix) later
     * reads. Example: level 45 and scale 50 give 90. When either extra is missing, 50 is used.
     */
    public void storeBatteryLevel() {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // With no sticky battery intent the stored level is left as it was.
        if(batteryStatus == null)
            return;

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        float batteryLevel;

        if(level != -1 && scale != -1){
            batteryLevel = ((float)level/(float)scale) * 100.0f;
        }else{
            batteryLevel = 50.0f;
        }

        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

        User user = UserModel.getCurrentUser();

        if(user != null) {
            // Math.round returns a long, which is converted to int through its string form.
            // Example: 45/50 gives 90.0, stored as 90.
            user.realmSet$batteryLevel(Integer.parseInt("" + Math.round(batteryLevel)));
            userModel.save(user);
        }

        return;
    }


    /**
     * Returns null when "lastTracking" was never written, since 0 is its default; otherwise
     * returns a Calendar at that instant in the default time zone.
     */
    public Calendar getLastTracking() {
        SharedPreferences prefs = context.getSharedPreferences("tracking-data", Context.MODE_PRIVATE);

        Calendar calendar = Calendar.getInstance();
        long now = prefs.getLong("lastTracking", 0);

        if (now == 0) {
            return null;
        } else {
            calendar.setTimeInMillis(now);
        }
        return calendar;
    }

    /**
     * Same contract as getLastTracking, but reads the "nextTracking" key.
     */
    public Calendar getNextTracking() {
        SharedPreferences prefs = context.getSharedPreferences("tracking-data", Context.MODE_PRIVATE);

        Calendar calendar = Calendar.getInstance();
        long now = prefs.getLong("nextTracking", 0);
        if (now == 0) {
            return null;
        } else {
            calendar.setTimeInMillis(now);
        }
        return calendar;
    }

    /**
     * Stores the current time as "lastTracking"; apply() queues the write asynchronously.
     */
    public void updateLastTracking() {
        Timber.i("updateLastTracking: >>>");
        SharedPreferences prefs = context.getSharedPreferences("tracking-data", Context.MODE_PRIVATE);

        Calendar calendar = Calendar.getInstance();
        prefs.edit().putLong("lastTracking", calendar.getTimeInMillis()).apply();
    }

    /**
     * Mutates the caller's calendar by zeroing its seconds and milliseconds. Returns true only
     * when Monitoring.getValidCalendar yields an equal calendar, and a JSONException from the
     * config counts as invalid.
     */
    public boolean isValidCalendar(Calendar c) {
        try {
            c.set(Calendar.MILLISECOND, 0);
            c.set(Calendar.SECOND, 0);
            return c.equals(Monitoring.getValidCalendar(c, getJSONConfig(context)));
        } catch (JSONException ex) {
            return false;
        }
    }

    /**
     * A null argument stores the current time as the next tracking time.
     */
    public void setNextTracking(Calendar nextTracking) {
        SharedPreferences prefs = context.getSharedPreferences("tracking-data", Context.MODE_PRIVATE);

        Calendar c = null;
        if(nextTracking == null)
            c = Calendar.getInstance();
        else
            c = nextTracking;

        prefs.edit().putLong("nextTracking", c.getTimeInMillis()).apply();
    }
}
