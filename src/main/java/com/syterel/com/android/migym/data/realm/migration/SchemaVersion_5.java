package com.syterel.com.android.migym.data.realm.migration;

import io.realm.x_2;
import io.realm.z_2;

@SuppressWarnings("unused")
public class SchemaVersion_5 {

    protected static x_2 migrateData(z_2 schema) {

        x_2 eventSchemaInfo = schema.f("RealmEvent");

        if (eventSchemaInfo != null) {
            // Removal happens only when f found RealmEvent and h is true; otherwise nothing
            // changes.
            if (eventSchemaInfo.h("siteName")) {
                eventSchemaInfo.i("siteName");
            }
        }

        return eventSchemaInfo;
    }
}
