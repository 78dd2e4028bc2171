/*
 * Realm entity for one photo attached to a task. It holds the photo's server id, a text status, a
 * file path, a comment and content, plus both a link to the TaskDB and a separate taskId string.
 * Each realmGet/realmSet accessor reads or writes its field directly, and TaskMapper reads them to
 * build a TaskPhotoJSON. The constructor gives every new instance a random UUID primary key.
 */
package ge.contele.contelege.newmodels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ge_contele_contelege_newmodels_TaskPhotoDBRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

public class TaskPhotoDB extends RealmObject implements ge_contele_contelege_newmodels_TaskPhotoDBRealmProxyInterface {

  /**
   * Primary key, one row per id, filled with a random UUID by the constructor.
   */
  @PrimaryKey
  public String id;

  public String objectId;
  public String taskId;
  public String status;
  public String path;
  public String comment;
  public String content;

  public TaskDB task;

  public TaskPhotoDB() {
    // Managed proxies need their Realm context before any field access
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    // Each new instance starts with its own random key; realmSet$id can replace it to target an
    // existing row.
    realmSet$id(UUID.randomUUID().toString());
  }

  @Override
  public String realmGet$comment() {
    return comment;
  }

  @Override
  public String realmGet$content() {
    return content;
  }

  @Override
  public String realmGet$id() {
    return id;
  }

  @Override
  public String realmGet$objectId() {
    return objectId;
  }

  @Override
  public String realmGet$path() {
    return path;
  }

  @Override
  public String realmGet$status() {
    return status;
  }

  @Override
  public TaskDB realmGet$task() {
    return task;
  }

  @Override
  public String realmGet$taskId() {
    return taskId;
  }

  @Override
  public void realmSet$comment(String comment) {
    this.comment = comment;
  }

  @Override
  public void realmSet$content(String content) {
    this.content = content;
  }

  @Override
  public void realmSet$id(String id) {
    this.id = id;
  }

  @Override
  public void realmSet$objectId(String objectId) {
    this.objectId = objectId;
  }

  @Override
  public void realmSet$path(String path) {
    this.path = path;
  }

  @Override
  public void realmSet$status(String status) {
    this.status = status;
  }

  @Override
  public void realmSet$task(TaskDB task) {
    this.task = task;
  }

  @Override
  public void realmSet$taskId(String taskId) {
    this.taskId = taskId;
  }

  /**
   * Photo states whose toString gives the same text as the constant name, so SAVED gives "SAVED".
   */
  public enum TaskPhotoStatus {
    SAVED("SAVED"), UNSAVED("UNSAVED"), DELETED("DELETED");
    private final String state;

    TaskPhotoStatus(String state) {
      this.state = state;
    }

    public String toString() {
      return state;
    }
  }
}
