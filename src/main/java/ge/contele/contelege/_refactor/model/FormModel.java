/*
 * Reads and writes Form records in Realm. Every method opens the default Realm instance, runs one
 * query or one transaction, and closes the instance in a finally block, so no instance outlives a
 * call. Forms are looked up by server id, local id, task, status or POI. The history methods sort
 * answered forms and cut a page out in memory. removeForms deletes each form through
 * RealmUtils.deleteCascade inside a single transaction.
 */
package ge.contele.contelege._refactor.model;

import ge.contele.contelege._refactor.utils.RealmUtils;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.Option;
import ge.contele.contelege._refactor.vo.Question;
import ge.contele.contelege._refactor.vo.Session;
import ge.contele.contelege.newmodels.Task;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Realm store for answered and to-answer forms. Reads return unmanaged copies so they stay usable
 * after the instance is closed.
 */
public class FormModel {

    /**
     * Forms per page of the answered-form history.
     */
    public static final int HISTORY_PAGE_SIZE = 10;

    /**
     * Takes nothing: FormModel holds no state, and every call opens its own Realm.
     */
    public FormModel() {

    }

    /**
     * Inserts the form, or overwrites the stored record when its primary key is already present;
     * executeTransaction cancels the write if the copy throws.
     */
    public void save(final Form form) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(form);
                }
            });
        } finally {
            // realm stays null if getDefaultInstance throws, so this check keeps finally from
            // raising a second exception; the close is needed because each getDefaultInstance must
            // be matched by a close.
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * A batch version of save(Form) in one transaction: either every form is written or, if one
     * copy throws, none is.
     */
    public void save(final List<Form> forms) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(forms);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * The forms of a task, linked by its remote id or its local id. onlyActive leaves out the
     * forms deleted on this device or on the server.
     */
    public List<Form> getFormsByTask(Task task, boolean onlyActive) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmQuery<Form> query = realm.where(Form.class);
            if (onlyActive) {
                query = query.equalTo("active", true);
            }
            // The group keeps the OR between the local and remote task ids together, so the active
            // filter above applies to both branches; without it, active AND local OR remote would
            // also match inactive forms linked by remote id.
            query = query.beginGroup()
                    .equalTo("taskLocalId", task.localId);
            // A task not yet on the server has no objectId, so only its local id is matched.
            if (task.objectId != null) {
                query = query.or().equalTo("taskId", task.objectId);
            }
            return realm.copyFromRealm(query.endGroup().findAll());
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public List<Form> getLoadStatus(String status) {
        return findAll("status", status);
    }

    public Form getByLocalId(String localId) {
        return findFirst("localId", localId);
    }

    /**
     * By the server's id of the form.
     */
    public Form getLoadByFormId(String id) {
        return findFirst("id", id);
    }

    /**
     * No sort is applied, so if several forms match, findFirst returns one of them without an
     * order chosen here.
     */
    public Form getLoadByFormModelAndTaskId(String formModelId, String taskLocalId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            Form form = realm.where(Form.class)
                    .equalTo("formModelId", formModelId)
                    .equalTo("taskLocalId", taskLocalId)
                    .findFirst();
            return form == null ? null : realm.copyFromRealm(form);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public List<Form> getFormsByTaskLocalId(String taskLocalId) {
        return findAll("taskLocalId", taskLocalId);
    }

    /**
     * One page (numbered from 1) of the forms answered at the POI by the given user, newest first.
     */
    public List<Form> getHistory(String idPoi, String observerId, String page) {
        return getHistoryPage(idPoi, "userId", observerId, page);
    }

    /**
     * As getHistory, for the forms answered at the POI by any user of the client.
     */
    public List<Form> getHistoryByClient(String idPoi, String clientId, String page) {
        return getHistoryPage(idPoi, "clientId", clientId, page);
    }

    /**
     * ownerField is the Form field compared with ownerId: userId for one user, clientId for a
     * whole client.
     */
    private List<Form> getHistoryPage(String idPoi, String ownerField, String ownerId, String page) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<Form> forms = realm.where(Form.class)
                    .equalTo("poiId", idPoi)
                    .equalTo(ownerField, ownerId)
                    .equalTo("status", Form.ANSWERED)
                    .equalTo("active", true)
                    .findAll()
                    .sort("answerDate", Sort.DESCENDING);
            // page must be integer text, or parseInt throws NumberFormatException and the finally
            // still closes the Realm. Page 1 covers indexes 0 to 9 and page 3 covers 20 to 29;
            // with 25 matches, the min below cuts page 3 to 20 to 24, and page 4 starts at 30,
            // past the end, so an empty list is returned.
            int from = (Integer.parseInt(page) - 1) * HISTORY_PAGE_SIZE;
            int to = Math.min(from + HISTORY_PAGE_SIZE, forms.size());
            List<Form> result = new ArrayList<>();
            // For page 0 or below, from is negative and to is at most 0, so clamping the start at
            // 0 gives an empty list instead of an index error.
            for (int i = Math.max(from, 0); i < to; i++) {
                // Each form is copied on its own, so only the rows of this page are detached, not
                // the whole sorted result.
                result.add(realm.copyFromRealm(forms.get(i)));
            }
            return result;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * True when any form of the POI is stored, so its history was already downloaded.
     */
    public boolean hasFormsPoiId(String poiId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Counts every stored form of the POI, whatever its status or active flag.
            return realm.where(Form.class).equalTo("poiId", poiId).count() > 0;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * The answered forms of the task with the given local id.
     */
    public List<Form> getFormsAnswered(String taskLocalId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Unlike the history query, this does not check active, so forms whose active flag is
            // false are included.
            return realm.copyFromRealm(realm.where(Form.class)
                    .equalTo("taskLocalId", taskLocalId)
                    .equalTo("status", Form.ANSWERED)
                    .findAll());
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Deletes the forms with the given server ids, with their sessions, questions and answers.
     */
    public void removeForms(final List<String> formIds) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // An id with no stored form matches nothing and is skipped, as is a repeated
                    // id once its forms are gone.
                    for (String formId : formIds) {
                        // The results are copied into a list before deleting, because deleting
                        // forms would change a live RealmResults while it is being iterated.
                        for (Form form : new ArrayList<>(realm.where(Form.class).equalTo("id", formId).findAll())) {
                            // Runs inside the one transaction, so all deletions of the call commit
                            // together or not at all.
                            RealmUtils.deleteCascade(form);
                        }
                    }
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Counts every Session stored in Realm, not only the sessions of one form.
     */
    public long getCountSessions() {
        return count(Session.class);
    }

    public long getCountQuestions() {
        return count(Question.class);
    }

    public long getCountOptions() {
        return count(Option.class);
    }

    /**
     * Forms changed on this device and not yet sent.
     */
    public List<Form> getFormsToSync() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            return realm.copyFromRealm(realm.where(Form.class).equalTo("isSync", false).findAll());
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Shared by the single-field lookups: an exact match on one String field, with the results
     * copied before the Realm closes.
     */
    private List<Form> findAll(String field, String value) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            return realm.copyFromRealm(realm.where(Form.class).equalTo(field, value).findAll());
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns null when no form matches, and otherwise a detached copy of the first match.
     */
    private Form findFirst(String field, String value) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            Form form = realm.where(Form.class).equalTo(field, value).findFirst();
            return form == null ? null : realm.copyFromRealm(form);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * The count is a plain long, so nothing needs copying before the instance closes.
     */
    private long count(Class<? extends RealmModel> clazz) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            return realm.where(clazz).count();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
}
