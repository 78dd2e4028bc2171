/*
 * Stores one photo of a refund in Realm, linked to the refund only by the refundId string. It
 * carries a file name, a path and a base64 string. Each new instance gets a random UUID as its
 * primary key and starts unsynced.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class RefundPhoto extends RealmObject {

    /**
     * The realmSet$ methods can later replace the generated id and every other field.
     */
    public RefundPhoto() {
        this.id = UUID.randomUUID().toString();
        this.isSync = false;
    }

    @PrimaryKey
    @Expose
    public String id;

    /**
     * A plain String, not a Realm relation, so Realm does not check that a refund with this id
     * exists.
     */
    @Expose
    public String refundId;

    @Expose
    public String userId;

    @Expose
    public String filename;

    @Expose
    public String path;

    @Expose
    public String base64;

    @Expose
    public boolean isSync;

    @Expose
    public String clientId;

    public String realmGet$base64() {
        return base64;
    }

    public String realmGet$clientId() {
        return clientId;
    }

    public String realmGet$filename() {
        return filename;
    }

    public String realmGet$id() {
        return id;
    }

    public boolean realmGet$isSync() {
        return isSync;
    }

    public String realmGet$path() {
        return path;
    }

    public String realmGet$refundId() {
        return refundId;
    }

    public String realmGet$userId() {
        return userId;
    }

    public void realmSet$base64(String base64) {
        this.base64 = base64;
    }

    public void realmSet$clientId(String clientId) {
        this.clientId = clientId;
    }

    public void realmSet$filename(String filename) {
        this.filename = filename;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$isSync(boolean isSync) {
        this.isSync = isSync;
    }

    public void realmSet$path(String path) {
        this.path = path;
    }

    public void realmSet$refundId(String refundId) {
        this.refundId = refundId;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
