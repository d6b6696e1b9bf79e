package com.syterel.com.android.migym.data.realm.migration;

import io.realm.x_2;
import io.realm.z_2;

@SuppressWarnings("unused")
public class SchemaVersion_7 {

    protected static x_2 migrateData(z_2 schema) {

        x_2 eventSchemaInfo = schema.f("RealmEvent");

        if (eventSchemaInfo != null) {
            // Same guarded removal as SchemaVersion_5, here for hideFullSessions on RealmEvent.
            if (eventSchemaInfo.h("hideFullSessions")) {
                eventSchemaInfo.i("hideFullSessions");
            }
        }

        return eventSchemaInfo;
    }
}
