package ge.contele.contelege._refactor.modules.Rate;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class Rate extends RealmObject {

    public static final String GOOD = "good";
    public static final String GREAT = "great";
    public static final String BAD = "bad";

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


    /**
     * Every new rate gets a fresh random localId, so it can be stored and queued for upload before
     * the server has given it an id.
     */
    public Rate(){
        localId = UUID.randomUUID().toString();
    }
}
