package com.syterel.com.android.migym.data.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

@SuppressWarnings("unused")
public class SchemaVersion_5 {

    protected static RealmObjectSchema migrateData(RealmSchema schema) {

        RealmObjectSchema eventSchemaInfo = schema.get("RealmEvent");

        if (eventSchemaInfo != null) {
            // Removal happens only when get found RealmEvent and hasField is true; otherwise
            // nothing changes.
            if (eventSchemaInfo.hasField("siteName")) {
                eventSchemaInfo.removeField("siteName");
            }
        }

        return eventSchemaInfo;
    }
}
