// Stand-in for Realm's DynamicRealm as handed to a migration: the store's schema and objects addressed by class name.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    public DynamicRealmObject createObject(String className) {
        if (!store.schema.contains(className)) {
            throw new IllegalArgumentException("Class '" + className + "' does not exist.");
        }
        // No primary key is asked for here, whereas Realm throws when the class has one and the
        // key is not given.
        DynamicRealmObject object = new DynamicRealmObject(className, null);
        synchronized (store) {
            List<DynamicRealmObject> rows = store.dynamicRows.get(className);
            if (rows == null) {
                rows = new ArrayList<>();
                store.dynamicRows.put(className, rows);
            }
            rows.add(object);
        }
        return object;
    }
}
