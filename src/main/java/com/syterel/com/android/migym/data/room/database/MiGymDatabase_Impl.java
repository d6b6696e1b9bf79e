/*
 * Builds the SQLite schema of fifteen tables for MiGymDatabase and plugs it into Room's open,
 * migrate and validate cycle. createOpenHelper wraps a RoomOpenHelper delegate, which creates,
 * drops and checks the tables, in an open helper made by the configured factory. When the file
 * opens, onOpen stores the live database and starts the invalidation tracker, which watches the
 * table names listed in createInvalidationTracker. Each DAO accessor builds its DAO once, bound to
 * this database, and caches it in a volatile field so all callers share one instance. The fifteen
 * table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, and must be kept in step across all five when a
 * table is added, renamed or removed.
 */
package com.syterel.com.android.migym.data.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.syterel.com.android.migym.data.room.dao.ArticleDao;
import com.syterel.com.android.migym.data.room.dao.ArticleDao_Impl;
import com.syterel.com.android.migym.data.room.dao.BookItDao;
import com.syterel.com.android.migym.data.room.dao.BookItDao_Impl;
import com.syterel.com.android.migym.data.room.dao.ChainFeatureDao;
import com.syterel.com.android.migym.data.room.dao.ChainFeatureDao_Impl;
import com.syterel.com.android.migym.data.room.dao.EventDao;
import com.syterel.com.android.migym.data.room.dao.EventDao_Impl;
import com.syterel.com.android.migym.data.room.dao.FavoriteDao;
import com.syterel.com.android.migym.data.room.dao.FavoriteDao_Impl;
import com.syterel.com.android.migym.data.room.dao.FreeTrialPassDao;
import com.syterel.com.android.migym.data.room.dao.FreeTrialPassDao_Impl;
import com.syterel.com.android.migym.data.room.dao.GymDao;
import com.syterel.com.android.migym.data.room.dao.GymDao_Impl;
import com.syterel.com.android.migym.data.room.dao.HomeScreenImageDao;
import com.syterel.com.android.migym.data.room.dao.HomeScreenImageDao_Impl;
import com.syterel.com.android.migym.data.room.dao.HomeTileDao;
import com.syterel.com.android.migym.data.room.dao.HomeTileDao_Impl;
import com.syterel.com.android.migym.data.room.dao.MembershipCardDao;
import com.syterel.com.android.migym.data.room.dao.MembershipCardDao_Impl;
import com.syterel.com.android.migym.data.room.dao.MembershipDataDao;
import com.syterel.com.android.migym.data.room.dao.MembershipDataDao_Impl;
import com.syterel.com.android.migym.data.room.dao.NewsAndInfoCategoryDao;
import com.syterel.com.android.migym.data.room.dao.NewsAndInfoCategoryDao_Impl;
import com.syterel.com.android.migym.data.room.dao.NotificationDao;
import com.syterel.com.android.migym.data.room.dao.NotificationDao_Impl;
import com.syterel.com.android.migym.data.room.dao.PhoneDao;
import com.syterel.com.android.migym.data.room.dao.PhoneDao_Impl;
import com.syterel.com.android.migym.data.room.dao.PromotionDao;
import com.syterel.com.android.migym.data.room.dao.PromotionDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of MiGymDatabase: creates and validates the schema of version
 * DbConstants.ROOM_DB_VERSION and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MiGymDatabase_Impl extends MiGymDatabase {
  // Null until chainFeatureDao() first runs, then set once under the lock on this database and
  // never cleared. volatile lets the unlocked read in the accessor see a fully constructed
  // instance published by another thread. The fourteen fields below follow the same rule for their
  // own accessors.
  private volatile ChainFeatureDao _chainFeatureDao;

  private volatile GymDao _gymDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile HomeTileDao _homeTileDao;

  private volatile EventDao _eventDao;

  private volatile NewsAndInfoCategoryDao _newsAndInfoCategoryDao;

  private volatile ArticleDao _articleDao;

  private volatile MembershipDataDao _membershipDataDao;

  private volatile MembershipCardDao _membershipCardDao;

  private volatile FreeTrialPassDao _freeTrialPassDao;

  private volatile PhoneDao _phoneDao;

  private volatile BookItDao _bookItDao;

  private volatile HomeScreenImageDao _homeScreenImageDao;

  private volatile PromotionDao _promotionDao;

  // Last of the cached DAO fields; a new DAO needs a field like this, an accessor, and an entry in
  // getRequiredTypeConverters.
  private volatile NotificationDao _notificationDao;

  // Room calls this once while setting up the database. Nothing is opened here: the returned
  // helper opens the file on first use, and RoomOpenHelper then runs create, migrate, validate and
  // open steps through the delegate below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // DbConstants.ROOM_DB_VERSION is the schema version checked against the file's version; a
    // lower file version sends Room to the registered migrations, or to dropAllTables plus
    // createAllTables if destructive fallback is allowed. The two strings passed after the
    // delegate are compared with the hash stored in room_master_table, and a mismatch makes
    // RoomOpenHelper reject the open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(DbConstants.ROOM_DB_VERSION) {
      // Runs for a file with no schema yet, and again right after dropAllTables during a
      // destructive reset. IF NOT EXISTS keeps a repeated call from failing on tables already
      // present, but it also means an existing table with an older column set is left as it is.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Composite key: at most one row for each (gym_id, feature_name) pair, so a second write
        // of the same pair conflicts with or replaces the first, depending on the insert strategy
        // the DAO uses.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chain_feature` (`gym_id` TEXT NOT NULL, `feature_name` TEXT NOT NULL, `feature_value` TEXT, PRIMARY KEY(`gym_id`, `feature_name`))");
        // latitude, longitude and distance are REAL NOT NULL, so a row without numeric values for
        // them cannot be stored; every other column besides id may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gym` (`id` TEXT NOT NULL, `chain_id` TEXT, `name` TEXT, `short_name` TEXT, `address` TEXT, `city` TEXT, `state` TEXT, `zip` TEXT, `country` TEXT, `email` TEXT, `facebook_url` TEXT, `twitter_url` TEXT, `instagram_url` TEXT, `youtube_url` TEXT, `website_url` TEXT, `feedback_email_address` TEXT, `hours` TEXT, `custom_icon_url` TEXT, `location_image_url` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `distance` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Keyed on unique_id alone, so one row per unique_id no matter which gym_id it carries.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_event` (`unique_id` TEXT NOT NULL, `gym_id` TEXT, PRIMARY KEY(`unique_id`))");
        // Key (gym_id, tile_order) means each gym holds at most one tile at each position; tile 3
        // of gym A and tile 3 of gym B are separate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `home_tile` (`gym_id` TEXT NOT NULL, `tile_order` INTEGER NOT NULL, `tile_data` TEXT, PRIMARY KEY(`gym_id`, `tile_order`))");
        // All date and time columns are TEXT, so ordering or range filters on them compare
        // strings, not times. The INTEGER NOT NULL columns and slots_total, slots_available and
        // price must always have a value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`unique_id` TEXT NOT NULL, `event_id` TEXT, `gym_id` TEXT, `title` TEXT, `start_time` TEXT, `start_date` TEXT, `start_date_in_db` TEXT, `end_date_in_db` TEXT, `bookable_start_date` TEXT, `bookable_end_date` TEXT, `cancellable_end_date` TEXT, `event_description` TEXT, `instructor_name` TEXT, `instructor_description` TEXT, `instructor_phone` TEXT, `instructor_picture_url` TEXT, `instructor_bio_exist` INTEGER NOT NULL, `event_booking_status` TEXT, `resource_name` TEXT, `category` TEXT, `subcategory` TEXT, `timezone_short` TEXT, `reserve_url` TEXT, `more_info_url` TEXT, `location_full_name` TEXT, `slots_total` INTEGER NOT NULL, `slots_available` INTEGER NOT NULL, `price` REAL NOT NULL, `bookable` INTEGER NOT NULL, `cancellable` INTEGER NOT NULL, PRIMARY KEY(`unique_id`))");
        // Key order is (gym_id, id, is_category), so the same id can occur twice in one gym: id 5
        // with is_category 0 and id 5 with is_category 1 in gym "g1" are two distinct rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `news_and_info_category` (`id` INTEGER NOT NULL, `gym_id` TEXT NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `content` TEXT, `start_date` TEXT, `is_category` INTEGER NOT NULL, PRIMARY KEY(`gym_id`, `id`, `is_category`))");
        // Keyed on id alone, not per gym: two articles with the same id from different gyms map to
        // one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `article` (`id` INTEGER NOT NULL, `gym_id` TEXT, `title` TEXT, `content` TEXT, `start_date` TEXT, PRIMARY KEY(`id`))");
        // Keyed on the exact text of encrypted_auth_token; a different token string always gives a
        // different row, even for the same membership_number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `membership_data` (`encrypted_auth_token` TEXT NOT NULL, `membership_number` TEXT, `member_type` TEXT, `membership_number_type` TEXT, `first_name` TEXT, `photo_url` TEXT, PRIMARY KEY(`encrypted_auth_token`))");
        // id is required but not part of the key; unique_id alone identifies a row, so two cards
        // may share an id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `membership_card` (`unique_id` TEXT NOT NULL, `id` INTEGER NOT NULL, `gym_id` TEXT, `membership_card_number` TEXT, `membership_card_name` TEXT, PRIMARY KEY(`unique_id`))");
        // Key (gym_id, phone_number_of_user) with id outside it: a second request for the same gym
        // and phone number lands on the same row whatever its id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `free_trial_pass` (`id` INTEGER NOT NULL, `gym_id` TEXT NOT NULL, `name_of_user` TEXT, `phone_number_of_user` TEXT NOT NULL, `location_of_gym` TEXT, `free_pass_requested_date` TEXT, PRIMARY KEY(`gym_id`, `phone_number_of_user`))");
        // Keyed on phone_number alone and gym_id may be NULL, so one number shared by two gyms is
        // stored once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `phone` (`gym_id` TEXT, `phone_number` TEXT NOT NULL, `department_name` TEXT, `extension` TEXT, PRIMARY KEY(`phone_number`))");
        // Key (gym_id, id): the same id may repeat across gyms but not within one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `book_it` (`id` INTEGER NOT NULL, `gym_id` TEXT NOT NULL, `name` TEXT, `email` TEXT, `phone` TEXT, `url` TEXT, PRIMARY KEY(`gym_id`, `id`))");
        // valid_from, valid_to, width and height are INTEGER NOT NULL, so the range check on
        // validity dates is numeric here, unlike the TEXT dates of event and article.
        db.execSQL("CREATE TABLE IF NOT EXISTS `home_screen_image` (`id` INTEGER NOT NULL, `gym_id` TEXT, `chain_id` TEXT, `valid_to` INTEGER NOT NULL, `valid_from` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `caption` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        // start_date and end_date are INTEGER here while article and news_and_info_category keep
        // start_date as TEXT; queries mixing them compare different types.
        db.execSQL("CREATE TABLE IF NOT EXISTS `promotion` (`id` INTEGER NOT NULL, `gym_id` TEXT NOT NULL, `chain_id` TEXT, `url` TEXT, `target` TEXT, `text` TEXT, `social_share_url` TEXT, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, PRIMARY KEY(`gym_id`, `id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER NOT NULL, `gym_id` TEXT, `chain_id` TEXT, `message` TEXT, `notification_date` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; it is not an entity, so it is left out of validation,
        // dropAllTables, clearAllTables and the invalidation tracker.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE rewrite one single row rather than add rows. The
        // hash written here must equal the first hash passed to RoomOpenHelper below, or the next
        // open of this file fails Room's identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a74cdc031880a1969e6270cb192f6450')");
      }

      // Used for destructive migration: every entity table is removed, room_master_table is kept
      // and later overwritten by createAllTables. Callbacks are told only after all drops, so
      // onDestructiveMigration sees a database with no entity tables yet recreated.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `chain_feature`");
        db.execSQL("DROP TABLE IF EXISTS `gym`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_event`");
        db.execSQL("DROP TABLE IF EXISTS `home_tile`");
        db.execSQL("DROP TABLE IF EXISTS `event`");
        db.execSQL("DROP TABLE IF EXISTS `news_and_info_category`");
        db.execSQL("DROP TABLE IF EXISTS `article`");
        db.execSQL("DROP TABLE IF EXISTS `membership_data`");
        db.execSQL("DROP TABLE IF EXISTS `membership_card`");
        db.execSQL("DROP TABLE IF EXISTS `free_trial_pass`");
        db.execSQL("DROP TABLE IF EXISTS `phone`");
        db.execSQL("DROP TABLE IF EXISTS `book_it`");
        db.execSQL("DROP TABLE IF EXISTS `home_screen_image`");
        db.execSQL("DROP TABLE IF EXISTS `promotion`");
        db.execSQL("DROP TABLE IF EXISTS `notification`");
        // Read once into a local so the null check and the loop use the same list; mCallbacks is
        // null when no callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to registered callbacks, so
      // data that must exist from the start has to come from a RoomDatabase.Callback, not from
      // this class.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase must be set before internalInitInvalidationTracker, which sets up change
        // tracking on this connection; user callbacks run last so they see a database whose
        // tracking is already in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any Migration; DBUtil removes FTS sync triggers so migration steps can alter
      // tables without those triggers firing.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing has to be restored after migrations; the schema check in onValidateSchema follows.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      /**
       * Runs after a migration (and on opening a database not created by this class): every table
       * must have exactly the columns, types, NOT NULL flags and primary key below.
       */
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Column arguments are name, type affinity, NOT NULL flag, primary key position (1-based,
        // 0 means not in the key), default value and origin. Here gym_id is 1 and feature_name 2,
        // matching PRIMARY KEY(gym_id, feature_name); a migration that builds the key in the other
        // order fails the check.
        final HashMap<String, TableInfo.Column> _columnsChainFeature = new HashMap<String, TableInfo.Column>(3);
        _columnsChainFeature.put("gym_id", new TableInfo.Column("gym_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainFeature.put("feature_name", new TableInfo.Column("feature_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChainFeature.put("feature_value", new TableInfo.Column("feature_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so an existing table with any foreign key or index, for example one
        // added by a migration, no longer equals the expected TableInfo.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChainFeature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChainFeature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChainFeature = new TableInfo("chain_feature", _columnsChainFeature, _foreignKeysChainFeature, _indicesChainFeature);
        // Reads the real column, key, foreign key and index layout of the table from the file; a
        // missing table comes back with no columns and so never matches.
        final TableInfo _existingChainFeature = TableInfo.read(db, "chain_feature");
        // Returns on the first mismatch, so tables later in this method are not checked; the
        // message names the table and its entity class with both layouts, and RoomOpenHelper
        // raises it as an error.
        if (!_infoChainFeature.equals(_existingChainFeature)) {
          return new RoomOpenHelper.ValidationResult(false, "chain_feature(com.syterel.com.android.migym.data.room.entity.ChainFeature).\n"
                  + " Expected:\n" + _infoChainFeature + "\n"
                  + " Found:\n" + _existingChainFeature);
        }
        // Columns are held in a map keyed by name, so their order in CREATE TABLE does not matter
        // for validation; all 22 names, affinities, NOT NULL flags and key positions must match.
        final HashMap<String, TableInfo.Column> _columnsGym = new HashMap<String, TableInfo.Column>(22);
        _columnsGym.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("chain_id", new TableInfo.Column("chain_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("short_name", new TableInfo.Column("short_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("facebook_url", new TableInfo.Column("facebook_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("twitter_url", new TableInfo.Column("twitter_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("instagram_url", new TableInfo.Column("instagram_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("youtube_url", new TableInfo.Column("youtube_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("website_url", new TableInfo.Column("website_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("feedback_email_address", new TableInfo.Column("feedback_email_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("hours", new TableInfo.Column("hours", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("custom_icon_url", new TableInfo.Column("custom_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("location_image_url", new TableInfo.Column("location_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGym.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGym = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGym = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGym = new TableInfo("gym", _columnsGym, _foreignKeysGym, _indicesGym);
        final TableInfo _existingGym = TableInfo.read(db, "gym");
        if (!_infoGym.equals(_existingGym)) {
          return new RoomOpenHelper.ValidationResult(false, "gym(com.syterel.com.android.migym.data.room.entity.Gym).\n"
                  + " Expected:\n" + _infoGym + "\n"
                  + " Found:\n" + _existingGym);
        }
        // Table favorite_event is checked against entity class Favorite; the local names follow
        // the class, the SQL follows the table.
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(2);
        _columnsFavorite.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("gym_id", new TableInfo.Column("gym_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorite = new TableInfo("favorite_event", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final TableInfo _existingFavorite = TableInfo.read(db, "favorite_event");
        if (!_infoFavorite.equals(_existingFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_event(com.syterel.com.android.migym.data.room.entity.Favorite).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        // tile_order is INTEGER at key position 2; a migration that stored it as TEXT would fail
        // here even with the same data.
        final HashMap<String, TableInfo.Column> _columnsHomeTile = new HashMap<String, TableInfo.Column>(3);
        _columnsHomeTile.put("gym_id", new TableInfo.Column("gym_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeTile.put("tile_order", new TableInfo.Column("tile_order", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeTile.put("tile_data", new TableInfo.Column("tile_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeTile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeTile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeTile = new TableInfo("home_tile", _columnsHomeTile, _foreignKeysHomeTile, _indicesHomeTile);
        final TableInfo _existingHomeTile = TableInfo.read(db, "home_tile");
        if (!_infoHomeTile.equals(_existingHomeTile)) {
          return new RoomOpenHelper.ValidationResult(false, "home_tile(com.syterel.com.android.migym.data.room.entity.HomeTile).\n"
                  + " Expected:\n" + _infoHomeTile + "\n"
                  + " Found:\n" + _existingHomeTile);
        }
        // All 30 columns are compared; changing one affinity, for example price from REAL to
        // INTEGER, or dropping NOT NULL from bookable, fails the whole check.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(30);
        _columnsEvent.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("event_id", new TableInfo.Column("event_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("gym_id", new TableInfo.Column("gym_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("start_date_in_db", new TableInfo.Column("start_date_in_db", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("end_date_in_db", new TableInfo.Column("end_date_in_db", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("bookable_start_date", new TableInfo.Column("bookable_start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("bookable_end_date", new TableInfo.Column("bookable_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("cancellable_end_date", new TableInfo.Column("cancellable_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("event_description", new TableInfo.Column("event_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("instructor_name", new TableInfo.Column("instructor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("instructor_description", new TableInfo.Column("instructor_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("instructor_phone", new TableInfo.Column("instructor_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("instructor_picture_url", new TableInfo.Column("instructor_picture_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("instructor_bio_exist", new TableInfo.Column("instructor_bio_exist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("event_booking_status", new TableInfo.Column("event_booking_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("resource_name", new TableInfo.Column("resource_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("subcategory", new TableInfo.Column("subcategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("timezone_short", new TableInfo.Column("timezone_short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("reserve_url", new TableInfo.Column("reserve_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("more_info_url", new TableInfo.Column("more_info_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("location_full_name", new TableInfo.Column("location_full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("slots_total", new TableInfo.Column("slots_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("slots_available", new TableInfo.Column("slots_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("bookable", new TableInfo.Column("bookable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("cancellable", new TableInfo.Column("cancellable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(db, "event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "event(com.syterel.com.android.migym.data.room.entity.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // Key positions follow the PRIMARY KEY clause, not column order: id is declared first yet
        // has position 2, gym_id has 1 and is_category has 3.
        final HashMap<String, TableInfo.Column> _columnsNewsAndInfoCategory = new HashMap<String, TableInfo.Column>(7);
        _columnsNewsAndInfoCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsAndInfoCategory.put("gym_id", new TableInfo.Column("gym_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsAndInfoCategory.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsAndInfoCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsAndInfoCategory.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsAndInfoCategory.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsAndInfoCategory.put("is_category", new TableInfo.Column("is_category", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsAndInfoCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsAndInfoCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsAndInfoCategory = new TableInfo("news_and_info_category", _columnsNewsAndInfoCategory, _foreignKeysNewsAndInfoCategory, _indicesNewsAndInfoCategory);
        final TableInfo _existingNewsAndInfoCategory = TableInfo.read(db, "news_and_info_category");
        if (!_infoNewsAndInfoCategory.equals(_existingNewsAndInfoCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "news_and_info_category(com.syterel.com.android.migym.data.room.entity.NewsAndInfoCategory).\n"
                  + " Expected:\n" + _infoNewsAndInfoCategory + "\n"
                  + " Found:\n" + _existingNewsAndInfoCategory);
        }
        // Only id is in the key, at position 1; every other column may be NULL.
        final HashMap<String, TableInfo.Column> _columnsArticle = new HashMap<String, TableInfo.Column>(5);
        _columnsArticle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("gym_id", new TableInfo.Column("gym_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticle = new TableInfo("article", _columnsArticle, _foreignKeysArticle, _indicesArticle);
        final TableInfo _existingArticle = TableInfo.read(db, "article");
        if (!_infoArticle.equals(_existingArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "article(com.syterel.com.android.migym.data.room.entity.Article).\n"
                  + " Expected:\n" + _infoArticle + "\n"
                  + " Found:\n" + _existingArticle);
        }
        // Only encrypted_auth_token is required; the remaining five columns are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsMembershipData = new HashMap<String, TableInfo.Column>(6);
        _columnsMembershipData.put("encrypted_auth_token", new TableInfo.Column("encrypted_auth_token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembershipData.put("membership_number", new TableInfo.Column("membership_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembershipData.put("member_type", new TableInfo.Column("member_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembershipData.put("membership_number_type", new TableInfo.Column("membership_number_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembershipData.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembershipData.put("photo_url", new TableInfo.Column("photo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMembershipData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMembershipData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMembershipData = new TableInfo("membership_data", _columnsMembershipData, _foreignKeysMembershipData, _indicesMembershipData);
        final TableInfo _existingMembershipData = TableInfo.read(db, "membership_data");
        if (!_infoMembershipData.equals(_existingMembershipData)) {
          return new RoomOpenHelper.ValidationResult(false, "membership_data(com.syterel.com.android.migym.data.room.entity.MembershipData).\n"
                  + " Expected:\n" + _infoMembershipData + "\n"
                  + " Found:\n" + _existingMembershipData);
        }
        // id is NOT NULL with key position 0, recording that it is required but outside the key.
        final HashMap<String, TableInfo.Column> _columnsMembershipCard = new HashMap<String, TableInfo.Column>(5);
        _columnsMembershipCard.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembershipCard.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembershipCard.put("gym_id", new TableInfo.Column("gym_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembershipCard.put("membership_card_number", new TableInfo.Column("membership_card_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMembershipCard.put("membership_card_name", new TableInfo.Column("membership_card_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMembershipCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMembershipCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMembershipCard = new TableInfo("membership_card", _columnsMembershipCard, _foreignKeysMembershipCard, _indicesMembershipCard);
        final TableInfo _existingMembershipCard = TableInfo.read(db, "membership_card");
        if (!_infoMembershipCard.equals(_existingMembershipCard)) {
          return new RoomOpenHelper.ValidationResult(false, "membership_card(com.syterel.com.android.migym.data.room.entity.MembershipCard).\n"
                  + " Expected:\n" + _infoMembershipCard + "\n"
                  + " Found:\n" + _existingMembershipCard);
        }
        // gym_id is key position 1 and phone_number_of_user position 2; id, though NOT NULL, has
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsFreeTrialPass = new HashMap<String, TableInfo.Column>(6);
        _columnsFreeTrialPass.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFreeTrialPass.put("gym_id", new TableInfo.Column("gym_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFreeTrialPass.put("name_of_user", new TableInfo.Column("name_of_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFreeTrialPass.put("phone_number_of_user", new TableInfo.Column("phone_number_of_user", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFreeTrialPass.put("location_of_gym", new TableInfo.Column("location_of_gym", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFreeTrialPass.put("free_pass_requested_date", new TableInfo.Column("free_pass_requested_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFreeTrialPass = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFreeTrialPass = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFreeTrialPass = new TableInfo("free_trial_pass", _columnsFreeTrialPass, _foreignKeysFreeTrialPass, _indicesFreeTrialPass);
        final TableInfo _existingFreeTrialPass = TableInfo.read(db, "free_trial_pass");
        if (!_infoFreeTrialPass.equals(_existingFreeTrialPass)) {
          return new RoomOpenHelper.ValidationResult(false, "free_trial_pass(com.syterel.com.android.migym.data.room.entity.FreeTrialPass).\n"
                  + " Expected:\n" + _infoFreeTrialPass + "\n"
                  + " Found:\n" + _existingFreeTrialPass);
        }
        // gym_id is nullable with position 0; phone_number is the single key column.
        final HashMap<String, TableInfo.Column> _columnsPhone = new HashMap<String, TableInfo.Column>(4);
        _columnsPhone.put("gym_id", new TableInfo.Column("gym_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhone.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhone.put("department_name", new TableInfo.Column("department_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhone.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhone = new TableInfo("phone", _columnsPhone, _foreignKeysPhone, _indicesPhone);
        final TableInfo _existingPhone = TableInfo.read(db, "phone");
        if (!_infoPhone.equals(_existingPhone)) {
          return new RoomOpenHelper.ValidationResult(false, "phone(com.syterel.com.android.migym.data.room.entity.Phone).\n"
                  + " Expected:\n" + _infoPhone + "\n"
                  + " Found:\n" + _existingPhone);
        }
        // gym_id comes first in the key and id second, matching PRIMARY KEY(gym_id, id).
        final HashMap<String, TableInfo.Column> _columnsBookIt = new HashMap<String, TableInfo.Column>(6);
        _columnsBookIt.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookIt.put("gym_id", new TableInfo.Column("gym_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookIt.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookIt.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookIt.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookIt.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookIt = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookIt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookIt = new TableInfo("book_it", _columnsBookIt, _foreignKeysBookIt, _indicesBookIt);
        final TableInfo _existingBookIt = TableInfo.read(db, "book_it");
        if (!_infoBookIt.equals(_existingBookIt)) {
          return new RoomOpenHelper.ValidationResult(false, "book_it(com.syterel.com.android.migym.data.room.entity.BookIt).\n"
                  + " Expected:\n" + _infoBookIt + "\n"
                  + " Found:\n" + _existingBookIt);
        }
        // Four INTEGER NOT NULL columns; a migration leaving any of them nullable fails here.
        final HashMap<String, TableInfo.Column> _columnsHomeScreenImage = new HashMap<String, TableInfo.Column>(9);
        _columnsHomeScreenImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeScreenImage.put("gym_id", new TableInfo.Column("gym_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeScreenImage.put("chain_id", new TableInfo.Column("chain_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeScreenImage.put("valid_to", new TableInfo.Column("valid_to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeScreenImage.put("valid_from", new TableInfo.Column("valid_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeScreenImage.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeScreenImage.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeScreenImage.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeScreenImage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeScreenImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeScreenImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeScreenImage = new TableInfo("home_screen_image", _columnsHomeScreenImage, _foreignKeysHomeScreenImage, _indicesHomeScreenImage);
        final TableInfo _existingHomeScreenImage = TableInfo.read(db, "home_screen_image");
        if (!_infoHomeScreenImage.equals(_existingHomeScreenImage)) {
          return new RoomOpenHelper.ValidationResult(false, "home_screen_image(com.syterel.com.android.migym.data.room.entity.HomeScreenImage).\n"
                  + " Expected:\n" + _infoHomeScreenImage + "\n"
                  + " Found:\n" + _existingHomeScreenImage);
        }
        // start_date and end_date must be INTEGER NOT NULL here, the opposite affinity from the
        // TEXT dates checked for article and event.
        final HashMap<String, TableInfo.Column> _columnsPromotion = new HashMap<String, TableInfo.Column>(9);
        _columnsPromotion.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("gym_id", new TableInfo.Column("gym_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("chain_id", new TableInfo.Column("chain_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("social_share_url", new TableInfo.Column("social_share_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromotion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromotion = new TableInfo("promotion", _columnsPromotion, _foreignKeysPromotion, _indicesPromotion);
        final TableInfo _existingPromotion = TableInfo.read(db, "promotion");
        if (!_infoPromotion.equals(_existingPromotion)) {
          return new RoomOpenHelper.ValidationResult(false, "promotion(com.syterel.com.android.migym.data.room.entity.Promotion).\n"
                  + " Expected:\n" + _infoPromotion + "\n"
                  + " Found:\n" + _existingPromotion);
        }
        // Last table checked; a mismatch here is reported only when all fourteen earlier tables
        // matched.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(5);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("gym_id", new TableInfo.Column("gym_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("chain_id", new TableInfo.Column("chain_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("notification_date", new TableInfo.Column("notification_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(com.syterel.com.android.migym.data.room.entity.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Reached only when all fifteen tables match; the message is null because nothing needs
        // reporting.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a74cdc031880a1969e6270cb192f6450", "d4ef99d3ae4e5c5345e51fbfeaf4670d");
    // config.name names the database file; with a null name the Android helper keeps the database
    // in memory. The callback links RoomOpenHelper to the file's open lifecycle.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration decides which SQLite implementation backs the helper;
    // this method only supplies the name and callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty because the schema has no FTS shadow tables and no views. The listed
  // tables are the ones observers can watch; a table left out would never notify them of writes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chain_feature","gym","favorite_event","home_tile","event","news_and_info_category","article","membership_data","membership_card","free_trial_pass","phone","book_it","home_screen_image","promotion","notification");
  }

  // Deletes every row but keeps the schema and room_master_table, so the next open needs no create
  // or migrate step.
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // super.beginTransaction goes through Room, so the invalidation tracker sees these writes.
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back,
      // leaving no table half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chain_feature`");
      _db.execSQL("DELETE FROM `gym`");
      _db.execSQL("DELETE FROM `favorite_event`");
      _db.execSQL("DELETE FROM `home_tile`");
      _db.execSQL("DELETE FROM `event`");
      _db.execSQL("DELETE FROM `news_and_info_category`");
      _db.execSQL("DELETE FROM `article`");
      _db.execSQL("DELETE FROM `membership_data`");
      _db.execSQL("DELETE FROM `membership_card`");
      _db.execSQL("DELETE FROM `free_trial_pass`");
      _db.execSQL("DELETE FROM `phone`");
      _db.execSQL("DELETE FROM `book_it`");
      _db.execSQL("DELETE FROM `home_screen_image`");
      _db.execSQL("DELETE FROM `promotion`");
      _db.execSQL("DELETE FROM `notification`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure; ending the transaction first lets the checkpoint and VACUUM run
      // outside it.
      super.endTransaction();
      // A FULL checkpoint writes the write-ahead log back into the main file; the cursor is closed
      // at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller still holds an
      // outer one; when it runs it rebuilds the file to give back the space the deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports, so Room can check
  // at build time that every one was supplied; a new DAO needs an entry here too.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChainFeatureDao.class, ChainFeatureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GymDao.class, GymDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeTileDao.class, HomeTileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsAndInfoCategoryDao.class, NewsAndInfoCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleDao.class, ArticleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MembershipDataDao.class, MembershipDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MembershipCardDao.class, MembershipCardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FreeTrialPassDao.class, FreeTrialPassDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhoneDao.class, PhoneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookItDao.class, BookItDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeScreenImageDao.class, HomeScreenImageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PromotionDao.class, PromotionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty: no auto-migration needs a spec instance.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so only Migration objects registered when the database is built take
  // part in upgrades.
  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the unlocked read serves every call after the first, and the second
  // null check inside the lock stops two threads from each building a DAO. If threads A and B both
  // see null, A builds it, and B then finds it set and returns A's instance.
  @Override
  public ChainFeatureDao chainFeatureDao() {
    if (_chainFeatureDao != null) {
      return _chainFeatureDao;
    } else {
      // All fifteen accessors lock the same monitor, this database, so first-time creation of
      // different DAOs runs one at a time.
      synchronized(this) {
        if(_chainFeatureDao == null) {
          _chainFeatureDao = new ChainFeatureDao_Impl(this);
        }
        return _chainFeatureDao;
      }
    }
  }

  // Same single-instance pattern as chainFeatureDao(); the DAO receives this database in its
  // constructor.
  @Override
  public GymDao gymDao() {
    if (_gymDao != null) {
      return _gymDao;
    } else {
      synchronized(this) {
        if(_gymDao == null) {
          _gymDao = new GymDao_Impl(this);
        }
        return _gymDao;
      }
    }
  }

  // Same lazy creation; the instance is kept for the lifetime of this database object.
  @Override
  public FavoriteDao favoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  // Same pattern; after first creation no lock is taken.
  @Override
  public HomeTileDao homeTileDao() {
    if (_homeTileDao != null) {
      return _homeTileDao;
    } else {
      synchronized(this) {
        if(_homeTileDao == null) {
          _homeTileDao = new HomeTileDao_Impl(this);
        }
        return _homeTileDao;
      }
    }
  }

  // Same pattern; concurrent first calls still yield one EventDao_Impl.
  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  // Same lazy single-instance creation under the shared lock.
  @Override
  public NewsAndInfoCategoryDao newsAndInfoCategoryDao() {
    if (_newsAndInfoCategoryDao != null) {
      return _newsAndInfoCategoryDao;
    } else {
      synchronized(this) {
        if(_newsAndInfoCategoryDao == null) {
          _newsAndInfoCategoryDao = new NewsAndInfoCategoryDao_Impl(this);
        }
        return _newsAndInfoCategoryDao;
      }
    }
  }

  // Same pattern as the accessors above.
  @Override
  public ArticleDao articleDao() {
    if (_articleDao != null) {
      return _articleDao;
    } else {
      synchronized(this) {
        if(_articleDao == null) {
          _articleDao = new ArticleDao_Impl(this);
        }
        return _articleDao;
      }
    }
  }

  // Same pattern; the returned instance is shared by all callers.
  @Override
  public MembershipDataDao membershipDataDao() {
    if (_membershipDataDao != null) {
      return _membershipDataDao;
    } else {
      synchronized(this) {
        if(_membershipDataDao == null) {
          _membershipDataDao = new MembershipDataDao_Impl(this);
        }
        return _membershipDataDao;
      }
    }
  }

  // Same lazy single-instance creation.
  @Override
  public MembershipCardDao membershipCardDao() {
    if (_membershipCardDao != null) {
      return _membershipCardDao;
    } else {
      synchronized(this) {
        if(_membershipCardDao == null) {
          _membershipCardDao = new MembershipCardDao_Impl(this);
        }
        return _membershipCardDao;
      }
    }
  }

  // Same pattern; the volatile field makes the unlocked read reliable.
  @Override
  public FreeTrialPassDao freeTrialPassDao() {
    if (_freeTrialPassDao != null) {
      return _freeTrialPassDao;
    } else {
      synchronized(this) {
        if(_freeTrialPassDao == null) {
          _freeTrialPassDao = new FreeTrialPassDao_Impl(this);
        }
        return _freeTrialPassDao;
      }
    }
  }

  // Same lazy single-instance creation under the database lock.
  @Override
  public PhoneDao phoneDao() {
    if (_phoneDao != null) {
      return _phoneDao;
    } else {
      synchronized(this) {
        if(_phoneDao == null) {
          _phoneDao = new PhoneDao_Impl(this);
        }
        return _phoneDao;
      }
    }
  }

  // Same pattern as chainFeatureDao().
  @Override
  public BookItDao bookItDao() {
    if (_bookItDao != null) {
      return _bookItDao;
    } else {
      synchronized(this) {
        if(_bookItDao == null) {
          _bookItDao = new BookItDao_Impl(this);
        }
        return _bookItDao;
      }
    }
  }

  // Same lazy creation; built at most once per database object.
  @Override
  public HomeScreenImageDao homeScreenImageDao() {
    if (_homeScreenImageDao != null) {
      return _homeScreenImageDao;
    } else {
      synchronized(this) {
        if(_homeScreenImageDao == null) {
          _homeScreenImageDao = new HomeScreenImageDao_Impl(this);
        }
        return _homeScreenImageDao;
      }
    }
  }

  // Same pattern; the second null check inside the lock prevents a duplicate.
  @Override
  public PromotionDao promotionDao() {
    if (_promotionDao != null) {
      return _promotionDao;
    } else {
      synchronized(this) {
        if(_promotionDao == null) {
          _promotionDao = new PromotionDao_Impl(this);
        }
        return _promotionDao;
      }
    }
  }

  // Same lazy single-instance creation as the other fourteen accessors.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }
}
