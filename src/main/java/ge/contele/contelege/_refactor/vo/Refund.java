/*
 * Stores a refund in Realm under a random localId. It keeps the server id, user, client, task and
 * place ids, an amount, dates, a description and a receipt string. The constructor starts it
 * unsynced with the state string of RefundState.ACCEPTED; after that, state is a plain string and
 * setState accepts any value. Most fields are private and reached through getters and setters,
 * while date, isSync and refundType are also public. The realmGet$ and realmSet$ methods read and
 * write the same fields with no extra logic.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import ge.contele.contelege.entity.refunds.RefundState;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class Refund extends RealmObject {

    /**
     * Primary key, filled with a random UUID in the constructor; setLocalId can replace it.
     */
    @Expose
    @PrimaryKey
    private String localId;

    /**
     * Separate from localId; nothing in this class ties the two together.
     */
    @Expose
    private String id;

    @Expose
    private String userId;

    @Expose
    public Date date;

    @Expose
    private String state;

    @Expose
    private String receipt;

    @Expose
    private String clientId;

    /**
     * A primitive double, so it reads 0.0 until set.
     */
    @Expose
    private double value;

    @Expose
    public boolean isSync;

    @Expose
    private Date createdAt;

    @Expose
    private Date updatedAt;

    /**
     * type and refundType are independent fields, each with its own accessors.
     */
    @Expose
    private String type;

    @Expose
    public String refundType;

    @Expose
    private String description;

    @Expose
    private String taskId;

    @Expose
    private String poiId;


    /**
     * RefundState.ACCEPTED is stored as the string from getState, so a new refund returns that
     * string from getState.
     */
    public Refund() {
        isSync = false;
        state = RefundState.ACCEPTED.getState();
        localId = UUID.randomUUID().toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Stores only the Date from date.getTime(), so later changes to the Calendar do not reach this
     * refund.
     */
    public void setDate(Calendar date) {
        this.date = date.getTime();
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Boxes the primitive field, so this never returns null.
     */
    public Double getValue() {
        return value;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setValue(Double value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getReceipt() {
        return receipt;
    }

    /**
     * Stores the argument unchanged as receipt.
     */
    public void setReceipt(String base64) {
        this.receipt = base64;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getLocalId() {
        return localId;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean isSync) {
        this.isSync = isSync;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String realmGet$clientId() {
        return clientId;
    }

    public Date realmGet$createdAt() {
        return createdAt;
    }

    public Date realmGet$date() {
        return date;
    }

    public String realmGet$description() {
        return description;
    }

    public String realmGet$id() {
        return id;
    }

    public boolean realmGet$isSync() {
        return isSync;
    }

    public String realmGet$localId() {
        return localId;
    }

    public String realmGet$poiId() {
        return poiId;
    }

    public String realmGet$receipt() {
        return receipt;
    }

    public String realmGet$refundType() {
        return refundType;
    }

    public String realmGet$state() {
        return state;
    }

    public String realmGet$taskId() {
        return taskId;
    }

    public String realmGet$type() {
        return type;
    }

    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    public String realmGet$userId() {
        return userId;
    }

    /**
     * Returns the primitive double, unlike getValue, which returns a boxed Double.
     */
    public double realmGet$value() {
        return value;
    }

    public void realmSet$clientId(String clientId) {
        this.clientId = clientId;
    }

    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void realmSet$date(Date date) {
        this.date = date;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$isSync(boolean isSync) {
        this.isSync = isSync;
    }

    public void realmSet$localId(String localId) {
        this.localId = localId;
    }

    public void realmSet$poiId(String poiId) {
        this.poiId = poiId;
    }

    public void realmSet$receipt(String receipt) {
        this.receipt = receipt;
    }

    public void realmSet$refundType(String refundType) {
        this.refundType = refundType;
    }

    public void realmSet$state(String state) {
        this.state = state;
    }

    public void realmSet$taskId(String taskId) {
        this.taskId = taskId;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    public void realmSet$value(double value) {
        this.value = value;
    }
}
