/*
 * Stand-in for Realm's io.realm.DynamicRealm (obfuscated name b_2), because Realm's native library
 * cannot load here. It works on the same in-memory store as o_2.
 */
package io.realm;

/**
 * Untyped access to the store's schema. Migrations receive one; a test can open one with
 * getInstance to lay out an older schema before setDefaultConfiguration migrates it.
 */
public class b_2 {

    b_2() {
    }

    /**
     * DynamicRealm.getInstance. Opening does not migrate or change the stored schema version.
     */
    public static b_2 getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new b_2();
    }

    /**
     * DynamicRealm.getSchema: the store's schema, changed in place.
     */
    public z_2 b0() {
        return o_2.SCHEMA;
    }
}
