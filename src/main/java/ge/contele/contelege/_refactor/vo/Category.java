/*
 * Stores a category as a Realm record with an id, a name, a color, the id of the owning client and
 * an update time. The three-argument constructor stamps clientId from the client that ClientModel
 * currently holds, when there is one. The nested Data class wraps a list of categories under a
 * "data" key so a Gson payload can be read in one call.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import ge.contele.contelege._refactor.model.ClientModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ge_contele_contelege__refactor_vo_CategoryRealmProxyInterface;

import java.util.Date;
import java.util.List;

public class Category extends RealmObject implements ge_contele_contelege__refactor_vo_CategoryRealmProxyInterface {

    /**
     * Private, unlike the other fields: getId reads it, and only the constructor or realmSet$id
     * writes it.
     */
    @Expose
    @PrimaryKey
    private String id;

    @Expose
    public String name;
    @Expose
    public String color;
    @Expose
    public String clientId;
    /**
     * The constructors never set this, so it stays null until a Gson read or realmSet$updatedAt
     * fills it.
     */
    @Expose
    public Date updatedAt;

    /**
     * Realm requires a public no-argument constructor; it leaves every field null.
     */
    public Category() {}
    public Category(String id, String name, String color) {
        this.id = id;
        this.name = name;
        this.color = color;
        // clientId stays null when no client is set, so a category built before the client is
        // known has no owner id.
        if(ClientModel.getClient() != null) {
            this.clientId = ClientModel.getClient().getId();
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    /**
     * Holder for a payload whose "data" field is a list of categories; it is an inner class and is
     * not itself a Realm object.
     */
    public class Data {
        @Expose
        public List<Category> data;

    }

    /**
     * Realm proxy accessors; each one reads or writes the field of the same name.
     */
    @Override
    public String realmGet$clientId() {
        return clientId;
    }

    @Override
    public String realmGet$color() {
        return color;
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
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$clientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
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
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
