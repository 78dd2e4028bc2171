/*
 * Realm transaction that deletes every stored row of ten model classes, the same ten that
 * BaseActivity.clearDataDb removes. It has to run as a write transaction, for example through
 * Realm.executeTransaction, and it deletes only; it does not create or change any row.
 */
package ge.contele.contelege.common;

import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.ModelForm;
import ge.contele.contelege._refactor.vo.Option;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.Question;
import ge.contele.contelege._refactor.vo.Refund;
import ge.contele.contelege._refactor.vo.RefundPhoto;
import ge.contele.contelege._refactor.vo.Session;
import ge.contele.contelege.newmodels.TaskDB;
import ge.contele.contelege.newmodels.TaskPhotoDB;

import io.realm.Realm;

class ClearDataTransaction implements Realm.Transaction {
    final BackupSuccessStep step;

    ClearDataTransaction(BackupSuccessStep s) {
        step = s;
    }

    @Override
    public void execute(Realm realm) {
        realm.delete(TaskDB.class);
        realm.delete(TaskPhotoDB.class);
        realm.delete(Refund.class);
        realm.delete(RefundPhoto.class);
        realm.delete(Pois.class);
        realm.delete(Form.class);
        realm.delete(ModelForm.class);
        realm.delete(Session.class);
        realm.delete(Question.class);
        realm.delete(Option.class);

    }
}
