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
 * Typed access to the store. Every handle from o0() works on the same static state, so handles
 * need no closing. Reads and writes hold LOCK; l0 runs its whole transaction under it.
 */
public class Realm {

    /**
     * Realm.Transaction: the work handed to l0 (executeTransaction).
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
     * Realm.init. The store is static and needs no context, so there is nothing to do here.
     */
    public static void init(Context context) {
    }

    /**
     * Realm.setDefaultConfiguration. When the configuration's schema version is above the stored
     * one, its migration runs under LOCK as migrate(dynamicRealm, storedVersion, newVersion) and
     * the new version is recorded; a failing migration is rethrown.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        synchronized (LOCK) {
            long newVersion = configuration.getSchemaVersion();
            if (newVersion > storedVersion && configuration.getMigration() != null) {
                configuration.getMigration().migrate(new DynamicRealm(), storedVersion, newVersion);
            }
            storedVersion = newVersion;
        }
    }

    /**
     * Realm.getDefaultInstance.
     */
    public static Realm o0() {
        return new Realm();
    }

    /**
     * Realm.where: a query over every stored object of exactly this class.
     */
    public <E> RealmQuery<E> t0(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Realm.executeTransaction: runs the callback with this instance under LOCK.
     */
    public void l0(Transaction transaction) {
        synchronized (LOCK) {
            transaction.execute(this);
        }
    }

    /**
     * Realm.delete(Class): deletes every object of the class. As in Realm, the class itself stays
     * in the schema.
     */
    public void k0(Class<?> clazz) {
        synchronized (LOCK) {
            OBJECTS.remove(clazz);
        }
    }

    /**
     * Realm.insert: stores the object under its class.
     */
    public void insert(Object object) {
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
