/*
 * Upgrades the stored Realm schema one version at a time. For each version it finds, through
 * reflection, a class named SchemaVersion_ plus the version number and calls its migrateData with
 * the shared RealmSchema. The steps run in ascending order, so a later step sees the changes made
 * by earlier ones. A step that fails is reported to FirebaseController and skipped, and the
 * remaining steps still run.
 */
package com.syterel.com.android.migym.data.realm.migration;

import com.syterel.com.android.migym.util.firebase.FirebaseController;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MiGymRealmMigration implements RealmMigration {

    private static final String MIGRATION_CLASS_NAME = "com.syterel.com.android.migym.data.realm.migration.SchemaVersion_";
    private static final String MIGRATION_METHOD_NAME = "migrateData";
    /**
     * This constant, not newVersion, sets the loop's upper bound. From oldVersion 5 the steps 6, 7
     * and 8 run; from 8 or above none do.
     */
    public static final long CURRENT_SCHEMA_VERSION = 8L;

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();
        // Runs SchemaVersion_N.migrateData for every version after the old one, looked up by reflection
        for (int i = (int) oldVersion + 1; i <= CURRENT_SCHEMA_VERSION; i++) {
            try {
                Class<?> schemaVersionClass = Class.forName(MIGRATION_CLASS_NAME + i);
                Object versionObject = schemaVersionClass.newInstance();
                invokeMigrationMethod(versionObject, MIGRATION_METHOD_NAME, schema);
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | InstantiationException e) {
                // An exception thrown inside a migrateData arrives wrapped as
                // InvocationTargetException, so it is caught here as well.
                FirebaseController.recordException(e);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MiGymRealmMigration;
    }

    @Override
    public int hashCode() {
        return MiGymRealmMigration.class.hashCode();
    }
    
    public static void invokeMigrationMethod(Object object, String methodName, RealmSchema schema)
            throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        // Finds only methods declared on the class itself that take exactly one RealmSchema. The
        // value invoke returns is discarded.
        Method method = object.getClass().getDeclaredMethod(methodName, RealmSchema.class);
        method.invoke(object, schema);
    }
}
