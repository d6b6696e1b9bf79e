package com.syterel.com.android.migym.data.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

@SuppressWarnings("unused")
public class SchemaVersion_4 {

    protected static RealmObjectSchema migrateData(RealmSchema schema) {

        RealmObjectSchema schemaInfo = schema.get("RealmHomeTiles");
        if (schemaInfo != null) {
            // Added only when hasField reports the field absent. The whole step does nothing when
            // get gives null.
            if (!schemaInfo.hasField("homeScreenColumnsCount")) {
                schemaInfo.addField("homeScreenColumnsCount", int.class);
            }

        }

        return schemaInfo;
    }
}
