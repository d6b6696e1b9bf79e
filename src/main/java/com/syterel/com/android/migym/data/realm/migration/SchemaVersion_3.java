/*
 * Creates the RealmMembershipData class for schema version 3 when the schema lacks it, and returns
 * that class's schema, whether newly built or already present.
 */
package com.syterel.com.android.migym.data.realm.migration;

import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

@SuppressWarnings("unused")
public class SchemaVersion_3 {

    public static RealmObjectSchema migrateData(RealmSchema realmSchema) {

        // get yields null for a missing class, which selects the create branch. A class that
        // already exists is returned as it stands, even if its fields differ from the list below.
        RealmObjectSchema membershipDataSchema = realmSchema.get("RealmMembershipData");
        // Builds RealmMembershipData only when get finds nothing, with encryptedAuthToken as
        // PRIMARY_KEY, homeClubId as int, active as boolean and every other field a String.
        if (membershipDataSchema == null) {
            // In Realm the int and boolean fields are required, while the String fields accept
            // null, and the primary key makes encryptedAuthToken unique. An upgrade from old
            // version 1 runs this step at 3, and step 8 then deletes the class again.
            membershipDataSchema = realmSchema.create("RealmMembershipData")
                    .addField("encryptedAuthToken", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("membershipNumber", String.class)
                    .addField("memberType", String.class)
                    .addField("birthday", String.class)
                    .addField("gender", String.class)
                    .addField("address2", String.class)
                    .addField("city", String.class)
                    .addField("address1", String.class)
                    .addField("driversLicense", String.class)
                    .addField("zipCode", String.class)
                    .addField("state", String.class)
                    .addField("membershipNumberType", String.class)
                    .addField("emergencyContact", String.class)
                    .addField("dateOfBirth", String.class)
                    .addField("memberStatus", String.class)
                    .addField("lastName", String.class)
                    .addField("firstName", String.class)
                    .addField("clientId", String.class)
                    .addField("statusCode", String.class)
                    .addField("photoUrl", String.class)
                    .addField("memberNumber", String.class)
                    .addField("homeClubId", int.class)
                    .addField("active", boolean.class);
        }

        // SchemaVersion_8 later removes this class whenever contains reports it.
        return membershipDataSchema;
    }
}
