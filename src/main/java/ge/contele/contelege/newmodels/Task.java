/*
 * Holds one task's state: ids, status, scheduled time, check-in and check-out data, signature,
 * photos, an attached point of interest and a free-form org.json object, `data`. Many setters
 * write into `data` under fixed keys rather than into fields, so accuracy, time-provider stamps,
 * attempt positions, check-in kind and creator name all travel inside that object. The constructor
 * gives each task an empty `data`, a random localId and the current client's id. Both setPoi
 * overloads end in the JsonElement one, which validates the poi and derives poiId. setTime records
 * whether an existing task's schedule moved, for callers to read back through isTimeChanged.
 */
package ge.contele.contelege.newmodels;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.lib.DateUtils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class Task {
    private static final String TAG = "Task";

    /**
     * When true, setTime never raises the time-changed flag, so assigning a time to a task marked
     * new is not reported as a change.
     */
    public boolean isNew = false;

    public String localId, objectId, poiId, clientId, creatorId;
    public String userId;
    public TaskStatus status;
    private boolean isTimeChanged = false;
    /**
     * isSync reports the negation of this flag.
     */
    public boolean dirty;
    public Date createdAt, updatedAt;
    public Date refusedAt;
    private Date time;
    public String signature;
    public String signatureDocument;
    public String comments;
    public String responsibleSignature;
    public Date checkinTime, checkoutTime;
    public Fix checkinPosition, checkoutPosition;
    /**
     * Never null after construction; setData(String) replaces it only on a successful parse, so a
     * bad string keeps the previous object.
     */
    public JSONObject data; //todo verificar um modelo melhor para gravar de acordo com o proprio formUser
    public String checkinState;
    public String checkoutState;
    public String observation;
    public int order;
    public String origin;
    public boolean read;
    public boolean received;
    public boolean rescheduled;
    public String checkinExtra, checkoutExtra;
    public boolean sync;
    public String timezone;
    public EditText dateFormat;
    public boolean photosDownloaded;

    /**
     * Held as the text of a JSON array; removePhoto parses it and writes back the serialized
     * result.
     */
    public String photos;
    public List<String> forms;

    public boolean formsChanged;
    public boolean formsHasDownloaded;

    public String os, foreignOs;

    public boolean isRead() {
        return read;
    }

    public boolean isReceived() {
        return received;
    }

    public void setIsRead(boolean read) {
        this.read = read;
    }

    public void setIsReceived(boolean received) {
        this.received = received;
    }

    public void setIsRescheduled(boolean rescheduled) {
        this.rescheduled = rescheduled;
    }

    public boolean getIsRescheduled() {
        return this.rescheduled;
    }

    private boolean checkoutByNotification = false;
    public boolean getCheckoutByNotification() {
        return checkoutByNotification;
    }
    public void setCheckoutByNotification(boolean checkout) {
        this.checkoutByNotification = checkout;
    }

    //Justificativa de informar horario e/ou abandono
    public boolean withTime;
    /**
     * Filled by refuse together with the REFUSED status and refusedAt.
     */
    public String justifyRefusal;

    /**
     * Each constant carries a lowercase state word that toString returns, and fromString matches
     * against that word, not the constant name: fromString("Pendente") gives PENDING, while
     * fromString("PENDING") gives null.
     */
    public enum TaskStatus {
        PENDING("pendente"),
        CURRENT("andamento"),
        REFUSED("recusado"),
        COMPLETED("completo"),
        DELETED("apagado"),
        LOST("perdida"),
        CANCELLED("cancelado");

        private final String state;

        TaskStatus(String state) {
            this.state = state;
        }

        public static TaskStatus fromString(String text) {
            if (text != null) {
                for (TaskStatus status : TaskStatus.values()) {
                    if (text.equalsIgnoreCase(status.toString())) {
                        return status;
                    }
                }
            }
            // Reached for null text or any word that matches no constant, so callers can receive a
            // null status.
            return null;
        }

        @Override
        public String toString() {
            return this.state;
        }
    }

    public boolean isLateAlarmRaised = false;

    public boolean companyCar = false;

    public Task() {
        data = new JSONObject();
        Client client = ClientModel.getClient();
        // Stays null when ClientModel has no current client.
        clientId = client != null ? client.getId() : null;
        // A fresh random UUID per instance, so two Task objects built separately never share a
        // localId.
        localId = UUID.randomUUID().toString();
        this.formsChanged = false;
        this.formsHasDownloaded = false;
    }

    public boolean hasObservation() {
        return (observation != null && !observation.equals(""));
    }

    public boolean isSigned() {
        return signature != null && !signature.equals("");
    }

    public boolean isSignPossible() {
        // True only when the task is unsigned, its status is neither PENDING nor REFUSED, and a
        // check-in time exists. A null status passes the status test because the list never
        // contains null. Example: status CURRENT, checkinTime set and signature "" gives true.
        return !isSigned() && Arrays.asList(TaskStatus.PENDING, TaskStatus.REFUSED).contains(status) == false && checkinTime != null;
    }

    private Pois poi;
    private JsonElement poiJson;

    public boolean isPoiCloudPersisted() {
        // False when no poi is attached, so callers need not null-check first.
        return poi != null && poi.realmGet$isSync();
    }

    public Pois getPoi() {
        return poi;
    }

    /**
     * Round-trips the Pois through Gson into a JsonElement so it gets the same validation and the
     * same stored poiJson copy as the JSON overload. The log line runs even when the poi is
     * rejected.
     */
    public void setPoi(Pois poi) {
        Gson gson = new Gson();
        String poiString = gson.toJson(poi);
        JsonElement poiJson = new JsonParser().parse(poiString);
        setPoi(poiJson);
        Log.v(TAG, "poi setado na task");
    }

    public void setPoi(JsonElement poiJson) {
        // Every early return in this method leaves the previous poi, poiJson and poiId untouched.
        if (poiJson == null || poiJson.isJsonNull()) return;
        Gson gson = new Gson();
        Pois newPoi;
        try {
            newPoi = gson.fromJson(poiJson, Pois.class);
        } catch (Throwable e) {
            return;
        }
        // A poi without a non-empty name is rejected, as is JSON Gson cannot map to Pois.
        if (newPoi == null || newPoi.realmGet$name() == null || newPoi.realmGet$name().isEmpty()) return;
        this.poiJson = poiJson;
        this.poi = newPoi;
        // poiId prefers the server id. If the poi has an id but no localId, the id is copied into
        // localId so both identifiers agree. Without an id, poiId takes the localId, which may
        // itself be null.
        if (poi.realmGet$id() != null) {
            poiId = poi.realmGet$id();
            if (poi.realmGet$localId() == null) {
                poi.realmSet$localId(poi.realmGet$id());
            }
        } else {
            poiId = poi.realmGet$localId();
        }
    }

    public boolean isSync(Context context) {
        return !dirty;
    }

    public void setCheckinAccuracy(float checkinAccuracy) {
        try {
            data.put("checkin_accuracy", checkinAccuracy);
        } catch (Exception e) {
            Log.e(TAG, e.toString() + " - " + e.getMessage());
            e.printStackTrace();
        }
    }


    public void setCheckinTimeProvider(long checkinMillis) {
        try {
            // The epoch millis are turned into a UTC string by DateUtils before being stored, so
            // `data` holds text, not a number.
            String formatted = DateUtils.getMillisAsUTCString(checkinMillis);
            data.put("checkin_time_provider", formatted);
        } catch (Exception e) {
            Log.e(TAG, e.toString() + " - " + e.getMessage());
            e.printStackTrace();
        }
    }


    public void setCreatorName(String creatorName) {
        try {
            data.put("creatorName", creatorName);
        } catch (Exception e) {
            Log.e(TAG, e.toString() + " - " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns null when "creatorName" is absent, since getString throws and the exception is only
     * logged.
     */
    public String getCreatorName() {
        String creatorName = null;
        try {
            creatorName = data.getString("creatorName");
        } catch (Exception e) {
            Log.e(TAG, e.toString() + " - " + e.getMessage());
            e.printStackTrace();
        }
        return creatorName;
    }

    public String getCreatorId() {
        return this.creatorId;
    }

    public void setCheckoutAccuracy(float checkoutAccuracy) {
        try {
            data.put("checkout_accuracy", checkoutAccuracy);
        } catch (Exception e) {
            Log.e(TAG, e.toString() + " - " + e.getMessage());
            e.printStackTrace();
        }
    }


    public void setCheckoutTimeProvider(long checkoutMillis) {
        try {
            String formatted = DateUtils.getMillisAsUTCString(checkoutMillis);
            data.put("checkout_time_provider", formatted);
        } catch (Exception e) {
            Log.e(TAG, e.toString() + " - " + e.getMessage());
            e.printStackTrace();
        }
    }


    public void setObservation(String observation) {
        this.observation = observation;
    }

    public String getPoiName() {
        if (poi != null) return poi.realmGet$name();
        else return null;
    }

    /**
     * Needs `time` to be set; with a null time this throws. It uses the device's default locale.
     */
    public String getDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        return format.format(time.getTime());
    }

    public String getTimeFormat() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(time.getTime());
    }

    /**
     * Needs `time` to be set; the returned Calendar is a new instance, so changing it does not
     * change the task.
     */
    public Calendar getCalendar() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        return cal;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public void setWithTime(boolean wt) {
        withTime = wt;
    }

    /**
     * Unlike getDateFormat, these ISO getters return null for an unset date instead of throwing.
     */
    public String getDateTimeISO() {
        if (time == null) return null;
        return DateUtils.getDateAsUTCString(time);
    }

    public String getCheckinTimeISO() {
        if (checkinTime == null) return null;
        return DateUtils.getDateAsUTCString(checkinTime);
    }


    public String getCheckoutTimeISO() {
        if (checkoutTime == null) return null;
        return DateUtils.getDateAsUTCString(checkoutTime);
    }

    public String getData() {
        return data.toString();
    }

    /**
     * Converts the org.json object into a Gson tree by serializing and reparsing it.
     */
    public JsonElement getDataAsJsonElement() {
        return new JsonParser().parse(data.toString());
    }

    public void setData(String str) {
        try {
            data = new JSONObject(str);
        } catch (Exception e) {
            Log.e(TAG, e.toString() + " - " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void setData(JsonElement je) {
        try {
            // Null, non-object and empty-object input is ignored, so passing "{}" keeps the
            // current `data` rather than clearing it.
            if (je == null || je.isJsonNull() || !je.isJsonObject()) return;
            if (je.getAsJsonObject().entrySet().size() <= 0) return;
            data = new JSONObject(je.toString());
        } catch (Exception e) {
            Log.e(TAG, "This Value :" + je.toString() + "\n" + e.toString() + " - " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the array without the element at `index`. Example: ["a","b","c"] with index 1
     * becomes ["a","c"]. An index out of range copies every element, so the list is unchanged.
     */
    public void removePhoto(int index) {

        Log.i(TAG, "Removing photos");
        JSONArray ja = null;
        try {
            ja = new JSONArray(photos);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null or unparseable photos text leaves the field as it was.
        if (ja == null) return;
        JSONArray newJa = new JSONArray();

        for (int i = 0; i < ja.length(); i++) {
            if (i == index) continue;

            try {
                newJa.put(ja.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        photos = newJa.toString();
    }

    public void setSignature(Bitmap bmpImage) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bmpImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] image = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output, so the stored signature text
        // contains newlines.
        String imagestring = Base64.encodeToString(image, Base64.DEFAULT);
        this.signature = imagestring;
    }


    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        // A change is flagged only for a task not marked new, when both the old and the new time
        // are non-null and differ. Setting the first time or setting null never flags. Once
        // raised, the flag stays true until setTimeChanged(false).
        if (!isNew && null != this.time && null != time && time.compareTo(this.time) != 0) {
            this.isTimeChanged = true;
        }

        this.time = time;
    }

    public boolean isTimeChanged() {
        Timber.d("isTimeChanged %b", isTimeChanged);
        return isTimeChanged;
    }
    public void setTimeChanged(boolean timeChanged) {
        this.isTimeChanged = timeChanged;
    }

    /**
     * Needs `time` to be set. With withTime the result is the date, " as ", then HH:mm; otherwise
     * the date alone.
     */
    public String getTimeAsHuman() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        if (withTime) {
            return dateFormat.format(time) + " as " + timeFormat.format(time);
        } else {
            return dateFormat.format(time);
        }
    }

    public void refuse(String justification) {
        this.justifyRefusal = justification;
        this.status = TaskStatus.REFUSED;
        // Stamped with the device clock at the moment of refusal.
        this.refusedAt = new Date();
    }

    /**
     * Yields "dd/MM/yyyy HH:mm - name". The name prints as "null" when no poi is attached, and a
     * null time throws.
     */
    public String getDisplay() {
        return getDateFormat()
                + " " + getTimeFormat()
                + " - " + getPoiName();
    }

    public static void save(Task t) {
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("\n***************TASK-DATA*****************\n");
        sb.append("Local ID: " + this.localId + "\n");
        sb.append("Object ID: " + objectId + "\n");
        sb.append("User ID: " + this.userId + "\n");
        // status and time must both be set here, or building the string throws.
        sb.append("Status: " + status.toString() + "\n");
        sb.append("Task Time: " + time.toString() + "\n");
        sb.append("comments: "+ comments +"\n");
        sb.append("Assinatura: " + this.isSigned() + "\n");
        sb.append("Responsible Signature: " + this.responsibleSignature + "\n");
        sb.append("Justificativa: " + this.justifyRefusal + "\n");
        sb.append("Read/Received: " + this.read + "; " + this.received + "\n");
        sb.append("Rescheduled: " + this.rescheduled + "\n");
        if(checkinTime != null) sb.append("Checkin Time: " + checkinTime.toString() + "\n");
        if(checkoutTime != null) sb.append("Checkout Time: " + checkoutTime.toString() + "\n");
        sb.append("Poi ID: " + poiId + "\n");
        sb.append("Attached Poi: " + Boolean.toString(this.poi != null) + "\n");

        if(this.poi != null) {
            sb.append("**Poi Info**");
            sb.append("\nObject Id:" + this.poi.realmGet$localId());
            sb.append("\nName:" + this.poi.realmGet$name());
            if(this.poi.realmGet$address() != null)
                sb.append("\nAddress:" + this.poi.realmGet$address().toString());
        }
        sb.append("\nRead: " + this.read +"\n");
        sb.append("\nReceived: "+ this.received +"\n");

        if(this.data != null) {
            sb.append("\n**** JSON DATA *****");
            try {
                // Pretty-prints with an indent of two spaces; a failure skips only the JSON block.
                sb.append("\n" + data.toString(2));
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        sb.append("\n Received: " + this.received + "; Read: " + this.read);
        sb.append("\n********************************");
        return sb.toString();
    }

    /**
     * Before check-in, stores the fix under checkin_attempt_* keys; once checkinTime is set, the
     * same values go under checkout_attempt_* keys. Each call overwrites the previous attempt. The
     * fix's epoch millis become a UTC string, and metersToAdd is stored as the metersLimit.
     */
    public void setCheckinAttempt(Fix f, int metersToAdd) {
        try {

            Calendar fixTime = Calendar.getInstance();
            fixTime.setTimeInMillis(f.realmGet$time());

            if(this.checkinTime == null) {
                data.put("checkin_attempt_lat", f.realmGet$latitude());
                data.put("checkin_attempt_lon", f.realmGet$longitude());
                data.put("checkin_attempt_time", DateUtils.getDateAsUTCString(fixTime.getTime()));
                data.put("checkin_attempt_metersLimit", metersToAdd);
            }
            else {
                data.put("checkout_attempt_lat", f.realmGet$latitude());
                data.put("checkout_attempt_lon", f.realmGet$longitude());
                data.put("checkout_attempt_time", DateUtils.getDateAsUTCString(fixTime.getTime()));
                data.put("checkout_attempt_metersLimit", metersToAdd);
            }

        } catch (Exception e) {
            Log.e(TAG, e.toString() + " - " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void setPoiRepositioned(boolean poiRepositioned) {
        try {
            data.put("poi_repositioned", poiRepositioned);
        } catch(Exception e) {
            Log.e(TAG, e.toString() + " - " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void setCheckinByDistance() {
        try {
            data.put("checkinKind", "by_distance");
        } catch(Exception e) {
            Log.e(TAG, e.toString() + " - " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void setCheckoutByDistance() {
        try {
            data.put("checkoutKind", "by_distance");
        } catch(Exception e) {
            Log.e(TAG, e.toString() + " - " + e.getMessage());
            e.printStackTrace();
        }
    }

    public String getPoiJson() {
        if(poiJson == null) return null;
        else return poiJson.toString();
    }

    /**
     * Reports a change when this task's poi flags its own category as changed, or when both
     * category ids exist and differ. If either id is null, only the poi's flag decides.
     */
    public boolean isCategoryChanged(Task older) {
        Crashlytics.log(Log.VERBOSE, getClass().getSimpleName(), ">>> isCategoryChanged");
        try {
            if (older.getPoi().getCategoryId() == null || getPoi().getCategoryId() == null) {
                return getPoi().isCategoryChanged();
            }
            return getPoi().isCategoryChanged() || !older.getPoi().getCategoryId().equals(this.getPoi().getCategoryId());
        } catch (Throwable t) {
            Crashlytics.setString("task.localId", localId);
            Crashlytics.setString("task.datetime", getDateTimeISO());
            if (getPoi() == null) {
                Crashlytics.log("getPoi() is null");
            }
            if (older == null) {
                Crashlytics.log("older is null");
            }
            Crashlytics.logException(new Error("isCategoryChanged: Algum valor era null?", t));
            return false;
        }
    }

}
