/*
 * Declares the accessor pairs that Realm uses to read and write each stored field of a session.
 * The fields are its string ids, form id and title, a required flag, and a to-many list of
 * Question records.
 */
package io.realm;

import ge.contele.contelege._refactor.vo.Question;

public interface ge_contele_contelege__refactor_vo_SessionRealmProxyInterface {
    public String realmGet$_id();
    public String realmGet$formId();
    public String realmGet$id();
    public RealmList<Question> realmGet$questions();
    public boolean realmGet$required();
    public String realmGet$title();
    public void realmSet$_id(String value);
    public void realmSet$formId(String value);
    public void realmSet$id(String value);
    public void realmSet$questions(RealmList<Question> value);
    public void realmSet$required(boolean value);
    public void realmSet$title(String value);
}
