package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

/**
 * Photo tied to a refund through refundId. New instances get a random UUID key and start unsynced.
 */
public class RefundPhoto extends RealmObject {

    public RefundPhoto() {
        this.id = UUID.randomUUID().toString();
        this.isSync = false;
    }

    @PrimaryKey
    @Expose
    public String id;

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
}
