/*
 * Keeps form templates in the default Realm database: it stores single forms or lists, finds the
 * ones that apply to a client, category or user, lists all of them, deletes by id and writes them
 * to the log. Each method opens and closes its own Realm instance. Query results are returned as
 * unmanaged copies, so callers can keep using them after the close.
 */
package ge.contele.contelege._refactor.model;

import android.util.Log;

import com.google.gson.Gson;

import ge.contele.contelege._refactor.vo.ModelForm;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

public class ModelFormModel {

    private static final String TAG = ModelFormModel.class.getSimpleName();

    public ModelFormModel() {

    }

    public void save(final ModelForm modelForm) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Upsert by primary key, so saving a form that is already stored replaces it.
                    realm.copyToRealmOrUpdate(modelForm);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void save(final List<ModelForm> modelsForms) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The whole list is written in one transaction, so if the write throws, the
                    // transaction is cancelled and none of the forms is stored.
                    realm.copyToRealmOrUpdate(modelsForms);
                    Log.v("MODELFORM ", "SALVOOOU");
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public List<ModelForm> getFormsModelsByCategoryOrUserId(String category, String userId, String clientId) {
        Log.v(TAG, "getFormsModelsByCategoryOrUserId");
        Realm realm = null;
        String status = "active";
        try {
            realm = Realm.getDefaultInstance();
            // A form matches when both its status text and its active flag say active, it belongs
            // to clientId, and at least one of four holds: its categories include category, its
            // users include userId, or it is linked to all categories or to all users. For
            // example, a form with associateAllUsers set is returned for any userId within that
            // client.
            RealmQuery<ModelForm> query = realm.where(ModelForm.class)
                    .equalTo("status", status)
                    .equalTo("active", true)
                    .equalTo("clientId", clientId)
                    .beginGroup()
                    .equalTo("categories.value", category)
                    .or()
                    .equalTo("users.value", userId)
                    .or()
                    .equalTo("associateAllCategories", true)
                    .or()
                    .equalTo("associateAllUsers", true)
                    .endGroup();
            // count() runs the query on its own just for this log line; findAll below runs it
            // again.
            Log.d(TAG, String.format("Count: %d", query.count()));
            return realm.copyFromRealm(query.findAll());
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public List<ModelForm> loadAllModelsForms() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<ModelForm> modelsForms = realm.where(ModelForm.class)
                    .findAll();
            List<ModelForm> unmanagedModels = realm.copyFromRealm(modelsForms);
            Log.v("ModelFormModel ", "modelos de forms qtd: " + unmanagedModels.size());
            return unmanagedModels;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void deleteModelForm(String modelFormId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // The results are fetched outside the transaction but stay live, so deleting them
            // inside it removes every row with this id, and the size logged afterwards reflects
            // the removal.
            final RealmResults<ModelForm> results = realm.where(ModelForm.class)
                    .equalTo("id", modelFormId)
                    .findAll();

            Log.v(TAG, "modelos qtd: " + results.size());

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    results.deleteAllFromRealm();
                    Log.v(TAG, "qtd de modelos apos apagado " + results.size());
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void debugModels() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmQuery<ModelForm> realmQuery = realm.where(ModelForm.class);
            RealmResults<ModelForm> modelForms = realmQuery.findAll();
            for (ModelForm form : modelForms) {
                // Gson turns the users and categories lists into JSON text only for the log;
                // nothing is changed.
                Log.d("ModelFormModel", String.format("Form: %s\nUsers: %sCategories: %s",
                        form.getTitle(),
                        new Gson().toJson(form.getUsers()),
                        new Gson().toJson(form.getCategories())));
            }
        } finally {
            if (realm != null) realm.close();
        }
    }
}
