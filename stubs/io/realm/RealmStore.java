// Stand-in for Realm's storage engine: one in-memory store per configuration path, shared by every Realm instance of the process.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds every stored model object as a plain Java instance in per-class lists, kept in process
 * memory only, unlike a Realm file on disk. copyToStore puts copies in, detach takes copies out,
 * and deletion marks objects invalid through process-wide identity maps.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** The store each managed object lives in. */
    private static final Map<Object, RealmStore> MANAGED = new IdentityHashMap<>();
    /** Objects removed from a store: no longer valid. */
    private static final Map<Object, Boolean> DELETED = new IdentityHashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    /** Write transactions of every Realm instance on this store run one at a time. */
    final ReentrantLock writeLock = new ReentrantLock();
    final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    final Map<String, List<DynamicRealmObject>> dynamicRows = new LinkedHashMap<>();
    final RealmSchema schema = new RealmSchema(this);
    long schemaVersion = -1;
    private Map<Class<?>, List<Object>> snapshot;

    static synchronized RealmStore open(String path) {
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore();
            STORES.put(path, store);
        }
        return store;
    }

    static synchronized RealmStore storeOf(Object object) {
        return MANAGED.get(object);
    }

    static synchronized boolean isValid(Object object) {
        return !DELETED.containsKey(object);
    }

    /** The persisted fields of a model class: not static, transient or @Ignore. */
    static synchronized List<Field> fields(Class<?> type) {
        List<Field> fields = FIELDS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(type, fields);
        }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + type.getSimpleName());
    }

    /** Checks that every name of the path is a persisted field, as Realm does when a query is built. */
    static void checkPath(Class<?> type, String path) {
        for (String name : path.split("\\.")) {
            Field field = field(type, name);
            type = Collection.class.isAssignableFrom(field.getType()) ? elementType(field) : field.getType();
        }
    }

    /** The element class of a list field. */
    static Class<?> elementType(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (element instanceof Class) {
                return (Class<?>) element;
            }
        }
        return Object.class;
    }

    static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newInstance(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    synchronized List<Object> table(Class<?> type) {
        List<Object> table = tables.get(type);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(type, table);
        }
        return table;
    }

    synchronized List<Object> rows(Class<?> type) {
        return new ArrayList<>(table(type));
    }

    /**
     * Stores a copy of the object and of the objects it links to. With update, an object whose primary
     * key is already stored overwrites that stored object; without it, a stored key is an error.
     */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyToStore(E object, boolean update, Map<Object, Object> done) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (RealmStore.class) {
            if (MANAGED.get(object) == this) {
                return object;
            }
        }
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        Class<E> type = (Class<E>) object.getClass();
        E target = null;
        Field key = primaryKey(type);
        if (key != null) {
            Object value = get(key, object);
            for (Object row : table(type)) {
                if (RealmQuery.same(get(key, row), value, Case.SENSITIVE)) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + value
                                + " (" + type.getSimpleName() + ")");
                    }
                    target = (E) row;
                    break;
                }
            }
        }
        if (target == null) {
            target = newInstance(type);
            table(type).add(target);
            synchronized (RealmStore.class) {
                MANAGED.put(target, this);
            }
        }
        done.put(object, target);
        for (Field field : fields(type)) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = copyToStore(value, update, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<Object>) value) {
                    list.add(element instanceof RealmModel ? copyToStore(element, update, done) : element);
                }
                value = list;
            }
            set(field, target, value);
        }
        return target;
    }

    /** A detached copy of a stored object and of the objects it links to. */
    @SuppressWarnings("unchecked")
    static <E> E detach(E object, Map<Object, Object> done) {
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        Class<E> type = (Class<E>) object.getClass();
        E copy = newInstance(type);
        done.put(object, copy);
        for (Field field : fields(type)) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = detach(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<Object>) value) {
                    list.add(element instanceof RealmModel ? detach(element, done) : element);
                }
                value = list;
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            set(field, copy, value);
        }
        return copy;
    }

    synchronized void delete(Object object) {
        delete(Collections.singletonList(object));
    }

    synchronized void delete(List<Object> objects) {
        Map<Object, Boolean> gone = new IdentityHashMap<>();
        for (Object object : objects) {
            gone.put(object, Boolean.TRUE);
        }
        for (List<Object> table : tables.values()) {
            for (int i = table.size() - 1; i >= 0; i--) {
                if (gone.containsKey(table.get(i))) {
                    table.remove(i);
                }
            }
        }
        synchronized (RealmStore.class) {
            for (Object object : objects) {
                MANAGED.remove(object);
                DELETED.put(object, Boolean.TRUE);
            }
        }
        unlink(gone);
    }

    /** As in Realm, links to a deleted object become null and lists drop it. */
    private void unlink(Map<Object, Boolean> gone) {
        for (List<Object> table : tables.values()) {
            for (Object row : table) {
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (value instanceof RealmModel && gone.containsKey(value)) {
                        set(field, row, null);
                    } else if (value instanceof RealmList) {
                        List<?> list = (List<?>) value;
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (gone.containsKey(list.get(i))) {
                                list.remove(i);
                            }
                        }
                    }
                }
            }
        }
    }

    synchronized void deleteAll(Class<?> type) {
        delete(rows(type));
    }

    synchronized void clear() {
        List<Object> all = new ArrayList<>();
        for (List<Object> table : tables.values()) {
            all.addAll(table);
        }
        delete(all);
        dynamicRows.clear();
    }

    /** Remembers which objects are stored, so that a cancelled transaction can put them back. */
    synchronized void begin() {
        snapshot = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            snapshot.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    synchronized void commit() {
        snapshot = null;
    }

    /** Undoes the inserts and deletes of the transaction (changed field values stay as they are). */
    synchronized void rollback() {
        if (snapshot == null) {
            return;
        }
        for (List<Object> table : tables.values()) {
            for (Object row : table) {
                synchronized (RealmStore.class) {
                    MANAGED.remove(row);
                    DELETED.put(row, Boolean.TRUE);
                }
            }
        }
        // Objects deleted during the transaction come back as the same instances. However, links
        // nulled and list entries dropped by unlink stay that way, whereas Realm's rollback
        // restores them too.
        tables.clear();
        tables.putAll(snapshot);
        for (List<Object> table : tables.values()) {
            for (Object row : table) {
                synchronized (RealmStore.class) {
                    DELETED.remove(row);
                    MANAGED.put(row, this);
                }
            }
        }
        snapshot = null;
    }

    /** Every stored object, class by class, as field values; a link to an object with a primary key is that key. */
    synchronized Map<String, List<Object>> dump() {
        Map<String, List<Object>> dump = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            List<Object> rows = new ArrayList<>();
            for (Object row : table.getValue()) {
                rows.add(dumpObject(row, new IdentityHashMap<Object, Object>()));
            }
            dump.put(table.getKey().getSimpleName(), rows);
        }
        return dump;
    }

    private static Object dumpValue(Object value, Map<Object, Object> seen) {
        if (value instanceof RealmModel) {
            Field key = primaryKey(value.getClass());
            return key != null ? get(key, value) : dumpObject(value, seen);
        }
        if (value instanceof RealmList) {
            List<Object> list = new ArrayList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(dumpValue(element, seen));
            }
            return list;
        }
        return value;
    }

    private static Map<String, Object> dumpObject(Object object, Map<Object, Object> seen) {
        Map<String, Object> values = new LinkedHashMap<>();
        if (seen.put(object, object) == null) {
            for (Field field : fields(object.getClass())) {
                values.put(field.getName(), dumpValue(get(field, object), seen));
            }
        }
        return values;
    }

    /** Every value the path ("field" or "link.field", through lists too) reaches from the object. */
    static List<Object> values(Object object, String path) {
        List<Object> current = new ArrayList<>();
        current.add(object);
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object item : current) {
                if (item == null) {
                    next.add(null);
                    continue;
                }
                Object value = get(field(item.getClass(), names[i]), item);
                if (value instanceof Collection && i < names.length - 1) {
                    next.addAll((Collection<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }
}
