/*
 * Stand-in for Realm's io.realm.DynamicRealm, because Realm's native library cannot load here.
 * It works on the same in-memory store as Realm.
 */
package io.realm;

/**
 * Untyped access to the store's schema; migrations receive one.
 */
public class DynamicRealm {

    DynamicRealm() {
    }

    /**
     * The store's schema, changed in place.
     */
    public RealmSchema getSchema() {
        return Realm.SCHEMA;
    }
}
