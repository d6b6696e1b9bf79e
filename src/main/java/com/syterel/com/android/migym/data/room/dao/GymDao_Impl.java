/*
 * Maps Gym objects to rows of the gym table and back through a RoomDatabase. Writes go through one
 * insertion adapter that binds a Gym's 22 fields into an INSERT OR REPLACE statement, each run
 * inside a transaction that commits only when the insert returns normally. Reads bind a chain or
 * gym id into a pooled query, look up each column's index by name once, copy every row onto a
 * fresh Gym, and close the cursor and release the query in a finally block. The database and the
 * adapter, both set in the constructor, are the only shared state.
 */
package com.syterel.com.android.migym.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.syterel.com.android.migym.data.room.entity.Gym;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for gym rows. Every public method blocks the calling thread until the database
 * work is done.
 */
@SuppressWarnings("unchecked")
public final class GymDao_Impl implements GymDao {
  /**
   * The database every method runs against; it supplies the transactions, query execution and the
   * suspending-transaction check, and the adapter below is built on the same instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the field-by-field binding; saveAllGyms and saveGym both insert
   * through it, so a column change must be made here in both the SQL and bind.
   */
  private final EntityInsertionAdapter<Gym> __insertionAdapterOfGym;

  /**
   * Builds the adapter right away, so no method can run before the insert SQL and its binding
   * exist.
   */
  public GymDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies only the SQL and the binding; running the statement once per
    // entity is left to EntityInsertionAdapter itself.
    this.__insertionAdapterOfGym = new EntityInsertionAdapter<Gym>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on the primary key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `gym` (`id`,`chain_id`,`name`,`short_name`,`address`,`city`,`state`,`zip`,`country`,`email`,`facebook_url`,`twitter_url`,`instagram_url`,`youtube_url`,`website_url`,`feedback_email_address`,`hours`,`custom_icon_url`,`location_image_url`,`latitude`,`longitude`,`distance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once for each Gym being inserted, before the statement runs. Example: a Gym with id
      // "g1", a null name and latitude 40.5 binds "g1" at 1, NULL at 3 and 40.5 at 20.
      @Override
      public void bind(SupportSQLiteStatement stmt, Gym value) {
        // Bind positions are 1-based and follow the column order of the INSERT above.
        if (value.getId() == null) {
          // Every string field follows this pattern: null goes in as SQL NULL, so an unset field
          // is stored as NULL and the read methods turn it back into null.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Position 2 holds chain_id, the column that getAllGyms and getAllGymsCount filter on; a
        // row stored with NULL here is never returned by those two queries, since chain_id = ? is
        // never true for NULL.
        if (value.getChainId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChainId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShortName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getState());
        }
        if (value.getZip() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getZip());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmail());
        }
        // Positions 11 to 15 carry facebook_url, twitter_url, instagram_url, youtube_url and
        // website_url in the order of the column list; swapping two binds would store each link
        // under the other's column without any error.
        if (value.getFacebookUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFacebookUrl());
        }
        if (value.getTwitterUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTwitterUrl());
        }
        if (value.getInstagramUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInstagramUrl());
        }
        if (value.getYoutubeUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getYoutubeUrl());
        }
        if (value.getWebsiteUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWebsiteUrl());
        }
        if (value.getFeedbackEmailAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFeedbackEmailAddress());
        }
        if (value.getHours() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHours());
        }
        if (value.getCustomIconUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCustomIconUrl());
        }
        if (value.getLocationImageUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLocationImageUrl());
        }
        // Latitude, longitude and distance are bound as doubles with no null branch; positions 20
        // to 22 fill the last of the 22 placeholders, so adding a column means extending both the
        // VALUES list and this numbering.
        stmt.bindDouble(20, value.getLatitude());
        stmt.bindDouble(21, value.getLongitude());
        stmt.bindDouble(22, value.getDistance());
      }
    };
  }

  /**
   * Inserts every Gym in the list through the shared adapter, replacing any row a Gym clashes
   * with; an empty list runs no insert and commits an empty transaction.
   */
  @Override
  public void saveAllGyms(List<Gym> gymList) {
    // Fails before any work starts if the calling thread is inside a suspending transaction, which
    // this blocking path does not allow.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every row is stored or none is.
      __insertionAdapterOfGym.insert(gymList);
      // Marks the transaction for commit; it is reached only if insert returned, so an exception
      // skips it and endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is always ended, committing when marked successful and
      // rolling back otherwise, and the database is never left mid-transaction.
      __db.endTransaction();
    }
  }

  /**
   * Same transactional pattern as saveAllGyms for one Gym; the explicit transaction means a failed
   * insert leaves the table as it was.
   */
  @Override
  public void saveGym(Gym gym) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With the REPLACE rule, saving a Gym whose key already exists deletes the old row and
      // writes the new one, so fields left null on the new Gym become NULL rather than keeping
      // their old values.
      __insertionAdapterOfGym.insert(gym);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every Gym whose chain_id equals chainId, in whatever order SQLite yields since the
   * query has no ORDER BY; the result is never null, only empty when nothing matches.
   */
  @Override
  public List<Gym> getAllGyms(String chainId) {
    final String _sql = "SELECT * FROM gym WHERE chain_id = ?";
    // Takes a query object from Room's shared pool, sized for one argument; it must be handed back
    // with release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chainId is bound as NULL, and chain_id = NULL is never true in SQL, so a null
    // argument yields an empty list, not the rows whose chain is NULL.
    if (chainId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; from here on the try/finally owns both the
    // cursor and the pooled statement.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row; a
      // missing column throws here rather than yielding a half-filled Gym.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFacebookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_url");
      final int _cursorIndexOfTwitterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter_url");
      final int _cursorIndexOfInstagramUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram_url");
      final int _cursorIndexOfYoutubeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_url");
      final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website_url");
      final int _cursorIndexOfFeedbackEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_email_address");
      final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
      final int _cursorIndexOfCustomIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_icon_url");
      final int _cursorIndexOfLocationImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "location_image_url");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      // Sizing the list to the row count avoids regrowth; for three matching gyms the list starts
      // with capacity 3 and the loop adds three items.
      final List<Gym> _result = new ArrayList<Gym>(_cursor.getCount());
      // The cursor starts before the first row, so each pass handles one row and the loop ends
      // after the last; an empty cursor skips the body entirely.
      while(_cursor.moveToNext()) {
        final Gym _item;
        // A new Gym per row, so items in the returned list never share state; each field is then
        // set from its column.
        _item = new Gym();
        final String _tmpId;
        // Each string column is checked with isNull first, so a stored NULL becomes a null field
        // instead of depending on what getString returns for NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpChainId;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId = null;
        } else {
          _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
        }
        _item.setChainId(_tmpChainId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _item.setShortName(_tmpShortName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpZip;
        if (_cursor.isNull(_cursorIndexOfZip)) {
          _tmpZip = null;
        } else {
          _tmpZip = _cursor.getString(_cursorIndexOfZip);
        }
        _item.setZip(_tmpZip);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpFacebookUrl;
        if (_cursor.isNull(_cursorIndexOfFacebookUrl)) {
          _tmpFacebookUrl = null;
        } else {
          _tmpFacebookUrl = _cursor.getString(_cursorIndexOfFacebookUrl);
        }
        _item.setFacebookUrl(_tmpFacebookUrl);
        final String _tmpTwitterUrl;
        if (_cursor.isNull(_cursorIndexOfTwitterUrl)) {
          _tmpTwitterUrl = null;
        } else {
          _tmpTwitterUrl = _cursor.getString(_cursorIndexOfTwitterUrl);
        }
        _item.setTwitterUrl(_tmpTwitterUrl);
        final String _tmpInstagramUrl;
        if (_cursor.isNull(_cursorIndexOfInstagramUrl)) {
          _tmpInstagramUrl = null;
        } else {
          _tmpInstagramUrl = _cursor.getString(_cursorIndexOfInstagramUrl);
        }
        _item.setInstagramUrl(_tmpInstagramUrl);
        final String _tmpYoutubeUrl;
        if (_cursor.isNull(_cursorIndexOfYoutubeUrl)) {
          _tmpYoutubeUrl = null;
        } else {
          _tmpYoutubeUrl = _cursor.getString(_cursorIndexOfYoutubeUrl);
        }
        _item.setYoutubeUrl(_tmpYoutubeUrl);
        final String _tmpWebsiteUrl;
        if (_cursor.isNull(_cursorIndexOfWebsiteUrl)) {
          _tmpWebsiteUrl = null;
        } else {
          _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
        }
        _item.setWebsiteUrl(_tmpWebsiteUrl);
        final String _tmpFeedbackEmailAddress;
        if (_cursor.isNull(_cursorIndexOfFeedbackEmailAddress)) {
          _tmpFeedbackEmailAddress = null;
        } else {
          _tmpFeedbackEmailAddress = _cursor.getString(_cursorIndexOfFeedbackEmailAddress);
        }
        _item.setFeedbackEmailAddress(_tmpFeedbackEmailAddress);
        final String _tmpHours;
        if (_cursor.isNull(_cursorIndexOfHours)) {
          _tmpHours = null;
        } else {
          _tmpHours = _cursor.getString(_cursorIndexOfHours);
        }
        _item.setHours(_tmpHours);
        final String _tmpCustomIconUrl;
        if (_cursor.isNull(_cursorIndexOfCustomIconUrl)) {
          _tmpCustomIconUrl = null;
        } else {
          _tmpCustomIconUrl = _cursor.getString(_cursorIndexOfCustomIconUrl);
        }
        _item.setCustomIconUrl(_tmpCustomIconUrl);
        final String _tmpLocationImageUrl;
        if (_cursor.isNull(_cursorIndexOfLocationImageUrl)) {
          _tmpLocationImageUrl = null;
        } else {
          _tmpLocationImageUrl = _cursor.getString(_cursorIndexOfLocationImageUrl);
        }
        _item.setLocationImageUrl(_tmpLocationImageUrl);
        final double _tmpLatitude;
        // The three double columns are read without a NULL check; whatever getDouble returns for a
        // NULL cell is what the Gym gets.
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        _result.add(_item);
      }
      // The list is fully built before the finally block runs, so closing the cursor afterwards
      // does not affect the Gym objects already returned.
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when a column lookup or a
      // read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the gyms whose chain_id equals chainId; a null chainId gives zero for the same reason
   * getAllGyms returns nothing for it. Example: two stored gyms in chain "c1" and one in "c2" give
   * 2 for "c1".
   */
  @Override
  public long getAllGymsCount(String chainId) {
    final String _sql = "SELECT COUNT(*) FROM gym WHERE chain_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chainId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT always returns one row; the 0L branch only guards an empty cursor.
      if(_cursor.moveToFirst()) {
        // The COUNT result has a single column, so it is read by position 0 without a name lookup.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // The statement goes back to the pool here too, even though only a number was read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one Gym by its id and returns it fully populated, or null when no row matches, which
   * includes a null gymId.
   */
  @Override
  public Gym getSelectedGym(String gymId) {
    // LIMIT 1 caps the result at one row, so only the first matching row is ever read.
    final String _sql = "SELECT * FROM gym WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gymId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gymId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved before checking for a row, so a missing column throws even when the
      // id is not found.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFacebookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_url");
      final int _cursorIndexOfTwitterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter_url");
      final int _cursorIndexOfInstagramUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram_url");
      final int _cursorIndexOfYoutubeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_url");
      final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website_url");
      final int _cursorIndexOfFeedbackEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_email_address");
      final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
      final int _cursorIndexOfCustomIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_icon_url");
      final int _cursorIndexOfLocationImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "location_image_url");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final Gym _result;
      // moveToFirst is false on an empty cursor, which sends control to the null branch; otherwise
      // the single row is copied field by field as in getAllGyms.
      if(_cursor.moveToFirst()) {
        _result = new Gym();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpChainId;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId = null;
        } else {
          _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
        }
        _result.setChainId(_tmpChainId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        _result.setShortName(_tmpShortName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpZip;
        if (_cursor.isNull(_cursorIndexOfZip)) {
          _tmpZip = null;
        } else {
          _tmpZip = _cursor.getString(_cursorIndexOfZip);
        }
        _result.setZip(_tmpZip);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _result.setCountry(_tmpCountry);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpFacebookUrl;
        if (_cursor.isNull(_cursorIndexOfFacebookUrl)) {
          _tmpFacebookUrl = null;
        } else {
          _tmpFacebookUrl = _cursor.getString(_cursorIndexOfFacebookUrl);
        }
        _result.setFacebookUrl(_tmpFacebookUrl);
        final String _tmpTwitterUrl;
        if (_cursor.isNull(_cursorIndexOfTwitterUrl)) {
          _tmpTwitterUrl = null;
        } else {
          _tmpTwitterUrl = _cursor.getString(_cursorIndexOfTwitterUrl);
        }
        _result.setTwitterUrl(_tmpTwitterUrl);
        final String _tmpInstagramUrl;
        if (_cursor.isNull(_cursorIndexOfInstagramUrl)) {
          _tmpInstagramUrl = null;
        } else {
          _tmpInstagramUrl = _cursor.getString(_cursorIndexOfInstagramUrl);
        }
        _result.setInstagramUrl(_tmpInstagramUrl);
        final String _tmpYoutubeUrl;
        if (_cursor.isNull(_cursorIndexOfYoutubeUrl)) {
          _tmpYoutubeUrl = null;
        } else {
          _tmpYoutubeUrl = _cursor.getString(_cursorIndexOfYoutubeUrl);
        }
        _result.setYoutubeUrl(_tmpYoutubeUrl);
        final String _tmpWebsiteUrl;
        if (_cursor.isNull(_cursorIndexOfWebsiteUrl)) {
          _tmpWebsiteUrl = null;
        } else {
          _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
        }
        _result.setWebsiteUrl(_tmpWebsiteUrl);
        final String _tmpFeedbackEmailAddress;
        if (_cursor.isNull(_cursorIndexOfFeedbackEmailAddress)) {
          _tmpFeedbackEmailAddress = null;
        } else {
          _tmpFeedbackEmailAddress = _cursor.getString(_cursorIndexOfFeedbackEmailAddress);
        }
        _result.setFeedbackEmailAddress(_tmpFeedbackEmailAddress);
        final String _tmpHours;
        if (_cursor.isNull(_cursorIndexOfHours)) {
          _tmpHours = null;
        } else {
          _tmpHours = _cursor.getString(_cursorIndexOfHours);
        }
        _result.setHours(_tmpHours);
        final String _tmpCustomIconUrl;
        if (_cursor.isNull(_cursorIndexOfCustomIconUrl)) {
          _tmpCustomIconUrl = null;
        } else {
          _tmpCustomIconUrl = _cursor.getString(_cursorIndexOfCustomIconUrl);
        }
        _result.setCustomIconUrl(_tmpCustomIconUrl);
        final String _tmpLocationImageUrl;
        if (_cursor.isNull(_cursorIndexOfLocationImageUrl)) {
          _tmpLocationImageUrl = null;
        } else {
          _tmpLocationImageUrl = _cursor.getString(_cursorIndexOfLocationImageUrl);
        }
        _result.setLocationImageUrl(_tmpLocationImageUrl);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
      } else {
        // No match yields null rather than an empty Gym, so callers must check before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and not-found paths, so neither leaks the cursor or the pooled
      // statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column maps straight to a string or a number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
