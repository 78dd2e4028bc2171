/*
 * Form holds one filled-in questionnaire as a Realm object whose sessions each carry a list of
 * questions, with fields exposed to Gson. Every question-level check first calls getQuestions,
 * which flattens the sessions into one new list in session order, then scans that list. The
 * realmGet$ and realmSet$ pairs implement the Realm proxy interface by reading and writing the
 * public fields directly. A new instance receives a random localId, so it can be stored before the
 * server-side id is known.
 */
package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ge_contele_contelege__refactor_vo_FormRealmProxyInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Instance of ModelForm.
 */
public class Form
        extends RealmObject implements ge_contele_contelege__refactor_vo_FormRealmProxyInterface {

    /**
     * Values meant for the status field, which is a plain String; nothing in this class checks
     * status against them.
     */
    public static final String PENDING = "pendente";
    public static final String NOT_FILLED = "não preenchido";
    public static final String ANSWERED = "respondido";
    public static final String DELETED = "deletado";

    /**
     * Primary key that the constructor fills with a random UUID. It is kept apart from id, which
     * stays null on a new instance until something sets it.
     */
    @PrimaryKey
    @Expose
    public String localId;


    @Expose
    public String id;

    @Expose
    public String title;

    @Expose
    public Date answerDate;

    @Expose
    public boolean required;

    @Expose
    public boolean active;

    @Expose
    public String formModelId;

    /**
     * Every helper below iterates this list without a null check, and the constructor does not
     * create it. Sessions must therefore be set before any of those helpers is called.
     */
    @Expose
    public RealmList<Session> sessions;

    @Expose
    public int lastSession;

    @Expose
    public String userId;

    @Expose
    public String clientId;

    @Expose
    public double latitude;

    @Expose
    public double longitude;

    @Expose
    public String categoryId;
    /**
     * Verify if the form was synchronized
     */
    @Expose
    public boolean isSync;

    @Expose
    public String status;

    @Expose
    public String taskId;

    @Expose
    public String taskLocalId;

    @Expose
    public String poiId;

    /**
     * Setting isSync and lastSession here only restates the Java defaults. The random localId
     * gives each new Form a distinct key.
     */
    public Form() {
        this.isSync = false;
        this.lastSession = 0;
        this.localId = UUID.randomUUID().toString();
    }

    /**
     * Gets the list of questions in this form
     *
     * @return The list of questions
     */
    public List<Question> getQuestions() {
        // A fresh list is built on each call, so changing it leaves the sessions untouched. For
        // example, sessions holding 2 and 3 questions give 5 entries, the first session's
        // questions first.
        List<Question> questions = new ArrayList<>();
        for (Session session : this.sessions) {
            questions.addAll(session.questions);
        }
        return questions;
    }

    /**
     * Determines if this form has at least one section required
     * @return True if this form has at least one section required, false otherwise
     */
    public boolean hasRequiredSessions() {
        // Only the session-level flag is read here; a required question inside a non-required
        // session does not count. An empty session list gives false.
        for (Session session : this.sessions) {
            if (session.required) return true;
        }
        return false;
    }

    /**
     * Gets all the pending required questions
     *
     * @return a string in html representing the list of unanswered required questions
     */
    public String getPendingRequiredQuestions() {
        // Unanswered required questions become one <li> item each, in flattened order, with no
        // enclosing list tag. Two pending titles A and B give "<li>A</li><li>B</li>". If none are
        // pending, the result is empty.
        String result = "";
        for (Question question : this.getQuestions()) {
            if (!question.required) continue;
            if (!question.isAnswered()) {
                result += String.format("<li>%s</li>", question.title);
            }
        }
        return result;
    }

    /**
     * To verify whether all the required answers have been answered or not
     *
     * @return true if the form does not have required questions to be answered and false otherwise
     */
    public boolean isRequiredQuestionsAnswered() {
        // Starting at true means a form with no required questions counts as fully answered. The
        // loop stops at the first unanswered required question.
        boolean answered = true;
        for (Question q : this.getQuestions()) {
            if (q.required) {
                answered = q.isAnswered();
                if (!answered) {
                    break;
                }
            }
        }
        return answered;
    }

    /**
     * Required and optional questions count alike, and an empty form gives false.
     */
    public boolean isAnyQuestionAnswered() {
        for (Question q : this.getQuestions()) {
            if (q.isAnswered()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Verify if the form has any required question
     *
     * @return true if the form has at least one required question and false otherwise
     */
    public boolean hasQuestionsRequired() {
        // Unlike hasRequiredSessions, this checks the required flag on each question rather than
        // on each session.
        for (Question q : this.getQuestions()) {
            if (q.required) {
                return true;
            }
        }
        return false;
    }

    /**
     * The work is passed to each session; the form's own localId and id are not changed.
     */
    public void resetIds() {
        for (Session session : this.sessions) {
            session.resetIds();
        }
    }

    /**
     * Realm accessor pairs for each persisted field follow, each reading or writing the matching
     * public field with no extra logic.
     */
    @Override
    public boolean realmGet$active() {
        return active;
    }

    @Override
    public Date realmGet$answerDate() {
        return answerDate;
    }

    @Override
    public String realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public String realmGet$clientId() {
        return clientId;
    }

    @Override
    public String realmGet$formModelId() {
        return formModelId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isSync() {
        return isSync;
    }

    @Override
    public int realmGet$lastSession() {
        return lastSession;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$localId() {
        return localId;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$poiId() {
        return poiId;
    }

    @Override
    public boolean realmGet$required() {
        return required;
    }

    @Override
    public RealmList<Session> realmGet$sessions() {
        return sessions;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$taskId() {
        return taskId;
    }

    @Override
    public String realmGet$taskLocalId() {
        return taskLocalId;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$active(boolean active) {
        this.active = active;
    }

    @Override
    public void realmSet$answerDate(Date answerDate) {
        this.answerDate = answerDate;
    }

    @Override
    public void realmSet$categoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$clientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void realmSet$formModelId(String formModelId) {
        this.formModelId = formModelId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isSync(boolean isSync) {
        this.isSync = isSync;
    }

    @Override
    public void realmSet$lastSession(int lastSession) {
        this.lastSession = lastSession;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$localId(String localId) {
        this.localId = localId;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$poiId(String poiId) {
        this.poiId = poiId;
    }

    @Override
    public void realmSet$required(boolean required) {
        this.required = required;
    }

    @Override
    public void realmSet$sessions(RealmList<Session> sessions) {
        this.sessions = sessions;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$taskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void realmSet$taskLocalId(String taskLocalId) {
        this.taskLocalId = taskLocalId;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
