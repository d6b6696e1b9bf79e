package com.syterel.com.android.migym.data.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Reached only by reflection through the class name and migrateData; renaming either means this
 * step is skipped.
 */
@SuppressWarnings("unused")
public class SchemaVersion_1 {

    protected static RealmObjectSchema migrateData(RealmSchema schema) {

        RealmObjectSchema schemaInfo = schema.f("RealmHomeTiles");
        if (schemaInfo != null) {

            // Each change is guarded by h on the same field name: removal only when true, addition
            // only when false.
            if (schemaInfo.h("homeScreenBackgroundColor")) {
                schemaInfo.i("homeScreenBackgroundColor");
            }

            if (!schemaInfo.h("homeScreenMainBackgroundImage")) {
                schemaInfo.a("homeScreenMainBackgroundImage", String.class);
            }

            if (!schemaInfo.h("tileSocialShareUrl")) {
                schemaInfo.a("tileSocialShareUrl", String.class);
            }

            if (!schemaInfo.h("homeScreenMainBackgroundColor")) {
                schemaInfo.a("homeScreenMainBackgroundColor", String.class);
            }
        }

        return schemaInfo;
    }
}
