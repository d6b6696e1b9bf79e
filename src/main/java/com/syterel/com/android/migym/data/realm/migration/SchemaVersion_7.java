/*
 * Drops the hideFullSessions field from RealmEvent when both exist, and returns RealmEvent's
 * schema, or null when that class is missing.
 */
package com.syterel.com.android.migym.data.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

@SuppressWarnings("unused")
public class SchemaVersion_7 {

    protected static RealmObjectSchema migrateData(RealmSchema schema) {

        RealmObjectSchema eventSchemaInfo = schema.get("RealmEvent");

        if (eventSchemaInfo != null) {
            if (eventSchemaInfo.hasField("hideFullSessions")) {
                eventSchemaInfo.removeField("hideFullSessions");
            }
        }

        return eventSchemaInfo;
    }
}
