/*
 * Reads and writes three one-time boolean flags: whether the old SQLite database, the membership
 * card data and the free trial pass data have been handled. Each flag has a getter and a setter
 * that share one preference file name and one key, and the file name passes through the
 * environment lookup before use. The getters only read and the setters only write, so callers
 * check a flag, do the work, then set it.
 */
package com.syterel.com.android.migym.data.room.migration;

import android.content.Context;
import android.content.SharedPreferences;

import com.syterel.com.android.migym.data.preference.Preferences;

/**
 * One-time migration flags. Each lives in its own preference file, whose name is resolved by
 * Preferences.getPreferenceNameBasedOnEnvironment. File and key strings
 * must match between each getter and its setter, or the stored flag is never seen.
 */
public class MigrationPreference
{
    public static boolean isSQLiteDbMigrated(Context context)
    {
        SharedPreferences sharedPreferences= context.getSharedPreferences(Preferences.getPreferenceNameBasedOnEnvironment(context, "sqlite_db_data"), Context.MODE_PRIVATE);
        // Defaults to false when the flag was never written, as on a fresh install or after app
        // data is cleared, so RealmDatabaseToRoom then deletes the old database.
        return sharedPreferences.getBoolean("sqlite_db_data_status",false);
    }

    public static boolean isMembershipCardDataMigrated(Context context)
    {
        SharedPreferences sharedPreferences= context.getSharedPreferences(Preferences.getPreferenceNameBasedOnEnvironment(context,"membership_card_data"), Context.MODE_PRIVATE);
        // Missing key reads as false, which makes RealmDatabaseToRoom run the membership card
        // copy.
        return sharedPreferences.getBoolean("membership_card_data_status",false);
    }

    public static boolean isFreeTrialPassDataMigrated(Context context)
    {
        SharedPreferences sharedPreferences= context.getSharedPreferences(Preferences.getPreferenceNameBasedOnEnvironment(context,"free_trial_pass_data"), Context.MODE_PRIVATE);
        // Missing key reads as false, which makes RealmDatabaseToRoom run the trial pass copy.
        return sharedPreferences.getBoolean("free_trial_pass_data_status",false);
    }

    public static void setSQLiteDbMigrationStatus(Context context,boolean state)
    {
        SharedPreferences preferences = context.getSharedPreferences(Preferences.getPreferenceNameBasedOnEnvironment(context,"sqlite_db_data"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Any value is stored as given, so passing false resets the flag and the step runs again
        // on the next migrate call.
        editor.putBoolean("sqlite_db_data_status", state);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate read sees the new value but the write is not confirmed.
        editor.apply();
    }

    public static void setMembershipCardDataMigrationStatus(Context context,boolean state)
    {
        SharedPreferences preferences = context.getSharedPreferences(Preferences.getPreferenceNameBasedOnEnvironment(context,"membership_card_data"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("membership_card_data_status", state);
        editor.apply();
    }

    public static void setFreeTrialPassDataMigrationStatus(Context context,boolean state)
    {
        SharedPreferences preferences = context.getSharedPreferences(Preferences.getPreferenceNameBasedOnEnvironment(context,"free_trial_pass_data"), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("free_trial_pass_data_status", state);
        editor.apply();
    }
}
