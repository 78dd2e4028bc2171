/*
 * Holds one form question stored in Realm, with its title, type, options and required flag. The
 * answer lives either as checked entries in answer_list or as answer_text. isAnswered and toString
 * both branch on type: check and radio questions read answer_list, and all other types read
 * answer_text. Each instance gets a random UUID id at construction, separate from _id, and resetId
 * replaces it.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class Question extends RealmObject {

    /**
     * Only CHECK and RADIO are compared against type in this class; every other value takes the
     * answer_text path.
     */
    public static final String PLAINTEXT = "plainText";
    public static final String CHECK = "check";
    public static final String RADIO = "radio";
    public static final String NUMBER = "number";
    public static final String RATE = "rate";

    public Question() {
        generateId();
    }

    @Expose
    @PrimaryKey
    public String id;

    @Expose
    public String _id;

    @Expose
    public String title;

    @Expose
    public String type;

    @Expose
    public RealmList<TypeAnswerList> answer_list;

    @Expose
    public Option options;

    @Expose
    public String answer_text;

    @Expose
    public boolean required;

    /**
     * For check and radio questions, returns true at the first checked entry without looking
     * further.
     */
    public boolean isAnswered() {
        switch (type) {
            case CHECK:
            case RADIO:
                for (int i = 0; i <= answer_list.size() - 1; i++) {
                    if (answer_list.get(i).isChecked) {
                        return answer_list.get(i).isChecked;
                    }
                }

                break;
            default:
                break;

        }
        // choice questions with nothing checked still count a filled-in text answer
        return answer_text != null && !answer_text.equals("");
    }

    @Override
    public String toString() {
        //        todo utilizar um stringBuilder

        if (type.equals(CHECK)) {

            // Checked values are joined with " - ". For example, entries A, B, C with A and C
            // checked give "A - C", and no checked entry gives an empty string.
            String checks = "";
            for (int i = 0; i <= answer_list.size() - 1; i++) {
                if (answer_list.get(i).isChecked) {
                    checks = checks + (checks.isEmpty() ? "" : " - ") + answer_list.get(i).value;
                }
            }
            return checks;

        } else if (type.equals(RADIO)) {
            // A later checked entry overwrites an earlier one, so the last checked value wins;
            // with none checked the result is an empty string.
            String rs = "";
            for (int i = 0; i <= answer_list.size() - 1; i++) {
                if (answer_list.get(i).isChecked) {
                    rs = answer_list.get(i).value;
                }
            }
            return rs;
        } else return answer_text;
    }

    private void generateId() {
        this.id = UUID.randomUUID().toString();
    }


    /**
     * Gives this question a new random primary key, so it no longer shares an id with any object
     * that had the old one.
     */
    public void resetId() {
        generateId();
    }

    public String realmGet$_id() {
        return _id;
    }

    public RealmList<TypeAnswerList> realmGet$answer_list() {
        return answer_list;
    }

    public String realmGet$answer_text() {
        return answer_text;
    }

    public String realmGet$id() {
        return id;
    }

    public Option realmGet$options() {
        return options;
    }

    public boolean realmGet$required() {
        return required;
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$_id(String _id) {
        this._id = _id;
    }

    public void realmSet$answer_list(RealmList<TypeAnswerList> answer_list) {
        this.answer_list = answer_list;
    }

    public void realmSet$answer_text(String answer_text) {
        this.answer_text = answer_text;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$options(Option options) {
        this.options = options;
    }

    public void realmSet$required(boolean required) {
        this.required = required;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }
}
