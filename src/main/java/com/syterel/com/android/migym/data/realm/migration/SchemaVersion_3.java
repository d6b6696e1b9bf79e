package com.syterel.com.android.migym.data.realm.migration;

import io.realm.d_2;
import io.realm.x_2;
import io.realm.z_2;

@SuppressWarnings("unused")
public class SchemaVersion_3 {

    public static x_2 migrateData(z_2 realmSchema) {

        x_2 membershipDataSchema = realmSchema.f("RealmMembershipData");
        // Builds RealmMembershipData only when f finds nothing, with encryptedAuthToken as
        // PRIMARY_KEY, homeClubId as int, active as boolean and every other field a String.
        if (membershipDataSchema == null) {
            membershipDataSchema = realmSchema.d("RealmMembershipData")
                    .a("encryptedAuthToken", String.class, d_2.PRIMARY_KEY)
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
