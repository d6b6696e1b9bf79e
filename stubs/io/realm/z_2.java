/*
 * Stand-in for Realm's io.realm.RealmSchema (obfuscated name z_2), because Realm's native library
 * cannot load here.
 */
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The store's class names, each with its x_2 (fields and attributes). Reached through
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
        checkClassName(className);
        synchronized (o_2.LOCK) {
            if (classes.containsKey(className)) {
                throw new IllegalArgumentException("Class already exists: " + className);
            }
            x_2 objectSchema = new x_2(className);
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
        checkClassName(className);
        synchronized (o_2.LOCK) {
            if (classes.remove(className) == null) {
                throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
            }
            o_2.dropObjects(className);
        }
    }

    private static void checkClassName(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
    }

    /**
     * Adds a class stored through o_2 for the first time, named by its simple name, with its
     * non-static, non-transient fields.
     */
    void register(Class<?> clazz) {
        String className = clazz.getSimpleName();
        if (classes.containsKey(className)) {
            return;
        }
        x_2 objectSchema = new x_2(className);
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!field.isSynthetic() && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                objectSchema.a(field.getName(), field.getType());
            }
        }
        classes.put(className, objectSchema);
    }

    z_2 copy() {
        z_2 copy = new z_2();
        classes.forEach((name, objectSchema) -> copy.classes.put(name, objectSchema.copy()));
        return copy;
    }

    void restore(z_2 saved) {
        classes.clear();
        classes.putAll(saved.classes);
    }
}
