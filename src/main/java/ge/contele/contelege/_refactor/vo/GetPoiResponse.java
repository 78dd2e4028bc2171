/*
 * GetPoiResponse is a Realm object that wraps a Gson-exposed list of Pois under the key data, with
 * plain accessors for it.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmList;
import io.realm.RealmObject;

public class GetPoiResponse extends RealmObject {

    @Expose
    public RealmList<Pois> data;

    public RealmList<Pois> realmGet$data() {
        return data;
    }

    public void realmSet$data(RealmList<Pois> data) {
        this.data = data;
    }
}
