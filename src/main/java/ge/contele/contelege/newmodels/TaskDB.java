package ge.contele.contelege.newmodels;

import ge.contele.contelege._refactor.vo.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored task. Realm needs the public no-argument constructor below.
 */
public class TaskDB extends RealmObject {

    /**
     * Unique per task; saving with an existing id through Realm's update calls replaces that row.
     */
    @PrimaryKey
    public String id;
    private String objectId;
    public String creatorId;
    public String poiId;
    /**
     * Indexed to speed queries that filter or sort on this field.
     */
    @Index
    public String status;
    public String comments;
    public String data;
    @Index
    public Date time;
    public String checkinState;
    /**
     * Primitive coordinates cannot be null, so an absent location reads as 0.
     */
    public double checkinLat;
    public double checkinLon;
    public Date checkinTime;
    public String checkoutState;
    public double checkoutLat;
    public double checkoutLon;
    public Date checkoutTime;
    public String checkinExtra;
    public String checkoutExtra;
    public String justifyRefusal;
    public boolean read;
    public String foreignOs;
    public RealmList<RealmString> forms;
    public boolean dirty;
    public boolean sync;
    public boolean received;
    public String photos;
    public String os;
    public boolean companyCar;
    public String userId;
    public String poiJson;
    public Date createdAt;
    public Date updatedAt;
    public Date refusedAt;
    public String observation;
    public String signature;
    public String responsibleSignature;
    public String signatureDocument;
    public boolean photosDownloaded;
    public boolean rescheduled;
    public boolean withTime;
    public int order;
    public String origin;
    public boolean checkoutByNotification;
    public boolean isLateAlarmRaised;
    public boolean formsChanged;
    public boolean formsHasDownloaded;

    /**
     * Java already defaults these to false; this only makes the start state explicit.
     */
    public TaskDB() {
        isLateAlarmRaised = false;
        formsChanged = false;
        formsHasDownloaded = false;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
