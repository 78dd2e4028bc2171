// Stand-in for Realm's RealmObjectSchema as seen by a migration: records the fields, indexes and primary key of one class.
package io.realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Records a class's field names, indexes and primary key in maps only. Changing them never touches
 * stored objects, which keep their own Java fields, whereas Realm adds or drops the column on
 * every existing object.
 */
public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmStore store;
    private final String className;
    /** Field name to its type: a Java class, or the schema of the linked class. */
    final Map<String, Object> fields = new LinkedHashMap<>();
    final Set<String> indexes = new HashSet<>();
    String primaryKey;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    private void addNew(String fieldName, Object type) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, type);
    }

    private void checkExists(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalStateException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        addNew(fieldName, fieldType);
        // Only INDEXED and PRIMARY_KEY are acted on, so other attributes such as REQUIRED are
        // ignored, where Realm makes the field required. The field type is not checked either,
        // though Realm rejects unsupported types.
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.INDEXED) {
                addIndex(fieldName);
            } else if (attribute == FieldAttribute.PRIMARY_KEY) {
                addPrimaryKey(fieldName);
            }
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        if (objectSchema == null) {
            throw new IllegalArgumentException("Non-null 'objectSchema' required.");
        }
        addNew(fieldName, objectSchema);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        if (objectSchema == null) {
            throw new IllegalArgumentException("Non-null 'objectSchema' required.");
        }
        addNew(fieldName, objectSchema);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkExists(fieldName);
        fields.remove(fieldName);
        indexes.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public RealmObjectSchema addIndex(String fieldName) {
        checkExists(fieldName);
        indexes.add(fieldName);
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkExists(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined on '" + className + "'");
        }
        primaryKey = fieldName;
        indexes.add(fieldName);
        return this;
    }

    /** Applies the function to every object of this class in the store. */
    public RealmObjectSchema transform(Function function) {
        List<DynamicRealmObject> objects = new ArrayList<>();
        synchronized (store) {
            for (Map.Entry<Class<?>, List<Object>> table : store.tables.entrySet()) {
                if (table.getKey().getSimpleName().equals(className)) {
                    for (Object row : table.getValue()) {
                        objects.add(new DynamicRealmObject(className, row));
                    }
                }
            }
            List<DynamicRealmObject> rows = store.dynamicRows.get(className);
            if (rows != null) {
                objects.addAll(rows);
            }
        }
        for (DynamicRealmObject object : objects) {
            function.apply(object);
        }
        return this;
    }
}
