package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class Contacts extends RealmObject {

    @Expose
    @PrimaryKey
    public String id;

    @Expose
    public String name;
    @Expose
    public String email;
    @Expose
    public String phone;

    public Contacts() {
        // A random UUID per new instance is the primary key, so contacts with the same name, email
        // and phone still get distinct keys.
        this.id = UUID.randomUUID().toString();
    }

}
