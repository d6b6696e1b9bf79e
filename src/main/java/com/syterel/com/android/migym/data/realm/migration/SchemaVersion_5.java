package com.syterel.com.android.migym.data.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

@SuppressWarnings("unused")
public class SchemaVersion_5 {

    protected static RealmObjectSchema migrateData(RealmSchema schema) {

        RealmObjectSchema eventSchemaInfo = schema.f("RealmEvent");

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
