package ge.contele.contelege._refactor.view.form;

import ge.contele.contelege._refactor.vo.Question;
import ge.contele.contelege._refactor.vo.Session;

/**
 * One row of the answered form list: a session header or a question with its answer. The type is
 * also the row's view type.
 */
public class FormAnswerListItem {
    public static final int ITEM_ANSWER = 0;
    public static final int ITEM_SESSION = 1;

    private int type;
    private Question question;
    private Session session;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
