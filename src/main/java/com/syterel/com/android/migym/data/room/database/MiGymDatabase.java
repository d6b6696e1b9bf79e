/*
 * Provides one lazily built Room database shared across the app, with an accessor for each DAO.
 * getDatabase builds it on the first call, choosing the QA or normal file from the development
 * settings preference and registering the version 1 to 2 migration; later calls return the same
 * object. resetDatabase drops the held reference so that the next getDatabase builds a new one,
 * which picks up a changed preference. Writes can go to the shared fixed thread pool.
 */
package com.syterel.com.android.migym.data.room.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.dao.ArticleDao;
import com.syterel.com.android.migym.data.room.dao.BookItDao;
import com.syterel.com.android.migym.data.room.dao.ChainFeatureDao;
import com.syterel.com.android.migym.data.room.dao.EventDao;
import com.syterel.com.android.migym.data.room.dao.FavoriteDao;
import com.syterel.com.android.migym.data.room.dao.FreeTrialPassDao;
import com.syterel.com.android.migym.data.room.dao.GymDao;
import com.syterel.com.android.migym.data.room.dao.HomeScreenImageDao;
import com.syterel.com.android.migym.data.room.dao.HomeTileDao;
import com.syterel.com.android.migym.data.room.dao.MembershipCardDao;
import com.syterel.com.android.migym.data.room.dao.MembershipDataDao;
import com.syterel.com.android.migym.data.room.dao.NewsAndInfoCategoryDao;
import com.syterel.com.android.migym.data.room.dao.NotificationDao;
import com.syterel.com.android.migym.data.room.dao.PhoneDao;
import com.syterel.com.android.migym.data.room.dao.PromotionDao;
import com.syterel.com.android.migym.data.room.migration.RoomMigrationClass;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class MiGymDatabase extends RoomDatabase {

    abstract ChainFeatureDao chainFeatureDao();

    abstract GymDao gymDao();

    abstract FavoriteDao favoriteDao();

    abstract HomeTileDao homeTileDao();

    abstract EventDao eventDao();

    abstract NewsAndInfoCategoryDao newsAndInfoCategoryDao();

    abstract ArticleDao articleDao();

    abstract MembershipDataDao membershipDataDao();

    abstract MembershipCardDao membershipCardDao();

    abstract FreeTrialPassDao freeTrialPassDao();

    abstract PhoneDao phoneDao();

    abstract BookItDao bookItDao();

    abstract HomeScreenImageDao homeScreenImageDao();

    abstract PromotionDao promotionDao();

    abstract NotificationDao notificationDao();

    private static final int NUMBER_OF_THREADS = 4;
    /**
     * Four worker threads are shared by every caller; extra tasks wait in the pool's queue until a
     * thread is free.
     */
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    /**
     * This is volatile so that a thread reading it outside the lock sees a fully built instance
     * from the double-checked locking below.
     */
    private static volatile MiGymDatabase INSTANCE;


    static MiGymDatabase getDatabase (Context context) {

        if (INSTANCE == null) {
            synchronized (MiGymDatabase.class) {
                // The second check under the lock is needed because another thread may have built
                // the instance while this one waited, and skipping it would build a second
                // database.
                if (INSTANCE == null) {
                    // QA settings use a separate database file
                    final String dbName;
                    // The preference is read only while building, so a changed setting takes
                    // effect only after resetDatabase clears the instance.
                    if (Preferences.isCurrentDevelopmentSettingsInQA(context)) {
                        dbName = DbConstants.MI_GYM_QA_DB_NAME;
                    } else {
                        dbName = DbConstants.MI_GYM_DB_NAME;
                    }

                    // allowMainThreadQueries lets DAO calls run on the UI thread, and the
                    // migration lets an existing version 1 file upgrade to version 2 in place.
                    INSTANCE = Room.databaseBuilder(context, MiGymDatabase.class, dbName).allowMainThreadQueries()
                            .addMigrations(RoomMigrationClass.MIGRATION_1_2)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    static void resetDatabase() {
        // Only the reference is dropped; the next getDatabase call rebuilds the database, possibly
        // against the other file name.
        INSTANCE = null;
    }
}
