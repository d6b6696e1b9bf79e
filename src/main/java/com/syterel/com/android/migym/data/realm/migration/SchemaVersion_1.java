/*
 * Reshapes the RealmHomeTiles class by dropping homeScreenBackgroundColor and adding three String
 * fields; the schema is left untouched when that class is absent.
 */
package com.syterel.com.android.migym.data.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

@SuppressWarnings("unused")
public class SchemaVersion_1 {

    /**
     * MiGymRealmMigration reaches this protected method through getDeclaredMethod and discards the
     * returned schema, which is null when RealmHomeTiles is missing.
     */
    protected static RealmObjectSchema migrateData(RealmSchema schema) {

        // Step 8 later removes this class whenever it exists, so these edits last only until then.
        RealmObjectSchema schemaInfo = schema.get("RealmHomeTiles");
        if (schemaInfo != null) {

            // Each change is guarded by hasField on the same field name: removal only when true,
            // addition only when false.
            if (schemaInfo.hasField("homeScreenBackgroundColor")) {
                schemaInfo.removeField("homeScreenBackgroundColor");
            }

            if (!schemaInfo.hasField("homeScreenMainBackgroundImage")) {
                schemaInfo.addField("homeScreenMainBackgroundImage", String.class);
            }

            if (!schemaInfo.hasField("tileSocialShareUrl")) {
                schemaInfo.addField("tileSocialShareUrl", String.class);
            }

            if (!schemaInfo.hasField("homeScreenMainBackgroundColor")) {
                schemaInfo.addField("homeScreenMainBackgroundColor", String.class);
            }
        }

        return schemaInfo;
    }
}
