package ge.contele.contelege._refactor.vo;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Employee extends RealmObject {

    @Expose
    @PrimaryKey
    public String id;

    @Expose
    public String username;

    @Expose
    public String name;

    @Expose
    public String email;

    @Expose
    public String clientId;

    // TODO: Address object
    @Expose
    @Ignore
    public JsonElement address;

    /**
     * This is the stored text form of the ignored address element. getAddress returns only the
     * in-memory JsonElement and never reads this field.
     */
    public String addressString;

    public Employee() {}

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getClientId() {
        return this.clientId;
    }

    public JsonElement getAddress() {
        return this.address;
    }

}
