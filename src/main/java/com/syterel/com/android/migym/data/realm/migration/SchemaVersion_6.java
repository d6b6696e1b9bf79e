package com.syterel.com.android.migym.data.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

@SuppressWarnings("unused")
public class SchemaVersion_6 {

    protected static RealmObjectSchema migrateData(RealmSchema schema) {

        RealmObjectSchema eventSchemaInfo = schema.get("RealmEvent");

        if (eventSchemaInfo != null) {
            // Adds zoomJoinUrl as a String only when RealmEvent exists and hasField is false.
            if (!eventSchemaInfo.hasField("zoomJoinUrl")) {
                eventSchemaInfo.addField("zoomJoinUrl", String.class);
            }
        }

        return eventSchemaInfo;
    }
}
