// Stand-in for Realm (io.realm.Realm): an in-memory object store per configuration, shared by every instance of the process.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    /** Like Realm, one open instance per configuration and thread, counted by getInstance and close. */
    private static final ThreadLocal<Map<String, Realm>> OPEN = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    final RealmStore store;
    private final RealmConfiguration configuration;
    private int references;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new application (as each Robolectric test has) gets its own files folder, so its own default store.
        if (application != applicationContext) {
            applicationContext = application;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized Context applicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.getPath());
        if (realm == null) {
            RealmStore store = RealmStore.open(configuration.getPath());
            migrateIfNeeded(store, configuration);
            realm = new Realm(configuration, store);
            open.put(configuration.getPath(), realm);
        }
        realm.references++;
        return realm;
    }

    /** Runs the configuration's migration when the store was opened before with a lower schema version. */
    private static void migrateIfNeeded(RealmStore store, RealmConfiguration configuration) {
        synchronized (store) {
            long version = configuration.getSchemaVersion();
            // Only the version number decides here, whereas Realm also demands a migration when
            // the model classes change under an unchanged version.
            if (store.schemaVersion < 0 || store.schemaVersion == version) {
                store.schemaVersion = version;
                return;
            }
            if (store.schemaVersion > version) {
                throw new IllegalArgumentException("Provided schema version " + version
                        + " is less than last set version " + store.schemaVersion + ".");
            }
            if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                store.clear();
            } else if (configuration.getMigration() == null) {
                // Realm throws RealmMigrationNeededException at this point, not
                // IllegalStateException.
                throw new IllegalStateException("Migration is required due to the schema version change from "
                        + store.schemaVersion + " to " + version + ", but no migration was set.");
            } else {
                configuration.getMigration().migrate(new DynamicRealm(store), store.schemaVersion, version);
            }
            store.schemaVersion = version;
        }
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.writeLock.lock();
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        store.commit();
        inTransaction = false;
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.rollback();
        inTransaction = false;
        store.writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        return store.copyToStore(object, false, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return store.copyToStore(object, true, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            stored.add(store.copyToStore(object, true, done));
        }
        return stored;
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        checkIfValid();
        checkManaged(object);
        return RealmStore.detach(object, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkManaged(object);
            copies.add(RealmStore.detach(object, done));
        }
        return copies;
    }

    private void checkManaged(Object object) {
        if (object == null || RealmStore.storeOf(object) != store) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.deleteAll(clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        store.clear();
    }

    /** Writes the stored objects, class by class, as JSON to a file that must not exist yet. */
    public void writeCopyTo(File destination) {
        checkIfValid();
        if (destination == null) {
            throw new IllegalArgumentException("Non-null 'destination' required.");
        }
        if (destination.exists()) {
            throw new IllegalArgumentException("The destination file must not exist: " + destination);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(destination), "UTF-8")) {
            // The copy is Gson JSON of the stored objects, not a Realm file, so Realm cannot open
            // it as a store.
            new Gson().toJson(store.dump(), writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + destination, e);
        }
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        // There is no thread check here, unlike Realm, which throws IllegalStateException when an
        // instance is closed on a thread other than the one that opened it.
        references--;
        if (references <= 0) {
            if (inTransaction) {
                cancelTransaction();
            }
            closed = true;
            OPEN.get().remove(configuration.getPath());
        }
    }
}
