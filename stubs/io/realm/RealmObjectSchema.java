/*
 * Stand-in for Realm's io.realm.RealmObjectSchema, because Realm's native library cannot load
 * here.
 */
package io.realm;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One class in RealmSchema: its field names.
 */
public class RealmObjectSchema {

    private final Set<String> fieldNames = new LinkedHashSet<>();

    RealmObjectSchema() {
    }

    /**
     * RealmObjectSchema.addField. Only the name is kept; type and attributes are not read.
     */
    public RealmObjectSchema a(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        synchronized (Realm.LOCK) {
            fieldNames.add(fieldName);
        }
        return this;
    }

    /**
     * RealmObjectSchema.hasField.
     */
    public boolean h(String fieldName) {
        synchronized (Realm.LOCK) {
            return fieldNames.contains(fieldName);
        }
    }

    /**
     * RealmObjectSchema.removeField.
     */
    public RealmObjectSchema i(String fieldName) {
        synchronized (Realm.LOCK) {
            fieldNames.remove(fieldName);
        }
        return this;
    }
}
