/*
 * Stores one contact's name, email and phone as a Realm record keyed by a random UUID string that
 * the constructor assigns. Callers reach the values through the public fields or the Realm proxy
 * accessors.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ge_contele_contelege__refactor_vo_ContactsRealmProxyInterface;

import java.util.UUID;

public class Contacts extends RealmObject implements ge_contele_contelege__refactor_vo_ContactsRealmProxyInterface {

    /**
     * Primary key: set to a fresh UUID on construction; an id read by Gson or written through
     * realmSet$id replaces it.
     */
    @Expose
    @PrimaryKey
    public String id;

    @Expose
    public String name;
    @Expose
    public String email;
    @Expose
    public String phone;

    /**
     * Each call generates a new key, so two contacts built separately never collide.
     */
    public Contacts() {
        this.id = UUID.randomUUID().toString();
    }

    /**
     * Realm proxy accessors; each one reads or writes the field of the same name.
     */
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
    public String realmGet$phone() {
        return phone;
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
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }
}
