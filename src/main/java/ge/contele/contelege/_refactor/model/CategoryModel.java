/*
 * Stores and reads Category records in the default Realm, opening an instance per call and closing
 * it in a finally block even when the operation throws. save replaces the whole table inside one
 * transaction. load and loadByName return detached copies, so callers can keep using them after
 * the Realm is closed.
 */
package ge.contele.contelege._refactor.model;

import android.util.Log;

import ge.contele.contelege._refactor.vo.Category;

import io.realm.Case;
import io.realm.Realm;

import java.util.List;

public class CategoryModel {

    private final static String TAG = "CategoryModel";

    public void save(final List<Category> categories){
        Log.v(TAG, "Saving some categories");
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Clearing first makes the saved list the entire table, so categories absent
                    // from it disappear. executeTransaction cancels both the delete and the copy
                    // if either throws.
                    realm.delete(Category.class);
                    realm.copyToRealmOrUpdate(categories);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public List<Category> load(){
        Realm realm = null;
        List<Category> results;
        try {
            realm = Realm.getDefaultInstance();
            results = realm.copyFromRealm(
                    realm.where(Category.class).findAll()
            );
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        Log.v(TAG, String.format("Some tasks loaded %d", results.size()));
        return results;
    }

    public List<Category> loadByName(String name) {
        Log.v(TAG, "LoadByName");
        Realm realm = null;
        List<Category> results;
        try {
            realm = Realm.getDefaultInstance();
            results = realm.copyFromRealm(
                    realm.where(Category.class)
                            .contains("name", name, Case.INSENSITIVE)
                            .findAll()
            );
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        Log.v(TAG, String.format("Some tasks loaded by name %d", results.size()));
        return results;
    }

}
