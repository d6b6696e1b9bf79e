/*
 * Stand-in for Realm's io.realm.RealmSchema (obfuscated name z_2), because Realm's native library
 * cannot load here.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The store's class names, each with its x_2 (field names). Reached through
 * b_2.b0 (getSchema).
 */
public class z_2 {

    private final Map<String, x_2> classes = new LinkedHashMap<>();

    z_2() {
    }

    /**
     * RealmSchema.get: null when the class is absent.
     */
    public x_2 f(String className) {
        synchronized (o_2.LOCK) {
            return classes.get(className);
        }
    }

    /**
     * RealmSchema.create: a new class without fields.
     */
    public x_2 d(String className) {
        synchronized (o_2.LOCK) {
            x_2 objectSchema = new x_2();
            classes.put(className, objectSchema);
            return objectSchema;
        }
    }

    /**
     * RealmSchema.contains.
     */
    public boolean c(String className) {
        synchronized (o_2.LOCK) {
            return classes.containsKey(className);
        }
    }

    /**
     * RealmSchema.remove: drops the class and the stored objects of the class with that simple
     * name.
     */
    public void n(String className) {
        synchronized (o_2.LOCK) {
            classes.remove(className);
            o_2.dropObjects(className);
        }
    }
}
