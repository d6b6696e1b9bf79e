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

    private final String className;
    private final Map<String, Class<?>> fieldTypes = new LinkedHashMap<>();
    private final Map<String, Set<d_2>> fieldAttributes = new LinkedHashMap<>();

    x_2(String className) {
        this.className = className;
    }

    /**
     * RealmObjectSchema.addField. At most one field may be the PRIMARY_KEY.
     */
    public x_2 a(String fieldName, Class<?> fieldType, d_2... attributes) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fieldName.contains(".")) {
            throw new IllegalArgumentException("Field name can not contain '.'");
        }
        if (fieldType == null) {
            throw new IllegalArgumentException("Non-null 'fieldType' required.");
        }
        Set<d_2> attributeSet = EnumSet.noneOf(d_2.class);
        if (attributes != null) {
            attributeSet.addAll(Arrays.asList(attributes));
        }
        synchronized (o_2.LOCK) {
            if (fieldTypes.containsKey(fieldName)) {
                throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
            }
            if (attributeSet.contains(d_2.PRIMARY_KEY) && hasPrimaryKey()) {
                throw new IllegalStateException("A primary key is already defined");
            }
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

    private boolean hasPrimaryKey() {
        for (Set<d_2> attributeSet : fieldAttributes.values()) {
            if (attributeSet.contains(d_2.PRIMARY_KEY)) {
                return true;
            }
        }
        return false;
    }

    x_2 copy() {
        x_2 copy = new x_2(className);
        copy.fieldTypes.putAll(fieldTypes);
        fieldAttributes.forEach((name, attributeSet) -> copy.fieldAttributes.put(name, EnumSet.copyOf(attributeSet)));
        return copy;
    }
}
