package com.syterel.com.android.migym.data.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

@SuppressWarnings("unused")
public class SchemaVersion_6 {

    protected static RealmObjectSchema migrateData(RealmSchema schema) {

        RealmObjectSchema eventSchemaInfo = schema.f("RealmEvent");

        if (eventSchemaInfo != null) {
            // Adds zoomJoinUrl as a String only when RealmEvent exists and h is false.
            if (!eventSchemaInfo.h("zoomJoinUrl")) {
                eventSchemaInfo.a("zoomJoinUrl", String.class);
            }
        }

        return eventSchemaInfo;
    }
}
