/*
 * Configures the process-wide default Realm, so later default instances open the store at the
 * current schema version with the migration attached.
 */
package com.syterel.com.android.migym.data.realm.util;

import android.content.Context;

import com.syterel.com.android.migym.data.realm.migration.MiGymRealmMigration;

import io.realm.RealmConfiguration;
import io.realm.Realm;

/**
 * Sets up the legacy Realm store, which is kept only until its data has moved to Room.
 */
public class RealmUtil {

    /**
     * Private so the class is used only through its static method.
     */
    private RealmUtil() {
    }

    /**
     * Initialises Realm and makes the default configuration the current schema version, so a store
     * of an older version is first brought up to date by MiGymRealmMigration.
     */
    public static void initialiseRealmDB(Context context) {
        // Realm requires init before any configuration is built or any realm is opened, so this
        // must stay first.
        Realm.init(context);
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .schemaVersion(MiGymRealmMigration.CURRENT_SCHEMA_VERSION)
                .migration(new MiGymRealmMigration())
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
    }
}
