/*
 * Stores an employee's identity as a Realm record: id, username, name, email and owning client id.
 * The address arrives from Gson as a raw JsonElement that Realm does not store, and the persisted
 * text form lives in addressString. No method here converts one form into the other, so each must
 * be filled on its own.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.ge_contele_contelege__refactor_vo_EmployeeRealmProxyInterface;

public class Employee extends RealmObject implements ge_contele_contelege__refactor_vo_EmployeeRealmProxyInterface {

    /**
     * Primary key; the no-argument constructor leaves it null, so it must be set before the object
     * is written to Realm.
     */
    @Expose
    @PrimaryKey
    public String id;

    @Expose
    public String username;

    @Expose
    public String name;

    @Expose
    public String email;

    /**
     * Client id as a plain string; getClientId returns it unchanged.
     */
    @Expose
    public String clientId;

    // TODO: Address object
    @Expose
    @Ignore
    public JsonElement address;

    public String addressString;

    /**
     * Realm requires a public no-argument constructor; every field starts null.
     */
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

    /**
     * Realm proxy accessors for the stored fields; the ignored address field has none.
     */
    @Override
    public String realmGet$addressString() {
        return addressString;
    }

    @Override
    public String realmGet$clientId() {
        return clientId;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$addressString(String addressString) {
        this.addressString = addressString;
    }

    @Override
    public void realmSet$clientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }
}
