package com.syterel.com.android.migym.data.realm.migration;

import io.realm.RealmSchema;

@SuppressWarnings("unused")
public class SchemaVersion_2 {

    /**
     * Kept empty so the loop finds a class for version 2 instead of recording
     * ClassNotFoundException.
     */
    public static void migrateData(RealmSchema schema) {
        // No schema changes in this version
    }
}
