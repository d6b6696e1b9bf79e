/*
 * Runs RoomMigrationClass.MIGRATION_1_2 directly on a plain SQLite database, with no Room database
 * built, so only the migration's SQL is under test. A version-1 phone table with no key is created
 * through a framework open helper and given one row. The migration then runs, and the test checks
 * that the row survived and that phone_number now refuses a duplicate.
 */
package com.syterel.com.android.migym.data.room.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Plain Application: the migration needs only a Context, not the app's start-up work.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomMigrationClassTest {

    @Test
    public void phoneTableKeepsItsRowsAndGetsPhoneNumberAsPrimaryKey() {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name("migration-test.db")
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                // Version-1 layout: four text columns and no primary key, so
                                // before the migration nothing stops two rows with the same
                                // number.
                                db.execSQL("CREATE TABLE phone (gym_id TEXT, phone_number TEXT, department_name TEXT, extension TEXT)");
                            }

                            // Left empty because the helper stays at version 1; the migration is
                            // applied by hand below.
                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        // One row with every column set, so the checks after the migration can confirm that each
        // column was carried over.
        db.execSQL("INSERT INTO phone VALUES ('7', '555-0100', 'Front desk', '42')");

        // migrate receives the open database directly, so no version check or Room bookkeeping is
        // involved.
        RoomMigrationClass.MIGRATION_1_2.migrate(db);

        // The row is looked up by phone_number, the column that becomes the key.
        Cursor cursor = db.query("SELECT gym_id, department_name, extension FROM phone WHERE phone_number = '555-0100'");
        assertTrue(cursor.moveToFirst());
        assertEquals("7", cursor.getString(0));
        assertEquals("Front desk", cursor.getString(1));
        assertEquals("42", cursor.getString(2));
        cursor.close();
        try {
            // Same phone_number as the copied row; if the insert were accepted, the AssertionError
            // would fail the test.
            db.execSQL("INSERT INTO phone VALUES ('8', '555-0100', 'Bar', NULL)");
            throw new AssertionError("a second row with the same phone number was accepted");
        } catch (SQLiteConstraintException expected) {
            // phone_number is now the primary key
        }
        // Closes the helper opened above; the database file keeps its fixed name.
        helper.close();
    }
}
