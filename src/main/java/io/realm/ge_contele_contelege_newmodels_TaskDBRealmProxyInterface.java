/*
 * Declares the accessor contract for a task record kept in Realm, whose managed proxy implements
 * these methods so that field reads and writes go through the database rather than plain Java
 * fields. Every field has exactly one realmGet$ and one realmSet$ method. The fields cover
 * check-in and check-out coordinates, times and states, forms, photos, signatures, sync flags and
 * timestamps. The methods follow no field order, so look a field up by name.
 */
package io.realm;

import ge.contele.contelege._refactor.vo.RealmString;

import java.util.Date;

public interface ge_contele_contelege_newmodels_TaskDBRealmProxyInterface {
    public String realmGet$checkinState();
    public String realmGet$checkinExtra();
    /**
     * Coordinates are primitive doubles and can't be null, so an unset check-in location reads as
     * 0.0 rather than as missing; the String and Date fields, by contrast, may hold null.
     */
    public double realmGet$checkinLat();
    public double realmGet$checkinLon();
    /**
     * id and objectId are two distinct String fields with their own setters; the interface links
     * them in no way.
     */
    public void realmSet$id(String value);
    public void realmSet$withTime(boolean value);
    public void realmSet$time(Date value);
    public double realmGet$checkoutLon();
    public boolean realmGet$checkoutByNotification();
    public void realmSet$status(String value);
    public String realmGet$os();
    public Date realmGet$checkinTime();
    public void realmSet$sync(boolean value);
    public String realmGet$objectId();
    public void realmSet$comments(String value);
    public void realmSet$formsChanged(boolean value);
    public void realmSet$checkinLon(double value);
    /**
     * forms is a RealmList of RealmString wrappers rather than a plain List of String. For a
     * managed task the returned list is backed by the database, so changing it needs a write
     * transaction.
     */
    public RealmList<RealmString> realmGet$forms();
    public Date realmGet$time();
    public void realmSet$dirty(boolean value);
    public void realmSet$received(boolean value);
    public String realmGet$origin();
    public String realmGet$photos();
    public void realmSet$isLateAlarmRaised(boolean value);
    public void realmSet$checkoutTime(Date value);
    /**
     * order is a primitive int, so a task whose order was never set reads as 0, the same as a task
     * deliberately placed at 0.
     */
    public int realmGet$order();
    public String realmGet$status();
    public void realmSet$formsHasDownloaded(boolean value);
    public boolean realmGet$sync();
    public String realmGet$poiJson();
    public String realmGet$signature();
    public void realmSet$userId(String value);
    public String realmGet$userId();
    public String realmGet$justifyRefusal();
    public void realmSet$justifyRefusal(String value);
    public String realmGet$data();
    public void realmSet$checkoutLon(double value);
    public void realmSet$checkoutByNotification(boolean value);
    public String realmGet$checkoutState();
    public void realmSet$order(int value);
    public boolean realmGet$photosDownloaded();
    public void realmSet$responsibleSignature(String value);
    public String realmGet$foreignOs();
    public void realmSet$os(String value);
    public boolean realmGet$formsChanged();
    public String realmGet$poiId();
    public void realmSet$checkinState(String value);
    /**
     * createdAt, updatedAt, refusedAt, time, checkinTime and checkoutTime are Date objects and may
     * be null. The boolean flags such as sync, dirty and read can't be null and read false until
     * set.
     */
    public Date realmGet$createdAt();
    public void realmSet$checkoutState(String value);
    public boolean realmGet$formsHasDownloaded();
    public boolean realmGet$rescheduled();
    public Date realmGet$updatedAt();
    public void realmSet$updatedAt(Date value);
    public boolean realmGet$isLateAlarmRaised();
    public void realmSet$checkinTime(Date value);
    public void realmSet$signatureDocument(String value);
    public void realmSet$read(boolean value);
    public void realmSet$data(String value);
    public void realmSet$foreignOs(String value);
    public boolean realmGet$received();
    public void realmSet$creatorId(String value);
    public boolean realmGet$read();
    public void realmSet$rescheduled(boolean value);
    public void realmSet$checkoutExtra(String value);
    public boolean realmGet$withTime();
    public void realmSet$signature(String value);
    public String realmGet$signatureDocument();
    public void realmSet$checkinExtra(String value);
    public String realmGet$creatorId();
    public void realmSet$photos(String value);
    public String realmGet$responsibleSignature();
    public boolean realmGet$dirty();
    public String realmGet$checkoutExtra();
    public void realmSet$checkoutLat(double value);
    public String realmGet$id();
    public void realmSet$origin(String value);
    public String realmGet$comments();
    public double realmGet$checkoutLat();
    public void realmSet$checkinLat(double value);
    public String realmGet$observation();
    public Date realmGet$checkoutTime();
    public boolean realmGet$companyCar();
    public void realmSet$objectId(String value);
    public void realmSet$observation(String value);
    public void realmSet$photosDownloaded(boolean value);
    public void realmSet$companyCar(boolean value);
    public void realmSet$refusedAt(Date value);
    public void realmSet$createdAt(Date value);
    /**
     * The whole forms list can be swapped through this setter, as an alternative to editing the
     * list returned by realmGet$forms in place.
     */
    public void realmSet$forms(RealmList<RealmString> value);
    public void realmSet$poiId(String value);
    public void realmSet$poiJson(String value);
    public Date realmGet$refusedAt();

}
