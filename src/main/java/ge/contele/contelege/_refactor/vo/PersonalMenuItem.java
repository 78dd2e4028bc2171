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
     * Realm requires a public no-argument constructor.
     */
    public PersonalMenuItem() {

    }
}
