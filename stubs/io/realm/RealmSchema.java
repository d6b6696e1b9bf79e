/*
 * Stand-in for Realm's io.realm.RealmSchema, because Realm's native library cannot load here.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The store's class names, each with its RealmObjectSchema (field names). Reached through
 * DynamicRealm.getSchema.
 */
public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema() {
    }

    /**
     * Null when the class is absent.
     */
    public RealmObjectSchema get(String className) {
        synchronized (Realm.LOCK) {
            return classes.get(className);
        }
    }

    /**
     * A new class without fields.
     */
    public RealmObjectSchema create(String className) {
        synchronized (Realm.LOCK) {
            RealmObjectSchema objectSchema = new RealmObjectSchema();
            // An existing class is replaced by an empty one here; Realm throws when the class
            // already exists.
            classes.put(className, objectSchema);
            return objectSchema;
        }
    }

    public boolean contains(String className) {
        synchronized (Realm.LOCK) {
            return classes.containsKey(className);
        }
    }

    /**
     * Drops the class and the stored objects of the class with that simple name.
     */
    public void remove(String className) {
        synchronized (Realm.LOCK) {
            classes.remove(className);
            Realm.dropObjects(className);
        }
    }
}
