/*
 * Stand-in for Realm's io.realm.DynamicRealm (obfuscated name b_2), because Realm's native library
 * cannot load here. It works on the same in-memory store as o_2.
 */
package io.realm;

/**
 * Untyped access to the store's schema; migrations receive one.
 */
public class b_2 {

    b_2() {
    }

    /**
     * DynamicRealm.getSchema: the store's schema, changed in place.
     */
    public z_2 b0() {
        return o_2.SCHEMA;
    }
}
