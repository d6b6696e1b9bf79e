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
     * Only the name is kept; type and attributes are not read.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType,
            FieldAttribute... attributes) {
        synchronized (Realm.LOCK) {
            // A duplicate name is ignored here; Realm throws for a field that already exists.
            fieldNames.add(fieldName);
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        synchronized (Realm.LOCK) {
            return fieldNames.contains(fieldName);
        }
    }

    public RealmObjectSchema removeField(String fieldName) {
        synchronized (Realm.LOCK) {
            fieldNames.remove(fieldName);
        }
        return this;
    }
}
