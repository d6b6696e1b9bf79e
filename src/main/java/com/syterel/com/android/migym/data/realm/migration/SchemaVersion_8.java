/*
 * Last step of the chain, because MiGymRealmMigration stops at CURRENT_SCHEMA_VERSION 8, so every
 * upgrade from version 7 or lower runs it. It deletes the classes that earlier steps edited or
 * created, among them RealmHomeTiles, RealmEvent and RealmMembershipData. RealmFreeTrialPass and
 * RealmMembershipCard, which the DAOs read, are not in its list.
 */
package com.syterel.com.android.migym.data.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

@SuppressWarnings("unused")
public class SchemaVersion_8 {

    /**
     * Removes thirteen classes, each only after contains confirms it, so absent names are
     * skipped. RealmFreeTrialPass is only looked up and returned, never changed.
     */
    protected static RealmObjectSchema migrateData(RealmSchema schema) {

        // Each contains check guards only its own remove, so the removals are independent, and a
        // schema lacking some or all of these classes loses only those that are present.
        if (schema.contains("RealmArticles")) {
            schema.remove("RealmArticles");
        }
        if (schema.contains("RealmBookIt")) {
            schema.remove("RealmBookIt");
        }
        if (schema.contains("RealmChainFeatures")) {
            schema.remove("RealmChainFeatures");
        }
        if (schema.contains("RealmEvent")) {
            schema.remove("RealmEvent");
        }
        if (schema.contains("RealmGym")) {
            schema.remove("RealmGym");
        }
        if (schema.contains("RealmHomeScreenImages")) {
            schema.remove("RealmHomeScreenImages");
        }
        if (schema.contains("RealmHomeTiles")) {
            schema.remove("RealmHomeTiles");
        }
        if (schema.contains("RealmMembershipData")) {
            schema.remove("RealmMembershipData");
        }
        if (schema.contains("RealmNewsAndInfoCategories")) {
            schema.remove("RealmNewsAndInfoCategories");
        }
        if (schema.contains("RealmNewsAndInfoPages")) {
            schema.remove("RealmNewsAndInfoPages");
        }
        if (schema.contains("RealmNotifications")) {
            schema.remove("RealmNotifications");
        }
        if (schema.contains("RealmPhone")) {
            schema.remove("RealmPhone");
        }
        if (schema.contains("RealmPromotions")) {
            schema.remove("RealmPromotions");
        }

        return schema.get("RealmFreeTrialPass");
    }
}
