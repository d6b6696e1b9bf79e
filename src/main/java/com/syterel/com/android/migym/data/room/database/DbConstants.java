/*
 * Holds the database file names for normal and QA settings, and the schema version number.
 */
package com.syterel.com.android.migym.data.room.database;

public class DbConstants {
    static final String MI_GYM_DB_NAME = "MI_GYM_DATABASE";
    static final String MI_GYM_QA_DB_NAME = "MI_GYM_QA_DATABASE";

    static final int ROOM_DB_VERSION = 2;
}
