// Stand-in for Realm's DynamicRealmObject: fields by name, over a stored model object or over the values of a migration-created row.
package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicRealmObject {
    final String className;
    /** The stored model object this one reads and writes, or null for a row created by the migration. */
    final Object target;
    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(String className, Object target) {
        this.className = className;
        this.target = target;
    }

    private Field targetField(String fieldName) {
        if (target == null) {
            return null;
        }
        for (Field field : RealmStore.fields(target.getClass())) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        return null;
    }

    private Object get(String fieldName) {
        Field field = targetField(fieldName);
        return field != null ? RealmStore.get(field, target) : values.get(fieldName);
    }

    private void set(String fieldName, Object value) {
        values.put(fieldName, value);
        Field field = targetField(fieldName);
        if (field != null) {
            RealmStore.set(field, target, value);
        }
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        set(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }

    public int getInt(String fieldName) {
        Object value = get(fieldName);
        return value == null ? 0 : ((Number) value).intValue();
    }

    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        Field field = targetField(fieldName);
        if (field == null) {
            RealmList<DynamicRealmObject> list = (RealmList<DynamicRealmObject>) values.get(fieldName);
            if (list == null) {
                list = new RealmList<>();
                values.put(fieldName, list);
            }
            return list;
        }
        RealmList<DynamicRealmObject> list = new RealmList<>();
        Object stored = RealmStore.get(field, target);
        if (stored != null) {
            for (Object element : (List<Object>) stored) {
                list.add(new DynamicRealmObject(element.getClass().getSimpleName(), element));
            }
        }
        return list;
    }

    /** On a stored model object the list becomes a list of that field's model class. */
    public void setList(String fieldName, RealmList<DynamicRealmObject> list) {
        Field field = targetField(fieldName);
        if (field == null) {
            values.put(fieldName, list);
            return;
        }
        RealmList<Object> typed = new RealmList<>();
        for (DynamicRealmObject element : list) {
            typed.add(element.toModel(RealmStore.elementType(field)));
        }
        RealmStore.set(field, target, typed);
    }

    /** The model object this one stands for: its target, or a new object of the class holding its values. */
    Object toModel(Class<?> type) {
        if (target != null) {
            return target;
        }
        Object model = RealmStore.newInstance(type);
        for (Field field : RealmStore.fields(type)) {
            if (values.containsKey(field.getName())) {
                RealmStore.set(field, model, values.get(field.getName()));
            }
        }
        return model;
    }
}
