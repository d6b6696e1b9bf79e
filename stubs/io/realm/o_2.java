/*
 * Stand-in for Realm's io.realm.Realm (obfuscated name o_2), because Realm's native library
 * cannot load here. One in-memory store per process: objects kept per class, a schema (z_2) and
 * the schema version it was last migrated to.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed access to the store. Every handle from o0() works on the same static state, so handles
 * need no closing. Writes (insert, delete, deleteAllFromRealm) must run inside l0,
 * as in Realm, or they throw IllegalStateException.
 */
public class o_2 {

    /**
     * Realm.Transaction: the work handed to l0 (executeTransaction).
     */
    public interface Transaction {
        void execute(o_2 realm);
    }

    static final Object LOCK = new Object();
    static final z_2 SCHEMA = new z_2();
    static final Map<Class<?>, List<Object>> OBJECTS = new LinkedHashMap<>();
    private static long storedVersion = 0L;

    private static boolean initialised;
    private static RealmConfiguration defaultConfiguration;
    private static Thread transactionThread;

    o_2() {
    }

    /**
     * Realm.init. The first call also sets a default configuration at schema version 0 with no
     * migration, which setDefaultConfiguration later replaces.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        synchronized (LOCK) {
            if (!initialised) {
                initialised = true;
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
        }
    }

    static boolean isInitialised() {
        synchronized (LOCK) {
            return initialised;
        }
    }

    /**
     * Realm.setDefaultConfiguration. When the configuration's schema version is above the stored
     * one, its migration runs as migrate(dynamicRealm, storedVersion, newVersion) and the new
     * version is recorded; a failing migration is rethrown. A version below the stored one is
     * refused, like Realm does on opening.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (LOCK) {
            long newVersion = configuration.getSchemaVersion();
            if (newVersion < storedVersion) {
                throw new IllegalArgumentException("Provided schema version " + newVersion
                        + " is less than last set version " + storedVersion + ".");
            }
            if (newVersion > storedVersion && configuration.getMigration() != null) {
                runInTransaction(() -> configuration.getMigration().migrate(new b_2(), storedVersion, newVersion));
            }
            storedVersion = newVersion;
            defaultConfiguration = configuration;
        }
    }

    /**
     * Realm.getDefaultInstance.
     */
    public static o_2 o0() {
        synchronized (LOCK) {
            if (!initialised) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            return new o_2();
        }
    }

    /**
     * Realm.where: a query over every stored object of exactly this class.
     */
    public <E> RealmQuery<E> t0(Class<E> clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException("Non-null class required.");
        }
        return new RealmQuery<>(clazz);
    }

    /**
     * Realm.executeTransaction: runs the callback with this instance.
     */
    public void l0(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        synchronized (LOCK) {
            runInTransaction(() -> transaction.execute(this));
        }
    }

    /**
     * Realm.delete(Class): deletes every object of the class. As in Realm, the class itself stays
     * in the schema.
     */
    public void k0(Class<?> clazz) {
        synchronized (LOCK) {
            checkInTransaction();
            OBJECTS.remove(clazz);
        }
    }

    /**
     * Realm.insert: stores the object under its class.
     */
    public void insert(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        }
        synchronized (LOCK) {
            checkInTransaction();
            OBJECTS.computeIfAbsent(object.getClass(), key -> new ArrayList<>()).add(object);
        }
    }

    static void checkInTransaction() {
        if (transactionThread != Thread.currentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * Drops the objects of every class whose simple name is the given Realm class name (used when
     * the schema removes the class).
     */
    static void dropObjects(String className) {
        OBJECTS.keySet().removeIf(clazz -> clazz.getSimpleName().equals(className));
    }

    /**
     * Runs work as the one write transaction. Callers hold LOCK.
     */
    private static void runInTransaction(Runnable work) {
        if (transactionThread != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        transactionThread = Thread.currentThread();
        try {
            work.run();
        } finally {
            transactionThread = null;
        }
    }
}
