/*
 * Stores one task as a Realm row: its schedule time and status, check-in and check-out state,
 * coordinates and times, signatures, photos, the list of attached forms and several local boolean
 * flags. Each field has a realmGet$/realmSet$ pair that implements the Realm proxy interface. On
 * an unmanaged instance these accessors just read or write the field. A managed object is a Realm
 * proxy subclass that overrides them to work on the stored row, so a managed object's plain field
 * values need not match the database.
 */
package ge.contele.contelege.newmodels;

import ge.contele.contelege._refactor.vo.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.ge_contele_contelege_newmodels_TaskDBRealmProxyInterface;

import java.util.Date;

public class TaskDB extends RealmObject implements ge_contele_contelege_newmodels_TaskDBRealmProxyInterface {

    /**
     * Primary key, unique across stored tasks. Realm refuses a plain copy of a second object with
     * the same id, and an upsert-style copy overwrites the existing row instead.
     */
    @PrimaryKey
    public String id;
    /**
     * The only private field, reached through getObjectId/setObjectId or the realm accessors. It
     * is kept separate from the primary key id.
     */
    private String objectId;
    public String creatorId;
    public String poiId;
    /**
     * Indexed so Realm can answer equality queries on status without scanning every task, at the
     * cost of slightly slower writes.
     */
    @Index
    public String status;
    public String comments;
    public String data;
    /**
     * Indexed for the same reason as status, to speed up queries on the task time.
     */
    @Index
    public Date time;
    public String checkinState;
    /**
     * Coordinates are primitive doubles, so a task with no check-in reads 0.0 here rather than
     * null. Only the nullable checkinTime can show that no value was set; the same holds for the
     * check-out coordinates.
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
    /**
     * Child list of RealmString rows. On a fresh unmanaged instance it stays null until
     * realmSet$forms or a direct assignment gives it a list.
     */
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
    /**
     * Plain int with no initializer, so it is 0 unless set.
     */
    public int order;
    public String origin;
    public boolean checkoutByNotification;
    public boolean isLateAlarmRaised;
    public boolean formsChanged;
    public boolean formsHasDownloaded;

    /**
     * Realm needs a public no-argument constructor to create instances. The three assignments only
     * repeat Java's false defaults, so removing them would change nothing at runtime.
     */
    public TaskDB() {
        isLateAlarmRaised = false;
        formsChanged = false;
        formsHasDownloaded = false;
    }

    /**
     * Plain accessor pair for the private objectId field. It reads and writes the field directly
     * rather than going through realmGet$objectId/realmSet$objectId.
     */
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * Each realmGet$ accessor here returns its field unchanged, and callers that need stored
     * values should go through them on managed objects.
     */
    @Override
    public String realmGet$checkinExtra() {
        return checkinExtra;
    }

    @Override
    public double realmGet$checkinLat() {
        return checkinLat;
    }

    @Override
    public double realmGet$checkinLon() {
        return checkinLon;
    }

    @Override
    public String realmGet$checkinState() {
        return checkinState;
    }

    @Override
    public Date realmGet$checkinTime() {
        return checkinTime;
    }

    @Override
    public boolean realmGet$checkoutByNotification() {
        return checkoutByNotification;
    }

    @Override
    public String realmGet$checkoutExtra() {
        return checkoutExtra;
    }

    @Override
    public double realmGet$checkoutLat() {
        return checkoutLat;
    }

    @Override
    public double realmGet$checkoutLon() {
        return checkoutLon;
    }

    @Override
    public String realmGet$checkoutState() {
        return checkoutState;
    }

    @Override
    public Date realmGet$checkoutTime() {
        return checkoutTime;
    }

    @Override
    public String realmGet$comments() {
        return comments;
    }

    @Override
    public boolean realmGet$companyCar() {
        return companyCar;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$creatorId() {
        return creatorId;
    }

    @Override
    public String realmGet$data() {
        return data;
    }

    @Override
    public boolean realmGet$dirty() {
        return dirty;
    }

    @Override
    public String realmGet$foreignOs() {
        return foreignOs;
    }

    /**
     * Returns the list reference itself, not a copy. Adding or removing entries on the result
     * changes this task's forms.
     */
    @Override
    public RealmList<RealmString> realmGet$forms() {
        return forms;
    }

    @Override
    public boolean realmGet$formsChanged() {
        return formsChanged;
    }

    @Override
    public boolean realmGet$formsHasDownloaded() {
        return formsHasDownloaded;
    }

    /**
     * Returns the primary key. On an unmanaged instance it is null until an id is assigned.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isLateAlarmRaised() {
        return isLateAlarmRaised;
    }

    @Override
    public String realmGet$justifyRefusal() {
        return justifyRefusal;
    }

    @Override
    public String realmGet$objectId() {
        return objectId;
    }

    @Override
    public String realmGet$observation() {
        return observation;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$origin() {
        return origin;
    }

    @Override
    public String realmGet$os() {
        return os;
    }

    @Override
    public String realmGet$photos() {
        return photos;
    }

    @Override
    public boolean realmGet$photosDownloaded() {
        return photosDownloaded;
    }

    @Override
    public String realmGet$poiId() {
        return poiId;
    }

    @Override
    public String realmGet$poiJson() {
        return poiJson;
    }

    @Override
    public boolean realmGet$read() {
        return read;
    }

    @Override
    public boolean realmGet$received() {
        return received;
    }

    @Override
    public Date realmGet$refusedAt() {
        return refusedAt;
    }

    @Override
    public boolean realmGet$rescheduled() {
        return rescheduled;
    }

    @Override
    public String realmGet$responsibleSignature() {
        return responsibleSignature;
    }

    @Override
    public String realmGet$signature() {
        return signature;
    }

    @Override
    public String realmGet$signatureDocument() {
        return signatureDocument;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public boolean realmGet$sync() {
        return sync;
    }

    /**
     * Returns the indexed scheduled time, which may be null when no time was set.
     */
    @Override
    public Date realmGet$time() {
        return time;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public boolean realmGet$withTime() {
        return withTime;
    }

    /**
     * The realmSet$ accessors assign without any checks; reference fields accept null. On a
     * managed object the overriding proxy writes to the row, which Realm permits only inside a
     * write transaction.
     */
    @Override
    public void realmSet$checkinExtra(String checkinExtra) {
        this.checkinExtra = checkinExtra;
    }

    @Override
    public void realmSet$checkinLat(double checkinLat) {
        this.checkinLat = checkinLat;
    }

    @Override
    public void realmSet$checkinLon(double checkinLon) {
        this.checkinLon = checkinLon;
    }

    @Override
    public void realmSet$checkinState(String checkinState) {
        this.checkinState = checkinState;
    }

    @Override
    public void realmSet$checkinTime(Date checkinTime) {
        this.checkinTime = checkinTime;
    }

    @Override
    public void realmSet$checkoutByNotification(boolean checkoutByNotification) {
        this.checkoutByNotification = checkoutByNotification;
    }

    @Override
    public void realmSet$checkoutExtra(String checkoutExtra) {
        this.checkoutExtra = checkoutExtra;
    }

    @Override
    public void realmSet$checkoutLat(double checkoutLat) {
        this.checkoutLat = checkoutLat;
    }

    @Override
    public void realmSet$checkoutLon(double checkoutLon) {
        this.checkoutLon = checkoutLon;
    }

    @Override
    public void realmSet$checkoutState(String checkoutState) {
        this.checkoutState = checkoutState;
    }

    @Override
    public void realmSet$checkoutTime(Date checkoutTime) {
        this.checkoutTime = checkoutTime;
    }

    @Override
    public void realmSet$comments(String comments) {
        this.comments = comments;
    }

    @Override
    public void realmSet$companyCar(boolean companyCar) {
        this.companyCar = companyCar;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$creatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }

    @Override
    public void realmSet$dirty(boolean dirty) {
        this.dirty = dirty;
    }

    @Override
    public void realmSet$foreignOs(String foreignOs) {
        this.foreignOs = foreignOs;
    }

    /**
     * Stores the given list reference as is. An unmanaged list shared with a caller stays shared
     * until the object is copied into Realm.
     */
    @Override
    public void realmSet$forms(RealmList<RealmString> forms) {
        this.forms = forms;
    }

    @Override
    public void realmSet$formsChanged(boolean formsChanged) {
        this.formsChanged = formsChanged;
    }

    @Override
    public void realmSet$formsHasDownloaded(boolean formsHasDownloaded) {
        this.formsHasDownloaded = formsHasDownloaded;
    }

    /**
     * On an unmanaged instance this just replaces the id. Realm's managed proxy rejects changing
     * the primary key of an object already stored.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isLateAlarmRaised(boolean isLateAlarmRaised) {
        this.isLateAlarmRaised = isLateAlarmRaised;
    }

    @Override
    public void realmSet$justifyRefusal(String justifyRefusal) {
        this.justifyRefusal = justifyRefusal;
    }

    @Override
    public void realmSet$objectId(String objectId) {
        this.objectId = objectId;
    }

    @Override
    public void realmSet$observation(String observation) {
        this.observation = observation;
    }

    /**
     * Accepts any int, including negative values, with no range check.
     */
    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }

    @Override
    public void realmSet$origin(String origin) {
        this.origin = origin;
    }

    @Override
    public void realmSet$os(String os) {
        this.os = os;
    }

    @Override
    public void realmSet$photos(String photos) {
        this.photos = photos;
    }

    @Override
    public void realmSet$photosDownloaded(boolean photosDownloaded) {
        this.photosDownloaded = photosDownloaded;
    }

    @Override
    public void realmSet$poiId(String poiId) {
        this.poiId = poiId;
    }

    @Override
    public void realmSet$poiJson(String poiJson) {
        this.poiJson = poiJson;
    }

    @Override
    public void realmSet$read(boolean read) {
        this.read = read;
    }

    @Override
    public void realmSet$received(boolean received) {
        this.received = received;
    }

    @Override
    public void realmSet$refusedAt(Date refusedAt) {
        this.refusedAt = refusedAt;
    }

    @Override
    public void realmSet$rescheduled(boolean rescheduled) {
        this.rescheduled = rescheduled;
    }

    @Override
    public void realmSet$responsibleSignature(String responsibleSignature) {
        this.responsibleSignature = responsibleSignature;
    }

    @Override
    public void realmSet$signature(String signature) {
        this.signature = signature;
    }

    @Override
    public void realmSet$signatureDocument(String signatureDocument) {
        this.signatureDocument = signatureDocument;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$sync(boolean sync) {
        this.sync = sync;
    }

    @Override
    public void realmSet$time(Date time) {
        this.time = time;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    /**
     * Last accessor of the set; any new field needs its own realmGet$/realmSet$ pair to satisfy
     * the proxy interface.
     */
    @Override
    public void realmSet$withTime(boolean withTime) {
        this.withTime = withTime;
    }
}
