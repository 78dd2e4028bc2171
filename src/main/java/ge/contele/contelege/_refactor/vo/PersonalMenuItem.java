/*
 * PersonalMenuItem stores a name and value string pair as a Realm object, with both fields exposed
 * to Gson and plain realm accessors.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;

/**
 * Menu item for the personal menu
 */
public class PersonalMenuItem
        extends RealmObject {

    @Expose
    public String name;

    @Expose
    public String value;

    /**
     * Leaves both name and value null until set.
     */
    public PersonalMenuItem() {

    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$value() {
        return value;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }
}
