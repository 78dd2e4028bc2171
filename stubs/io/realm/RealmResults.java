// Stand-in for Realm's RealmResults: the objects a query found, in the order asked.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the objects one query found. Unlike Realm's auto-updating results, later inserts or field
 * changes never add or drop objects here; only deletions are noticed when the results are read.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    /** Like Realm's live results, objects deleted since the query are no longer in them. */
    private List<E> live() {
        for (int i = objects.size() - 1; i >= 0; i--) {
            if (!RealmStore.isValid(objects.get(i))) {
                objects.remove(i);
            }
        }
        return objects;
    }

    @Override
    public E get(int location) {
        return live().get(location);
    }

    @Override
    public int size() {
        return live().size();
    }

    /** Iterates over a snapshot, as Realm does, so deleting while iterating skips nothing. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(live()).iterator();
    }

    public E first() {
        if (live().isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return objects.get(0);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        List<E> sorted = new ArrayList<>(live());
        RealmQuery.sort(sorted, fieldNames, sortOrders);
        return new RealmResults<>(realm, sorted);
    }

    public void deleteFromRealm(int location) {
        realm.checkIfValid();
        E object = live().get(location);
        if (object instanceof RealmModel && RealmStore.storeOf(object) != null) {
            RealmObject.deleteFromRealm((RealmModel) object);
        }
        objects.remove(object);
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        if (live().isEmpty()) {
            return false;
        }
        for (E object : new ArrayList<>(objects)) {
            if (object instanceof RealmModel && RealmStore.storeOf(object) != null) {
                RealmObject.deleteFromRealm((RealmModel) object);
            }
        }
        objects.clear();
        return true;
    }
}
