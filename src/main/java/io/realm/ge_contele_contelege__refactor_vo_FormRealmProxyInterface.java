/*
 * Declares realmGet$/realmSet$ accessor pairs for a form record. The record refers to a form
 * model, POI, user, category, client and task by id strings, and holds a RealmList of Session
 * objects. Scalar fields include a title, an answer date, a status, coordinates and boolean flags.
 */
package io.realm;

import ge.contele.contelege._refactor.vo.Session;

import java.util.Date;

public interface ge_contele_contelege__refactor_vo_FormRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * The record carries both id and localId, and the same pairing appears for its task as taskId
     * and taskLocalId.
     */
    public String realmGet$localId();
    public void realmSet$localId(String value);
    public String realmGet$formModelId();
    public void realmSet$formModelId(String value);
    /**
     * lastSession is a primitive int, so it cannot hold null.
     */
    public int realmGet$lastSession();
    public void realmSet$lastSession(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public Date realmGet$answerDate();
    public void realmSet$answerDate(Date value);
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    /**
     * Sessions are held as a RealmList of Session objects rather than as plain fields of this
     * record.
     */
    public RealmList<Session> realmGet$sessions();
    public void realmSet$sessions(RealmList<Session> value);
    public String realmGet$poiId();
    public void realmSet$poiId(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public boolean realmGet$required();
    public void realmSet$required(boolean value);
    public String realmGet$categoryId();
    public void realmSet$categoryId(String value);
    public String realmGet$clientId();
    public void realmSet$clientId(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * Latitude and longitude are primitive doubles, so neither can be null even when the form has
     * no position.
     */
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public boolean realmGet$isSync();
    public void realmSet$isSync(boolean value);
    public String realmGet$taskId();
    public void realmSet$taskId(String value);
    public String realmGet$taskLocalId();
    public void realmSet$taskLocalId(String value);
}
