/*
 * JourneyPlace is a named place with an optional Address, used as a journey's start or end point.
 * It has plain getters and setters plus realm accessors over the same fields.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class JourneyPlace
        extends RealmObject {

    @PrimaryKey
    @Expose
    public String id;

    @Expose
    public String name;

    @Expose
    public Address address;

    /**
     * Leaves id, name and address null. Unlike Location, no id is generated here, so setId or
     * realmSet$id must supply the primary key.
     */
    public JourneyPlace() {

    }

    public JourneyPlace(String name) {
        this.name = name;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Address realmGet$address() {
        return address;
    }

    public String realmGet$id() {
        return id;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$address(Address address) {
        this.address = address;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }
}
