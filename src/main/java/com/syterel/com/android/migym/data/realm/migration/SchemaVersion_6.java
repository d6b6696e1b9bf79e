package com.syterel.com.android.migym.data.realm.migration;

import io.realm.x_2;
import io.realm.z_2;

@SuppressWarnings("unused")
public class SchemaVersion_6 {

    protected static x_2 migrateData(z_2 schema) {

        x_2 eventSchemaInfo = schema.f("RealmEvent");

        if (eventSchemaInfo != null) {
            // Adds zoomJoinUrl as a String only when RealmEvent exists and h is false.
            if (!eventSchemaInfo.h("zoomJoinUrl")) {
                eventSchemaInfo.a("zoomJoinUrl", String.class);
            }
        }

        return eventSchemaInfo;
    }
}
