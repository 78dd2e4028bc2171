/*
 * Declares a Realm getter and setter for each field of a task photo. These include a direct TaskDB
 * link and a separate taskId string.
 */
package io.realm;

import ge.contele.contelege.newmodels.TaskDB;

public interface ge_contele_contelege_newmodels_TaskPhotoDBRealmProxyInterface {
    public String realmGet$objectId();
    public void realmSet$comment(String value);
    public void realmSet$id(String value);
    public String realmGet$comment();
    public void realmSet$status(String value);
    public void realmSet$content(String value);
    public void realmSet$path(String value);
    /**
     * task returns a whole TaskDB object, while taskId holds only a String; each has its own
     * setter, and nothing here keeps the two in agreement.
     */
    public TaskDB realmGet$task();
    public void realmSet$task(TaskDB value);
    public String realmGet$id();
    public String realmGet$content();
    public void realmSet$objectId(String value);
    public String realmGet$status();
    public String realmGet$path();
    public void realmSet$taskId(String value);
    public String realmGet$taskId();

}
