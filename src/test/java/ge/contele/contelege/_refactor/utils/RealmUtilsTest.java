/*
 * Builds a Form with two Sessions, one holding a Question with two answers and an Option, and
 * stores it alongside an unrelated empty Form. It checks that RealmUtils.deleteCascade on the
 * first leaves only the other Form and no rows of any child type.
 */
package ge.contele.contelege._refactor.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.Option;
import ge.contele.contelege._refactor.vo.Question;
import ge.contele.contelege._refactor.vo.Session;
import ge.contele.contelege._refactor.vo.TypeAnswerList;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmUtilsTest {

    @Test(timeout = 20000)
    public void deleteCascadeRemovesTheFormWithItsSessionsQuestionsAndAnswers() {
        // The runner's application is a plain Application, so Realm is initialised in the test
        // itself.
        Realm.init(RuntimeEnvironment.getApplication());
        Question question = new Question();
        question.answer_list = new RealmList<>(new TypeAnswerList(), new TypeAnswerList());
        question.options = new Option();
        Session session = new Session();
        session.questions = new RealmList<>(question);
        Form form = new Form();
        form.sessions = new RealmList<>(session, new Session());
        Form other = new Form();
        other.sessions = new RealmList<>();

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // The second Form gives the delete something that must survive, showing that it
                // reaches only the given form.
                r.copyToRealmOrUpdate(other);
                // deleteCascade gets the managed copy returned by copyToRealmOrUpdate and runs
                // inside the same write transaction.
                RealmUtils.deleteCascade(r.copyToRealmOrUpdate(form));
            });

            assertEquals(1, realm.where(Form.class).count());
            assertEquals(other.localId, realm.where(Form.class).findFirst().localId);
            // The empty second Session must be removed too, not just the one with a question.
            assertEquals(0, realm.where(Session.class).count());
            assertEquals(0, realm.where(Question.class).count());
            assertEquals(0, realm.where(TypeAnswerList.class).count());
            assertEquals(0, realm.where(Option.class).count());
        }
    }
}
