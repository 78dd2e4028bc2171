// Stand-in for Realm's RealmResults: the objects a query found, in the order asked.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public E first() {
        if (objects.isEmpty()) {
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
        List<E> sorted = new ArrayList<>(objects);
        RealmQuery.sort(sorted, fieldNames, sortOrders);
        return new RealmResults<>(realm, sorted);
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        if (objects.isEmpty()) {
            return false;
        }
        for (E object : objects) {
            if (object instanceof RealmModel && RealmStore.storeOf(object) != null) {
                RealmObject.deleteFromRealm((RealmModel) object);
            }
        }
        objects.clear();
        return true;
    }
}
