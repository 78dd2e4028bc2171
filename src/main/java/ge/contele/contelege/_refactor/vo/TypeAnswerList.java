/*
 * Stores one answer option as a Realm and Gson value: its text and whether it is checked.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.ge_contele_contelege__refactor_vo_TypeAnswerListRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TypeAnswerList extends RealmObject
        implements ge_contele_contelege__refactor_vo_TypeAnswerListRealmProxyInterface {
    @Expose
    public String value;
    @Expose
    public boolean isChecked;

    public TypeAnswerList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Goes through the setter rather than the field, so a Realm proxy also records the
        // default; every new option therefore starts unchecked.
        realmSet$isChecked(false);
    }

    @Override
    public boolean realmGet$isChecked() {
        return isChecked;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$isChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
