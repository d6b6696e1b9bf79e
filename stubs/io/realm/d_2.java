/*
 * Stand-in for Realm's io.realm.FieldAttribute (obfuscated name d_2), because Realm's native
 * library cannot load here.
 */
package io.realm;

/**
 * Attributes given to a field in x_2.a (addField). Only the one the code uses is declared.
 */
public enum d_2 {
    PRIMARY_KEY
}
