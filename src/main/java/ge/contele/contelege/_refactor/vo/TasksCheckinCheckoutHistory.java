/*
 * Records one task's checkout and checkin as a Realm object keyed by a random UUID generated at
 * construction. Each side keeps a time, a position of type Fix, a state string and an extra
 * string, and currentDate holds one more timestamp; nothing here fills in or checks any of them.
 * Unlike Session, TypeAnswerList and User, no field carries Gson's @Expose. The
 * realmGet$/realmSet$ methods implement Realm's proxy interface as direct field access.
 */
package ge.contele.contelege._refactor.vo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ge_contele_contelege__refactor_vo_TasksCheckinCheckoutHistoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.UUID;

public class TasksCheckinCheckoutHistory extends RealmObject
        implements ge_contele_contelege__refactor_vo_TasksCheckinCheckoutHistoryRealmProxyInterface {
    @PrimaryKey
    public String id;

    /**
     * Links the record to a task by id string only; no task object is stored or resolved here.
     */
    public String taskId;

    /**
     * Checkout fields; all start null until set, and no field is required to be filled before
     * another.
     */
    public Date checkoutTime;
    public Fix checkoutPosition;
    public String checkoutState;
    public String checkoutExtra;

    /**
     * Separate from both checkout and checkin times; nothing in this class derives it from them.
     */
    public Date currentDate;

    /**
     * Checkin fields mirror the checkout ones; nothing here ties the two halves together or
     * enforces an order between their times.
     */
    public Date checkinTime;
    public Fix checkinPosition;
    public String checkinState;
    public String checkinExtra;

    public TasksCheckinCheckoutHistory() {
        // The context must be injected before realmSet$id so that a Realm proxy instance has
        // somewhere to write the generated key.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(UUID.randomUUID().toString());
    }

    @Override
    public String realmGet$checkinExtra() {
        return checkinExtra;
    }

    @Override
    public Fix realmGet$checkinPosition() {
        return checkinPosition;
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
    public String realmGet$checkoutExtra() {
        return checkoutExtra;
    }

    @Override
    public Fix realmGet$checkoutPosition() {
        return checkoutPosition;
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
    public Date realmGet$currentDate() {
        return currentDate;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$taskId() {
        return taskId;
    }

    @Override
    public void realmSet$checkinExtra(String checkinExtra) {
        this.checkinExtra = checkinExtra;
    }

    @Override
    public void realmSet$checkinPosition(Fix checkinPosition) {
        this.checkinPosition = checkinPosition;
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
    public void realmSet$checkoutExtra(String checkoutExtra) {
        this.checkoutExtra = checkoutExtra;
    }

    @Override
    public void realmSet$checkoutPosition(Fix checkoutPosition) {
        this.checkoutPosition = checkoutPosition;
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
    public void realmSet$currentDate(Date currentDate) {
        this.currentDate = currentDate;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$taskId(String taskId) {
        this.taskId = taskId;
    }
}
