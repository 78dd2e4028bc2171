// Stand-in for Realm's RealmObject base class; it holds no fields, the store tracks which objects it manages.
package io.realm;

/**
 * Deletion asks RealmStore for the store that owns the object and needs that store's write lock
 * held by this thread.
 */
public abstract class RealmObject implements RealmModel {

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.storeOf(object);
        if (store == null) {
            if (!RealmStore.isValid(object)) {
                throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
            }
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.delete(object);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && RealmStore.isValid(object);
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }
}
