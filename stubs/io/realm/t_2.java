/*
 * Stand-in for Realm's io.realm.RealmMigration (obfuscated name t_2), because Realm's native
 * library cannot load here.
 */
package io.realm;

/**
 * Called by o_2.setDefaultConfiguration when the configured schema version is above the stored
 * one.
 */
public interface t_2 {

    void migrate(b_2 realm, long oldVersion, long newVersion);
}
