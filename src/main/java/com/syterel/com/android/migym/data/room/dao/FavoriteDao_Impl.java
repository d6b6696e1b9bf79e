/*
 * Runs the favorites operations against SQLite through a RoomDatabase. Favorites are written as
 * (unique_id, gym_id) link rows, removed all at once, and read back as full Event objects by
 * joining event to favorite_event. The constructor prepares one insertion adapter and one shared
 * DELETE statement, and every later call reuses them against the same database. Writes run inside
 * a transaction that is marked successful only after the statement finishes, so an exception rolls
 * it back. Reads map each cursor row onto a new Event column by column. Each method first asserts
 * that it is not running inside a suspending transaction.
 */
package com.syterel.com.android.migym.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.syterel.com.android.migym.data.room.entity.Favorite;
import com.syterel.com.android.migym.data.room.entity.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for favorite_event rows and the events they mark. Every public method blocks the calling thread until the database
 * work is done.
 */
@SuppressWarnings("unchecked")
public final class FavoriteDao_Impl implements FavoriteDao {
  /**
   * The database that every statement runs against; its transactions wrap both write methods.
   */
  private final RoomDatabase __db;

  /**
   * Binds each Favorite to the INSERT OR REPLACE statement; it is built once here and reused by
   * every call to saveFavoriteEvents.
   */
  private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

  /**
   * Holds the DELETE statement for reuse; a caller must acquire it, run it and then release it so
   * a later call can get it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFavoriteEvents;

  /**
   * Only builds the statement holders; no SQL is run here, so the table may still be empty when
   * this returns.
   */
  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on the primary key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `favorite_event` (`unique_id`,`gym_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        // Bind positions are 1-based and follow the column order of the INSERT above.
        if (value.getUniqueId() == null) {
          // A null id is stored as SQL NULL instead of being passed to bindString.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
        // gym_id gets the same null handling, at position 2.
        if (value.getGymId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGymId());
        }
      }
    };
    // No WHERE clause, so this empties the whole favorite_event table, while rows in the event
    // table stay untouched.
    this.__preparedStmtOfDeleteAllFavoriteEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_event";
        return _query;
      }
    };
  }

  @Override
  public void saveFavoriteEvents(List<Favorite> favoriteList) {
    // Throws if the caller is already inside a suspending transaction, because this method opens
    // its own blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every row is stored or none is.
      __insertionAdapterOfFavorite.insert(favoriteList);
      // Marking success is the last step of the try, so if insert throws partway, for example on
      // the third of five favorites, endTransaction rolls back the first two as well.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs: it commits if setTransactionSuccessful was reached and otherwise rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFavoriteEvents() {
    // Same guard as in saveFavoriteEvents, since a blocking transaction is opened below.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released only after it ends, so this statement is
    // held for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFavoriteEvents.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded, so clearing an already empty table is not an error
      // and reports nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is handed back only once the delete
      // has been committed or rolled back.
      __preparedStmtOfDeleteAllFavoriteEvents.release(_stmt);
    }
  }

  @Override
  public List<Event> getFavoriteEvents() {
    // The inner join drops favorite rows with no matching event and events that are not favorites;
    // an event matched by several favorite rows would be listed once per row.
    final String _sql = "SELECT event.* FROM event INNER JOIN favorite_event ON event.unique_id = favorite_event.unique_id ORDER BY event.start_date_in_db";
    // Zero bind arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the query runs, so a call from inside a suspending transaction fails without
    // touching the database.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied, and null means no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws here,
      // before any Event is built.
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfGymId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartDateInDb = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_in_db");
      final int _cursorIndexOfEndDateInDb = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_in_db");
      final int _cursorIndexOfBookableStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookable_start_date");
      final int _cursorIndexOfBookableEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookable_end_date");
      final int _cursorIndexOfCancellableEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellable_end_date");
      final int _cursorIndexOfEventDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "event_description");
      final int _cursorIndexOfInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "instructor_name");
      final int _cursorIndexOfInstructorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "instructor_description");
      final int _cursorIndexOfInstructorPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "instructor_phone");
      final int _cursorIndexOfInstructorPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "instructor_picture_url");
      final int _cursorIndexOfInstructorBioExist = CursorUtil.getColumnIndexOrThrow(_cursor, "instructor_bio_exist");
      final int _cursorIndexOfEventBookingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "event_booking_status");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_name");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
      final int _cursorIndexOfTimezoneShort = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_short");
      final int _cursorIndexOfReserveUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "reserve_url");
      final int _cursorIndexOfMoreInfoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "more_info_url");
      final int _cursorIndexOfLocationFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_full_name");
      final int _cursorIndexOfSlotsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "slots_total");
      final int _cursorIndexOfSlotsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "slots_available");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfBookable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookable");
      final int _cursorIndexOfCancellable = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellable");
      // Sized to the row count so the list does not grow while it fills; when the join matches
      // nothing, the result is an empty list, never null.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      // The cursor starts before the first row, so the first call moves onto row one, and false
      // ends the loop once the rows run out.
      while(_cursor.moveToNext()) {
        final Event _item;
        // A fresh Event for every row, filled only through setters, so any field without a column
        // below keeps its default value.
        _item = new Event();
        final String _tmpUniqueId;
        // Each text column is checked with isNull first, so a SQL NULL reaches the setter as a
        // Java null.
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final String _tmpGymId;
        if (_cursor.isNull(_cursorIndexOfGymId)) {
          _tmpGymId = null;
        } else {
          _tmpGymId = _cursor.getString(_cursorIndexOfGymId);
        }
        _item.setGymId(_tmpGymId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        _item.setStartTime(_tmpStartTime);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final String _tmpStartDateInDb;
        if (_cursor.isNull(_cursorIndexOfStartDateInDb)) {
          _tmpStartDateInDb = null;
        } else {
          _tmpStartDateInDb = _cursor.getString(_cursorIndexOfStartDateInDb);
        }
        _item.setStartDateInDb(_tmpStartDateInDb);
        final String _tmpEndDateInDb;
        if (_cursor.isNull(_cursorIndexOfEndDateInDb)) {
          _tmpEndDateInDb = null;
        } else {
          _tmpEndDateInDb = _cursor.getString(_cursorIndexOfEndDateInDb);
        }
        _item.setEndDateInDb(_tmpEndDateInDb);
        final String _tmpBookableStartDate;
        if (_cursor.isNull(_cursorIndexOfBookableStartDate)) {
          _tmpBookableStartDate = null;
        } else {
          _tmpBookableStartDate = _cursor.getString(_cursorIndexOfBookableStartDate);
        }
        _item.setBookableStartDate(_tmpBookableStartDate);
        final String _tmpBookableEndDate;
        if (_cursor.isNull(_cursorIndexOfBookableEndDate)) {
          _tmpBookableEndDate = null;
        } else {
          _tmpBookableEndDate = _cursor.getString(_cursorIndexOfBookableEndDate);
        }
        _item.setBookableEndDate(_tmpBookableEndDate);
        final String _tmpCancellableEndDate;
        if (_cursor.isNull(_cursorIndexOfCancellableEndDate)) {
          _tmpCancellableEndDate = null;
        } else {
          _tmpCancellableEndDate = _cursor.getString(_cursorIndexOfCancellableEndDate);
        }
        _item.setCancellableEndDate(_tmpCancellableEndDate);
        final String _tmpEventDescription;
        if (_cursor.isNull(_cursorIndexOfEventDescription)) {
          _tmpEventDescription = null;
        } else {
          _tmpEventDescription = _cursor.getString(_cursorIndexOfEventDescription);
        }
        _item.setEventDescription(_tmpEventDescription);
        final String _tmpInstructorName;
        if (_cursor.isNull(_cursorIndexOfInstructorName)) {
          _tmpInstructorName = null;
        } else {
          _tmpInstructorName = _cursor.getString(_cursorIndexOfInstructorName);
        }
        _item.setInstructorName(_tmpInstructorName);
        final String _tmpInstructorDescription;
        if (_cursor.isNull(_cursorIndexOfInstructorDescription)) {
          _tmpInstructorDescription = null;
        } else {
          _tmpInstructorDescription = _cursor.getString(_cursorIndexOfInstructorDescription);
        }
        _item.setInstructorDescription(_tmpInstructorDescription);
        final String _tmpInstructorPhone;
        if (_cursor.isNull(_cursorIndexOfInstructorPhone)) {
          _tmpInstructorPhone = null;
        } else {
          _tmpInstructorPhone = _cursor.getString(_cursorIndexOfInstructorPhone);
        }
        _item.setInstructorPhone(_tmpInstructorPhone);
        final String _tmpInstructorPictureUrl;
        if (_cursor.isNull(_cursorIndexOfInstructorPictureUrl)) {
          _tmpInstructorPictureUrl = null;
        } else {
          _tmpInstructorPictureUrl = _cursor.getString(_cursorIndexOfInstructorPictureUrl);
        }
        _item.setInstructorPictureUrl(_tmpInstructorPictureUrl);
        final boolean _tmpInstructorBioExist;
        final int _tmp;
        // Booleans are stored as integers: any nonzero value reads as true, so 1 or 5 gives true
        // and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfInstructorBioExist);
        _tmpInstructorBioExist = _tmp != 0;
        _item.setInstructorBioExist(_tmpInstructorBioExist);
        final String _tmpEventBookingStatus;
        if (_cursor.isNull(_cursorIndexOfEventBookingStatus)) {
          _tmpEventBookingStatus = null;
        } else {
          _tmpEventBookingStatus = _cursor.getString(_cursorIndexOfEventBookingStatus);
        }
        _item.setEventBookingStatus(_tmpEventBookingStatus);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        _item.setResourceName(_tmpResourceName);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpSubcategory;
        if (_cursor.isNull(_cursorIndexOfSubcategory)) {
          _tmpSubcategory = null;
        } else {
          _tmpSubcategory = _cursor.getString(_cursorIndexOfSubcategory);
        }
        _item.setSubcategory(_tmpSubcategory);
        final String _tmpTimezoneShort;
        if (_cursor.isNull(_cursorIndexOfTimezoneShort)) {
          _tmpTimezoneShort = null;
        } else {
          _tmpTimezoneShort = _cursor.getString(_cursorIndexOfTimezoneShort);
        }
        _item.setTimezoneShort(_tmpTimezoneShort);
        final String _tmpReserveUrl;
        if (_cursor.isNull(_cursorIndexOfReserveUrl)) {
          _tmpReserveUrl = null;
        } else {
          _tmpReserveUrl = _cursor.getString(_cursorIndexOfReserveUrl);
        }
        _item.setReserveUrl(_tmpReserveUrl);
        final String _tmpMoreInfoUrl;
        if (_cursor.isNull(_cursorIndexOfMoreInfoUrl)) {
          _tmpMoreInfoUrl = null;
        } else {
          _tmpMoreInfoUrl = _cursor.getString(_cursorIndexOfMoreInfoUrl);
        }
        _item.setMoreInfoUrl(_tmpMoreInfoUrl);
        final String _tmpLocationFullName;
        if (_cursor.isNull(_cursorIndexOfLocationFullName)) {
          _tmpLocationFullName = null;
        } else {
          _tmpLocationFullName = _cursor.getString(_cursorIndexOfLocationFullName);
        }
        _item.setLocationFullName(_tmpLocationFullName);
        final int _tmpSlotsTotal;
        // Numeric columns skip the null check and go straight to the primitive setters, which
        // cannot hold null.
        _tmpSlotsTotal = _cursor.getInt(_cursorIndexOfSlotsTotal);
        _item.setSlotsTotal(_tmpSlotsTotal);
        final int _tmpSlotsAvailable;
        _tmpSlotsAvailable = _cursor.getInt(_cursorIndexOfSlotsAvailable);
        _item.setSlotsAvailable(_tmpSlotsAvailable);
        final double _tmpPrice;
        // price is read as a double with the same lack of a null check as the slot counts.
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final boolean _tmpBookable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookable);
        // bookable uses the same nonzero-is-true rule as instructor_bio_exist.
        _tmpBookable = _tmp_1 != 0;
        _item.setBookable(_tmpBookable);
        final boolean _tmpCancellable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCancellable);
        // cancellable follows the same rule, so a stored 0 is the only value that yields false.
        _tmpCancellable = _tmp_2 != 0;
        _item.setCancellable(_tmpCancellable);
        _result.add(_item);
      }
      // Rows keep the start_date_in_db order set by the query, because each row is appended as it
      // is read.
      return _result;
    } finally {
      // Both resources are freed even if mapping throws; releasing the query returns it to the
      // RoomSQLiteQuery pool that acquire took it from.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column maps straight to a string or a number.
   */
  public static List<Class<?>> getRequiredConverters() {
    // The returned list is empty and cannot be added to.
    return Collections.emptyList();
  }
}
