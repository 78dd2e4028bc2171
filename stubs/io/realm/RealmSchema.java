// Stand-in for Realm's RealmSchema as seen by a migration: the store's classes, recording what the migration changes.
package io.realm;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds each class's schema lazily, and only for a model class the store already holds a table
 * for. A class with no table yet is therefore absent, whereas Realm's schema lists every model
 * class of the configuration.
 */
public class RealmSchema {
    private final RealmStore store;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The class, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        synchronized (store) {
            RealmObjectSchema schema = classes.get(className);
            if (schema == null) {
                for (Class<?> type : store.tables.keySet()) {
                    if (type.getSimpleName().equals(className)) {
                        schema = new RealmObjectSchema(store, className);
                        for (Field field : RealmStore.fields(type)) {
                            schema.fields.put(field.getName(), field.getType());
                        }
                        Field key = RealmStore.primaryKey(type);
                        schema.primaryKey = key == null ? null : key.getName();
                        classes.put(className, schema);
                        break;
                    }
                }
            }
            return schema;
        }
    }

    public RealmObjectSchema create(String className) {
        synchronized (store) {
            if (get(className) != null) {
                throw new IllegalArgumentException("Class already exists: " + className);
            }
            RealmObjectSchema schema = new RealmObjectSchema(store, className);
            classes.put(className, schema);
            return schema;
        }
    }

    public boolean contains(String className) {
        return get(className) != null;
    }
}
