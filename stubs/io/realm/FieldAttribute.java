/*
 * Stand-in for Realm's io.realm.FieldAttribute, because Realm's native library cannot load here.
 */
package io.realm;

/**
 * Attributes given to a field in RealmObjectSchema.addField. Only the one the code uses is
 * declared.
 */
public enum FieldAttribute {
    PRIMARY_KEY
}
