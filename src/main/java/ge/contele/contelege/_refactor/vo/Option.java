/*
 * Option holds one persisted, Gson-exposed flag, multiline, which starts false, with realm
 * accessors.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;

public class Option
        extends RealmObject {

    @Expose
    public boolean multiline;

    public Option() {
        this.multiline = false;
    }

    public boolean realmGet$multiline() {
        return multiline;
    }

    public void realmSet$multiline(boolean multiline) {
        this.multiline = multiline;
    }
}
