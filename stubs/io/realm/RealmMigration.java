/*
 * Stand-in for Realm's io.realm.RealmMigration, because Realm's native library cannot load here.
 */
package io.realm;

/**
 * Called by Realm.setDefaultConfiguration when the configured schema version is above the stored
 * one.
 */
public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
