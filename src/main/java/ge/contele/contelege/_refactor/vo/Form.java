package ge.contele.contelege._refactor.vo;

import com.google.gson.annotations.Expose;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Instance of ModelForm.
 */
public class Form
        extends RealmObject {

    /**
     * Status values are stored in status as exact Portuguese text. Changing a spelling stops
     * matching records that are already saved.
     */
    public static final String PENDING = "pendente";
    public static final String NOT_FILLED = "não preenchido";
    public static final String ANSWERED = "respondido";
    public static final String DELETED = "deletado";

    /**
     * The primary key is localId, set in the constructor, not id. So a form has a key even while
     * id is still null.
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
     * A new form starts unsynchronized at session 0 with a fresh random key.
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
        // Questions are flattened in session order. sessions must not be null; an empty list
        // yields an empty result.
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
        // Returns only <li> items with no enclosing list. It returns an empty string when nothing
        // required is pending.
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
        // Stays true when the form has no required questions. It stops at the first required
        // question that is unanswered.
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
     * False when the form has no questions at all.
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
        for (Question q : this.getQuestions()) {
            if (q.required) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to every session, so sessions must not be null.
     */
    public void resetIds() {
        for (Session session : this.sessions) {
            session.resetIds();
        }
    }
}
