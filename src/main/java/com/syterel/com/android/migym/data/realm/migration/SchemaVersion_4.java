package com.syterel.com.android.migym.data.realm.migration;

import io.realm.x_2;
import io.realm.z_2;

@SuppressWarnings("unused")
public class SchemaVersion_4 {

    protected static x_2 migrateData(z_2 schema) {

        x_2 schemaInfo = schema.f("RealmHomeTiles");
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
