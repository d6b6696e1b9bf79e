/*
 * Stand-in for Realm's io.realm.RealmSchema, because Realm's native library cannot load here.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The store's class names, each with its RealmObjectSchema (field names). Reached through
 * DynamicRealm.b0 (getSchema).
 */
public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema() {
    }

    /**
     * RealmSchema.get: null when the class is absent.
     */
    public RealmObjectSchema f(String className) {
        synchronized (Realm.LOCK) {
            return classes.get(className);
        }
    }

    /**
     * RealmSchema.create: a new class without fields.
     */
    public RealmObjectSchema d(String className) {
        synchronized (Realm.LOCK) {
            RealmObjectSchema objectSchema = new RealmObjectSchema();
            classes.put(className, objectSchema);
            return objectSchema;
        }
    }

    /**
     * RealmSchema.contains.
     */
    public boolean c(String className) {
        synchronized (Realm.LOCK) {
            return classes.containsKey(className);
        }
    }

    /**
     * RealmSchema.remove: drops the class and the stored objects of the class with that simple
     * name.
     */
    public void n(String className) {
        synchronized (Realm.LOCK) {
            classes.remove(className);
            Realm.dropObjects(className);
        }
    }
}
