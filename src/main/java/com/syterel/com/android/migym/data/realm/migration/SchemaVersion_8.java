package com.syterel.com.android.migym.data.realm.migration;

import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

@SuppressWarnings("unused")
public class SchemaVersion_8 {

    /**
     * Applies n to thirteen class names, each only after c confirms it, so absent names are
     * skipped. RealmFreeTrialPass is only looked up and returned, never changed.
     */
    protected static RealmObjectSchema migrateData(RealmSchema schema) {

        // Earlier steps on RealmHomeTiles, RealmEvent and RealmMembershipData still run first,
        // because the loop goes in ascending version order.
        if (schema.c("RealmArticles")) {
            schema.n("RealmArticles");
        }
        if (schema.c("RealmBookIt")) {
            schema.n("RealmBookIt");
        }
        if (schema.c("RealmChainFeatures")) {
            schema.n("RealmChainFeatures");
        }
        if (schema.c("RealmEvent")) {
            schema.n("RealmEvent");
        }
        if (schema.c("RealmGym")) {
            schema.n("RealmGym");
        }
        if (schema.c("RealmHomeScreenImages")) {
            schema.n("RealmHomeScreenImages");
        }
        if (schema.c("RealmHomeTiles")) {
            schema.n("RealmHomeTiles");
        }
        if (schema.c("RealmMembershipData")) {
            schema.n("RealmMembershipData");
        }
        if (schema.c("RealmNewsAndInfoCategories")) {
            schema.n("RealmNewsAndInfoCategories");
        }
        if (schema.c("RealmNewsAndInfoPages")) {
            schema.n("RealmNewsAndInfoPages");
        }
        if (schema.c("RealmNotifications")) {
            schema.n("RealmNotifications");
        }
        if (schema.c("RealmPhone")) {
            schema.n("RealmPhone");
        }
        if (schema.c("RealmPromotions")) {
            schema.n("RealmPromotions");
        }

        return schema.f("RealmFreeTrialPass");
    }
}
