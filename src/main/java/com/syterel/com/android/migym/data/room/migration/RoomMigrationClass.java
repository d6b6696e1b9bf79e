package com.syterel.com.android.migym.data.room.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class RoomMigrationClass
{
    // Database version 1 to 2: rebuild the `phone` table with `phone_number` as primary key
    public static final Migration MIGRATION_1_2 = new Migration(1, 2)
    {
        // SQLite's ALTER TABLE cannot change a primary key, so the table is rebuilt, copied,
        // dropped and renamed. A row with a null or duplicate phone_number makes the copy fail on
        // NOT NULL or PRIMARY KEY. The new schema must match the version-2 entity, or Room's
        // validation rejects it.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db)
        {
            // Step 1: Create the new table
            db.execSQL(
                    "CREATE TABLE phone_new ("
                            + "gym_id TEXT, phone_number TEXT NOT NULL, department_name TEXT, extension TEXT, PRIMARY KEY(phone_number))"
            );

            // Step 2: Copy data from the old table to the new one
            db.execSQL(
                    "INSERT INTO phone_new (gym_id, phone_number, department_name, extension) "
                            + "SELECT gym_id, phone_number, department_name, extension FROM phone"
            );

            // Step 3: Drop the old table
            db.execSQL("DROP TABLE phone");

            // Step 4: Rename the new table to `phone`
            db.execSQL("ALTER TABLE phone_new RENAME TO phone");
        }
    };
}
