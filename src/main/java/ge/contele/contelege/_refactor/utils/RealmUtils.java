/*
 * Deletes a Realm object together with the objects it owns, walking a fixed hierarchy: a form's
 * sessions, a session's questions, and a question's answer lists and its options object, each
 * before the object itself. Child lists are read by reflection through the realmGet$ accessors,
 * and each child is passed back into deleteCascade recursively. Answer lists and options are
 * leaves deleted directly, while null and objects of any other type are left untouched. Calls must
 * happen inside an open write transaction, as deleteFromRealm requires one.
 */
package ge.contele.contelege._refactor.utils;

import android.util.Log;

import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.Option;
import ge.contele.contelege._refactor.vo.Question;
import ge.contele.contelege._refactor.vo.Session;
import ge.contele.contelege._refactor.vo.TypeAnswerList;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.lang.reflect.Method;

public class RealmUtils {

    public static void deleteCascade(RealmObject object) {
        if (object == null) {
            return;
        }

        if (object instanceof Form) {
            Method getSessions = null;

            try {
                getSessions = ((Form) object).getClass().getMethod("realmGet$sessions");
                RealmList<Session> sessions = (RealmList<Session>) getSessions.invoke(object);
                // Takes a fresh iterator on every pass and relies on the recursive delete removing
                // the first element from the managed list, so the loop ends once the list is
                // empty; the session and answer-list loops work the same way.
                while (sessions.iterator().hasNext()) {
                    Session next = sessions.iterator().next();
                    deleteCascade(next);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("REALM", "CASCADE DELETE LIST: " + e.toString());
            } finally {
                // The object is always deleted; any other failure is swallowed
                object.deleteFromRealm();
                return;
            }

        } else if (object instanceof Session) {
            Method getQuestions = null;

            try {
                getQuestions = ((Session) object).getClass().getMethod("realmGet$questions");
                RealmList<Question> questions = (RealmList<Question>) getQuestions.invoke(object);
                while (questions.iterator().hasNext()) {
                    Question next = questions.iterator().next();
                    deleteCascade(next);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("REALM", "CASCADE DELETE LIST: " + e.toString());
            } finally {
                object.deleteFromRealm();
                return;
            }

        } else if (object instanceof Question) {
            Method getAnswers = null;
            Method getOptions = null;
            try {
                getAnswers = ((Question) object).getClass().getMethod("realmGet$answer_list");
                getOptions = ((Question) object).getClass().getMethod("realmGet$options");
                RealmList<TypeAnswerList> list = (RealmList<TypeAnswerList>) getAnswers.invoke(object);
                while (list.iterator().hasNext()) {
                    TypeAnswerList next = list.iterator().next();
                    deleteCascade(next);
                }
                // The options accessor yields a single object rather than a list; if it is null,
                // deleteCascade returns at once.
                RealmObject option = (RealmObject) getOptions.invoke(object);
                deleteCascade(option);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("REALM", "CASCADE DELETE LIST: " + e.toString());
            } finally {
                object.deleteFromRealm();
                return;
            }

        } else if (object instanceof TypeAnswerList) {
            // TypeAnswerList and Option own nothing further, so they are removed without
            // reflection.
            object.deleteFromRealm();
        } else if (object instanceof Option) {
            object.deleteFromRealm();
        }

    }

}
