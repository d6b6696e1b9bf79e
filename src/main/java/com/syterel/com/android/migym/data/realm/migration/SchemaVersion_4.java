package com.syterel.com.android.migym.data.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

@SuppressWarnings("unused")
public class SchemaVersion_4 {

    protected static RealmObjectSchema migrateData(RealmSchema schema) {

        RealmObjectSchema schemaInfo = schema.f("RealmHomeTiles");
        if (schemaInfo != null) {
            // Added only when h reports the field absent. The whole step does nothing when f gives
            // null.
            if (!schemaInfo.h("homeScreenColumnsCount")) {
                schemaInfo.a("homeScreenColumnsCount", int.class);
            }

        }

        return schemaInfo;
    }
}
