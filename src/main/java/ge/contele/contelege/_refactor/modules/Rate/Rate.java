/*
 * Realm-stored record of one user's rating of the app, exchanged with the server through Gson.
 * Each new instance gets a random UUID as localId, the primary key, so it can be stored and queued
 * for upload before the server assigns id. The realmGet$/realmSet$ pairs read and write the public
 * fields directly.
 */
package ge.contele.contelege._refactor.modules.Rate;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ge_contele_contelege__refactor_modules_Rate_RateRealmProxyInterface;

import java.util.UUID;

public class Rate extends RealmObject implements ge_contele_contelege__refactor_modules_Rate_RateRealmProxyInterface {

    /**
     * Values written into rate: great and good come from the first dialog's buttons, bad from the
     * comment dialog.
     */
    public static final String GOOD = "good";
    public static final String GREAT = "great";
    public static final String BAD = "bad";

    /**
     * Server-side identifier, null until UploadRateJob copies it from the server reply; a null id
     * is what makes that job create the rating.
     */
    @Expose
    public String id;

    @Expose
    public String clientId;

    @Expose
    public String userId;

    @Expose
    public String rate;

    @Expose
    public String rateComment;

    @Expose
    @PrimaryKey
    public String localId;


    public Rate(){
        localId = UUID.randomUUID().toString();
    }

    @Override
    public String realmGet$clientId() {
        return clientId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$localId() {
        return localId;
    }

    @Override
    public String realmGet$rate() {
        return rate;
    }

    @Override
    public String realmGet$rateComment() {
        return rateComment;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$clientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$localId(String localId) {
        this.localId = localId;
    }

    @Override
    public void realmSet$rate(String rate) {
        this.rate = rate;
    }

    @Override
    public void realmSet$rateComment(String rateComment) {
        this.rateComment = rateComment;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
