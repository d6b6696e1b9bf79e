/*
 * Stand-in for Realm's io.realm.RealmObjectSchema (obfuscated name x_2), because Realm's native
 * library cannot load here.
 */
package io.realm;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One class in z_2: its field names with their types and d_2 attributes.
 */
public class x_2 {

    private final Map<String, Class<?>> fieldTypes = new LinkedHashMap<>();
    private final Map<String, Set<d_2>> fieldAttributes = new LinkedHashMap<>();

    x_2() {
    }

    /**
     * RealmObjectSchema.addField.
     */
    public x_2 a(String fieldName, Class<?> fieldType, d_2... attributes) {
        if (fieldType == null) {
            throw new IllegalArgumentException("Non-null 'fieldType' required.");
        }
        Set<d_2> attributeSet = EnumSet.noneOf(d_2.class);
        if (attributes != null) {
            attributeSet.addAll(Arrays.asList(attributes));
        }
        synchronized (o_2.LOCK) {
            fieldTypes.put(fieldName, fieldType);
            fieldAttributes.put(fieldName, attributeSet);
        }
        return this;
    }

    /**
     * RealmObjectSchema.hasField.
     */
    public boolean h(String fieldName) {
        synchronized (o_2.LOCK) {
            return fieldTypes.containsKey(fieldName);
        }
    }

    /**
     * RealmObjectSchema.removeField.
     */
    public x_2 i(String fieldName) {
        synchronized (o_2.LOCK) {
            if (!fieldTypes.containsKey(fieldName)) {
                throw new IllegalStateException(fieldName + " does not exist.");
            }
            fieldTypes.remove(fieldName);
            fieldAttributes.remove(fieldName);
        }
        return this;
    }
}
