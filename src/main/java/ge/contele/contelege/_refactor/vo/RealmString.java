/*
 * Holds one string as a Realm object; the empty constructor leaves value null.
 */
package ge.contele.contelege._refactor.vo;

import io.realm.RealmObject;

public class RealmString extends RealmObject {
    public RealmString() { }

    public RealmString(String value) {
        this.value = value;
    }

    public String value;

    public String realmGet$value() {
        return value;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }
}
