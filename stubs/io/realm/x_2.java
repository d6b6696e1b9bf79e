/*
 * Stand-in for Realm's io.realm.RealmObjectSchema (obfuscated name x_2), because Realm's native
 * library cannot load here.
 */
package io.realm;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One class in z_2: its field names.
 */
public class x_2 {

    private final Set<String> fieldNames = new LinkedHashSet<>();

    x_2() {
    }

    /**
     * RealmObjectSchema.addField. Only the name is kept; type and attributes are not read.
     */
    public x_2 a(String fieldName, Class<?> fieldType, d_2... attributes) {
        synchronized (o_2.LOCK) {
            fieldNames.add(fieldName);
        }
        return this;
    }

    /**
     * RealmObjectSchema.hasField.
     */
    public boolean h(String fieldName) {
        synchronized (o_2.LOCK) {
            return fieldNames.contains(fieldName);
        }
    }

    /**
     * RealmObjectSchema.removeField.
     */
    public x_2 i(String fieldName) {
        synchronized (o_2.LOCK) {
            fieldNames.remove(fieldName);
        }
        return this;
    }
}
