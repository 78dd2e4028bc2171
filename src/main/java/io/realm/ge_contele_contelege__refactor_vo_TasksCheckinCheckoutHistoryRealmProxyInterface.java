/*
 * Declares Realm's getter and setter for each stored field of one task check-in/check-out record.
 * Each side carries the same four values: a state string, an extra string, a time, and a linked
 * position object. The record also keeps its own id, the owning task's id and a current date.
 */
package io.realm;

import ge.contele.contelege._refactor.vo.Fix;

import java.util.Date;

public interface ge_contele_contelege__refactor_vo_TasksCheckinCheckoutHistoryRealmProxyInterface {
    public String realmGet$checkinExtra();
    public Fix realmGet$checkinPosition();
    public String realmGet$checkinState();
    public Date realmGet$checkinTime();
    public String realmGet$checkoutExtra();
    public Fix realmGet$checkoutPosition();
    public String realmGet$checkoutState();
    public Date realmGet$checkoutTime();
    public Date realmGet$currentDate();
    public String realmGet$id();
    public String realmGet$taskId();
    public void realmSet$checkinExtra(String value);
    public void realmSet$checkinPosition(Fix value);
    public void realmSet$checkinState(String value);
    public void realmSet$checkinTime(Date value);
    public void realmSet$checkoutExtra(String value);
    public void realmSet$checkoutPosition(Fix value);
    public void realmSet$checkoutState(String value);
    public void realmSet$checkoutTime(Date value);
    public void realmSet$currentDate(Date value);
    public void realmSet$id(String value);
    public void realmSet$taskId(String value);
}
