package com.syterel.com.android.migym.data.realm.migration;

import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

@SuppressWarnings("unused")
public class SchemaVersion_3 {

    public static RealmObjectSchema migrateData(RealmSchema realmSchema) {

        RealmObjectSchema membershipDataSchema = realmSchema.f("RealmMembershipData");
        // Builds RealmMembershipData only when f finds nothing, with encryptedAuthToken as
        // PRIMARY_KEY, homeClubId as int, active as boolean and every other field a String.
        if (membershipDataSchema == null) {
            membershipDataSchema = realmSchema.d("RealmMembershipData")
                    .a("encryptedAuthToken", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("membershipNumber", String.class)
                    .a("memberType", String.class)
                    .a("birthday", String.class)
                    .a("gender", String.class)
                    .a("address2", String.class)
                    .a("city", String.class)
                    .a("address1", String.class)
                    .a("driversLicense", String.class)
                    .a("zipCode", String.class)
                    .a("state", String.class)
                    .a("membershipNumberType", String.class)
                    .a("emergencyContact", String.class)
                    .a("dateOfBirth", String.class)
                    .a("memberStatus", String.class)
                    .a("lastName", String.class)
                    .a("firstName", String.class)
                    .a("clientId", String.class)
                    .a("statusCode", String.class)
                    .a("photoUrl", String.class)
                    .a("memberNumber", String.class)
                    .a("homeClubId", int.class)
                    .a("active", boolean.class);
        }

        // SchemaVersion_8 later applies n to this class name whenever c reports it.
        return membershipDataSchema;
    }
}
