/*
 * Holds a group of questions with a title, a required flag and a form id, stored through Realm and
 * read or written by Gson through its @Expose fields. Each instance starts with a random UUID as
 * its primary key. resetIds assigns a fresh key and then asks every contained question to reset
 * its own. The realmGet$/realmSet$ pairs implement Realm's proxy interface as plain field access,
 * and code inside the class reaches fields through them.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ge_contele_contelege__refactor_vo_SessionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

public class Session extends RealmObject implements ge_contele_contelege__refactor_vo_SessionRealmProxyInterface {

    @Expose
    @PrimaryKey
    public String id;
    @Expose
    public String _id;
    @Expose
    public RealmList<Question> questions;
    @Expose
    public boolean required;
    @Expose
    public String title;
    @Expose
    public String formId;

    public Session() {
        // Injects the Realm object context before the id is set, so that when this instance is a
        // Realm proxy, the realmSet$ call below already has the context it writes through.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(UUID.randomUUID().toString());
    }

    /**
     * Precondition: questions must be non-null, since the loop iterates it without a check; this
     * session's key is replaced before any question resets its own.
     */
    public void resetIds() {
        generateId();
        for (Question question : realmGet$questions()) {
            question.resetId();
        }
    }

    private void generateId() {
        realmSet$id(UUID.randomUUID().toString());
    }

    @Override
    public String realmGet$_id() {
        return _id;
    }

    @Override
    public String realmGet$formId() {
        return formId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public RealmList<Question> realmGet$questions() {
        return questions;
    }

    @Override
    public boolean realmGet$required() {
        return required;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$_id(String _id) {
        this._id = _id;
    }

    @Override
    public void realmSet$formId(String formId) {
        this.formId = formId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$questions(RealmList<Question> questions) {
        this.questions = questions;
    }

    @Override
    public void realmSet$required(boolean required) {
        this.required = required;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
