/*
 * Stand-in for Realm's io.realm.Realm, because Realm's native library cannot load here. One
 * in-memory store per process: objects kept per class, a schema (RealmSchema) and the schema
 * version it was last migrated to.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed access to the store. Every handle from getDefaultInstance() works on the same static
 * state, so handles need no closing. Reads and writes hold LOCK; executeTransaction runs its whole
 * transaction under it.
 */
public class Realm {

    /**
     * The work handed to executeTransaction.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    static final Object LOCK = new Object();
    static final RealmSchema SCHEMA = new RealmSchema();
    static final Map<Class<?>, List<Object>> OBJECTS = new LinkedHashMap<>();
    private static long storedVersion = 0L;

    Realm() {
    }

    /**
     * The store is static and needs no context, so there is nothing to do here.
     */
    public static void init(Context context) {
    }

    /**
     * When the configuration's schema version is above the stored one, its migration runs under
     * LOCK as migrate(dynamicRealm, storedVersion, newVersion) and the new version is recorded; a
     * failing migration is rethrown.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        synchronized (LOCK) {
            long newVersion = configuration.getSchemaVersion();
            // Migrates here, not when Realm first opens the file. It also records even a lower
            // version, which Realm rejects.
            if (newVersion > storedVersion && configuration.getMigration() != null) {
                configuration.getMigration().migrate(new DynamicRealm(), storedVersion, newVersion);
            }
            storedVersion = newVersion;
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * A query over every stored object of exactly this class.
     */
    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Runs the callback with this instance under LOCK.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (LOCK) {
            // An exception leaves the changes made before it in the store; Realm cancels the
            // transaction instead.
            transaction.execute(this);
        }
    }

    /**
     * Deletes every object of the class. As in Realm, the class itself stays in the schema.
     */
    public void delete(Class<?> clazz) {
        synchronized (LOCK) {
            OBJECTS.remove(clazz);
        }
    }

    /**
     * Stores the object under its class.
     */
    public void insert(Object object) {
        // No write transaction is checked for here; Realm throws when insert is called outside
        // one.
        synchronized (LOCK) {
            OBJECTS.computeIfAbsent(object.getClass(), key -> new ArrayList<>()).add(object);
        }
    }

    /**
     * Drops the objects of every class whose simple name is the given Realm class name (used when
     * the schema removes the class).
     */
    static void dropObjects(String className) {
        OBJECTS.keySet().removeIf(clazz -> clazz.getSimpleName().equals(className));
    }
}
