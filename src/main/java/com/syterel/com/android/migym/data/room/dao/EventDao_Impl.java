/*
 * Carries out the EventDao calls on a RoomDatabase for event rows spread over thirty columns. The
 * three writes (save, multi-gym delete, status update) each run in their own transaction, and each
 * commits only if setTransactionSuccessful is reached, so a throw rolls that write back. The three
 * reads bind their arguments into a pooled query, open a cursor, resolve all thirty column indexes
 * once, and copy each row field by field into a new Event. The single-row reads return null when
 * nothing matches, and the list read returns an empty list. Text and nulls round-trip unchanged,
 * while booleans are stored as 1 or 0 and read back as nonzero or zero.
 */
package com.syterel.com.android.migym.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.syterel.com.android.migym.data.room.entity.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for event rows. Every public method blocks the calling thread until the database
 * work is done.
 */
@SuppressWarnings("unchecked")
public final class EventDao_Impl implements EventDao {
  /**
   * Shared by every method; each write opens and ends its own transaction on it, and each read
   * queries it directly.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Event rows with INSERT OR REPLACE; only saveAllEvents uses it.
   */
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  /**
   * The only statement kept between calls, because its SQL never changes; deleteEventsOfGyms
   * compiles a new one each time, since its placeholder count follows the size of the list.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEventBookingStatus;

  /**
   * The constructor only builds the two helper objects around the database; their SQL text is
   * supplied through the createQuery overrides below.
   */
  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      // The thirty placeholders must line up with the thirty listed columns and the thirty
      // positions filled in bind, so adding or moving a column means changing all three together.
      @Override
      public String createQuery() {
        // A row that clashes on the primary key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `event` (`unique_id`,`event_id`,`gym_id`,`title`,`start_time`,`start_date`,`start_date_in_db`,`end_date_in_db`,`bookable_start_date`,`bookable_end_date`,`cancellable_end_date`,`event_description`,`instructor_name`,`instructor_description`,`instructor_phone`,`instructor_picture_url`,`instructor_bio_exist`,`event_booking_status`,`resource_name`,`category`,`subcategory`,`timezone_short`,`reserve_url`,`more_info_url`,`location_full_name`,`slots_total`,`slots_available`,`price`,`bookable`,`cancellable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 30 from one Event. Every String field goes through a null check
      // first, while the int, double and boolean fields are primitives and are bound directly
      // without one.
      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // Bind positions are 1-based and follow the column order of the INSERT above.
        if (value.getUniqueId() == null) {
          // Position 1 is unique_id, the key that getSelectedEvent and updateEventBookingStatus
          // use to find a row.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
        // event_id at position 2 is stored separately from unique_id; no method in this class
        // queries by it.
        if (value.getEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventId());
        }
        // Position 3 holds gym_id, the column that the multi-gym delete and both gym queries
        // filter on.
        if (value.getGymId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGymId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        // start_time and start_date at positions 5 and 6 are stored as given; no query in this
        // class filters or sorts on them, unlike start_date_in_db.
        if (value.getStartTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartTime());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartDate());
        }
        // start_date_in_db at position 7 is the text that the gym queries compare and sort on, so
        // every stored value must keep the same zero-padded layout for the ordering to follow time
        // order.
        if (value.getStartDateInDb() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartDateInDb());
        }
        // end_date_in_db is stored, but no query here compares against it, so an event that has
        // started and not yet ended is not returned by getNextEvent or getEventsOfGym for a later
        // time bound.
        if (value.getEndDateInDb() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndDateInDb());
        }
        // The booking and cancelling window bounds at positions 9 to 11 are stored as text; no
        // method here checks them against the current time or against the bookable and cancellable
        // flags.
        if (value.getBookableStartDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBookableStartDate());
        }
        if (value.getBookableEndDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBookableEndDate());
        }
        if (value.getCancellableEndDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCancellableEndDate());
        }
        if (value.getEventDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEventDescription());
        }
        // Positions 13 to 16 carry the instructor text fields, and each one may be null
        // independently of the others.
        if (value.getInstructorName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInstructorName());
        }
        if (value.getInstructorDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInstructorDescription());
        }
        if (value.getInstructorPhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInstructorPhone());
        }
        if (value.getInstructorPictureUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInstructorPictureUrl());
        }
        // Booleans are stored as integers, with true written as 1 and false as 0; the reads turn
        // any nonzero value back into true.
        final int _tmp = value.isInstructorBioExist() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        // Position 18, event_booking_status, is the same column that updateEventBookingStatus
        // rewrites, so saving an Event here replaces whatever that update stored.
        if (value.getEventBookingStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEventBookingStatus());
        }
        if (value.getResourceName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getResourceName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCategory());
        }
        if (value.getSubcategory() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSubcategory());
        }
        // timezone_short is stored next to the date text, but the date comparisons in this class
        // never apply it; they compare the stored strings as they are.
        if (value.getTimezoneShort() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTimezoneShort());
        }
        // reserve_url and more_info_url at positions 23 and 24 are stored as plain text with no
        // checks on their form.
        if (value.getReserveUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReserveUrl());
        }
        if (value.getMoreInfoUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMoreInfoUrl());
        }
        if (value.getLocationFullName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLocationFullName());
        }
        // The slot counts are ints widened to long for bindLong, and price is bound as a double
        // without rounding; none of them can be null because they are primitives.
        stmt.bindLong(26, value.getSlotsTotal());
        stmt.bindLong(27, value.getSlotsAvailable());
        stmt.bindDouble(28, value.getPrice());
        // bookable and cancellable at positions 29 and 30 use the same 1 or 0 encoding as
        // instructor_bio_exist at position 17.
        final int _tmp_1 = value.isBookable() ? 1 : 0;
        stmt.bindLong(29, _tmp_1);
        final int _tmp_2 = value.isCancellable() ? 1 : 0;
        stmt.bindLong(30, _tmp_2);
      }
    };
    // Shared UPDATE used by updateEventBookingStatus; its placeholders run status, then slots,
    // then unique id, which is the order that method must bind in.
    this.__preparedStmtOfUpdateEventBookingStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE event SET event_booking_status = ?, slots_available = ? WHERE unique_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveAllEvents(List<Event> eventList) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // before any row is written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every row is stored or none is.
      __insertionAdapterOfEvent.insert(eventList);
      // This call is what makes endTransaction commit; if insert throws partway through the list,
      // it is skipped and the finally block rolls back the rows already written. An empty list
      // commits a transaction that changes nothing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEventsOfGyms(List<String> gymIds) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the IN list needs one placeholder per id; for three
    // ids the text becomes DELETE FROM event WHERE gym_id IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM event WHERE gym_id IN (");
    // A null list throws NullPointerException here, before any database work starts. An empty list
    // produces IN (), which SQLite accepts and which matches no rows.
    final int _inputSize = gymIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh instead of taken from a shared statement, since the SQL text changes with the
    // size of the list.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds ids in list order to positions 1, 2, 3 and on; for g1, g2, g3 that gives g1 at 1, g2
    // at 2 and g3 at 3. A null id is bound as NULL, which never equals any gym_id and so removes
    // nothing for that entry, and a duplicate id only repeats a match.
    for (String _item : gymIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // The rows of all listed gyms are removed by one statement in one transaction, so either all
      // of them go or none do.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the id into a pooled one-argument query, maps the first row if there is one and returns
   * null otherwise; the cursor and the query are freed in the finally block on every path.
   */
  @Override
  public Event getSelectedEvent(String uniqueId) {
    final String _sql = "SELECT * FROM event WHERE unique_id = ? LIMIT 1";
    // The 1 is the number of placeholders in _sql; release in the finally block returns this
    // pooled object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened here, and everything after it sits inside the try so that close and
    // release always run.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All thirty indexes are resolved up front by name, so the column order of the table does
      // not matter; a column missing from the result throws IllegalArgumentException.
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
      final Event _result;
      // moveToFirst is false on an empty result, which sends control to the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new Event();
        final String _tmpUniqueId;
        // Each text column is checked with isNull before getString, so SQL NULL reaches the Event
        // as Java null.
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        // Setters run in column order, but each one reads by its resolved index, so reordering
        // these blocks changes nothing.
        _result.setUniqueId(_tmpUniqueId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _result.setEventId(_tmpEventId);
        final String _tmpGymId;
        if (_cursor.isNull(_cursorIndexOfGymId)) {
          _tmpGymId = null;
        } else {
          _tmpGymId = _cursor.getString(_cursorIndexOfGymId);
        }
        _result.setGymId(_tmpGymId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        _result.setStartTime(_tmpStartTime);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _result.setStartDate(_tmpStartDate);
        // start_date, start_date_in_db and end_date_in_db come back as raw text; no parsing or
        // time zone handling happens here.
        final String _tmpStartDateInDb;
        if (_cursor.isNull(_cursorIndexOfStartDateInDb)) {
          _tmpStartDateInDb = null;
        } else {
          _tmpStartDateInDb = _cursor.getString(_cursorIndexOfStartDateInDb);
        }
        _result.setStartDateInDb(_tmpStartDateInDb);
        final String _tmpEndDateInDb;
        if (_cursor.isNull(_cursorIndexOfEndDateInDb)) {
          _tmpEndDateInDb = null;
        } else {
          _tmpEndDateInDb = _cursor.getString(_cursorIndexOfEndDateInDb);
        }
        _result.setEndDateInDb(_tmpEndDateInDb);
        // The booking and cancelling window bounds are copied back as the same text that bind
        // stored.
        final String _tmpBookableStartDate;
        if (_cursor.isNull(_cursorIndexOfBookableStartDate)) {
          _tmpBookableStartDate = null;
        } else {
          _tmpBookableStartDate = _cursor.getString(_cursorIndexOfBookableStartDate);
        }
        _result.setBookableStartDate(_tmpBookableStartDate);
        final String _tmpBookableEndDate;
        if (_cursor.isNull(_cursorIndexOfBookableEndDate)) {
          _tmpBookableEndDate = null;
        } else {
          _tmpBookableEndDate = _cursor.getString(_cursorIndexOfBookableEndDate);
        }
        _result.setBookableEndDate(_tmpBookableEndDate);
        final String _tmpCancellableEndDate;
        if (_cursor.isNull(_cursorIndexOfCancellableEndDate)) {
          _tmpCancellableEndDate = null;
        } else {
          _tmpCancellableEndDate = _cursor.getString(_cursorIndexOfCancellableEndDate);
        }
        _result.setCancellableEndDate(_tmpCancellableEndDate);
        final String _tmpEventDescription;
        if (_cursor.isNull(_cursorIndexOfEventDescription)) {
          _tmpEventDescription = null;
        } else {
          _tmpEventDescription = _cursor.getString(_cursorIndexOfEventDescription);
        }
        _result.setEventDescription(_tmpEventDescription);
        final String _tmpInstructorName;
        if (_cursor.isNull(_cursorIndexOfInstructorName)) {
          _tmpInstructorName = null;
        } else {
          _tmpInstructorName = _cursor.getString(_cursorIndexOfInstructorName);
        }
        _result.setInstructorName(_tmpInstructorName);
        final String _tmpInstructorDescription;
        if (_cursor.isNull(_cursorIndexOfInstructorDescription)) {
          _tmpInstructorDescription = null;
        } else {
          _tmpInstructorDescription = _cursor.getString(_cursorIndexOfInstructorDescription);
        }
        _result.setInstructorDescription(_tmpInstructorDescription);
        final String _tmpInstructorPhone;
        if (_cursor.isNull(_cursorIndexOfInstructorPhone)) {
          _tmpInstructorPhone = null;
        } else {
          _tmpInstructorPhone = _cursor.getString(_cursorIndexOfInstructorPhone);
        }
        _result.setInstructorPhone(_tmpInstructorPhone);
        final String _tmpInstructorPictureUrl;
        if (_cursor.isNull(_cursorIndexOfInstructorPictureUrl)) {
          _tmpInstructorPictureUrl = null;
        } else {
          _tmpInstructorPictureUrl = _cursor.getString(_cursorIndexOfInstructorPictureUrl);
        }
        _result.setInstructorPictureUrl(_tmpInstructorPictureUrl);
        final boolean _tmpInstructorBioExist;
        // instructor_bio_exist is read as an int with no null check; 1 maps to true, 0 to false,
        // and any other nonzero value also maps to true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInstructorBioExist);
        _tmpInstructorBioExist = _tmp != 0;
        _result.setInstructorBioExist(_tmpInstructorBioExist);
        final String _tmpEventBookingStatus;
        // event_booking_status holds whatever the later of the last save and the last
        // updateEventBookingStatus wrote for this row.
        if (_cursor.isNull(_cursorIndexOfEventBookingStatus)) {
          _tmpEventBookingStatus = null;
        } else {
          _tmpEventBookingStatus = _cursor.getString(_cursorIndexOfEventBookingStatus);
        }
        _result.setEventBookingStatus(_tmpEventBookingStatus);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        _result.setResourceName(_tmpResourceName);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _result.setCategory(_tmpCategory);
        final String _tmpSubcategory;
        if (_cursor.isNull(_cursorIndexOfSubcategory)) {
          _tmpSubcategory = null;
        } else {
          _tmpSubcategory = _cursor.getString(_cursorIndexOfSubcategory);
        }
        _result.setSubcategory(_tmpSubcategory);
        final String _tmpTimezoneShort;
        if (_cursor.isNull(_cursorIndexOfTimezoneShort)) {
          _tmpTimezoneShort = null;
        } else {
          _tmpTimezoneShort = _cursor.getString(_cursorIndexOfTimezoneShort);
        }
        _result.setTimezoneShort(_tmpTimezoneShort);
        final String _tmpReserveUrl;
        if (_cursor.isNull(_cursorIndexOfReserveUrl)) {
          _tmpReserveUrl = null;
        } else {
          _tmpReserveUrl = _cursor.getString(_cursorIndexOfReserveUrl);
        }
        _result.setReserveUrl(_tmpReserveUrl);
        final String _tmpMoreInfoUrl;
        if (_cursor.isNull(_cursorIndexOfMoreInfoUrl)) {
          _tmpMoreInfoUrl = null;
        } else {
          _tmpMoreInfoUrl = _cursor.getString(_cursorIndexOfMoreInfoUrl);
        }
        _result.setMoreInfoUrl(_tmpMoreInfoUrl);
        final String _tmpLocationFullName;
        if (_cursor.isNull(_cursorIndexOfLocationFullName)) {
          _tmpLocationFullName = null;
        } else {
          _tmpLocationFullName = _cursor.getString(_cursorIndexOfLocationFullName);
        }
        _result.setLocationFullName(_tmpLocationFullName);
        // Slot counts and price are primitives and are read straight with getInt and getDouble,
        // without the null check used for text.
        final int _tmpSlotsTotal;
        _tmpSlotsTotal = _cursor.getInt(_cursorIndexOfSlotsTotal);
        _result.setSlotsTotal(_tmpSlotsTotal);
        final int _tmpSlotsAvailable;
        _tmpSlotsAvailable = _cursor.getInt(_cursorIndexOfSlotsAvailable);
        _result.setSlotsAvailable(_tmpSlotsAvailable);
        final double _tmpPrice;
        // A price written through bindDouble is read back through getDouble unchanged.
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        // bookable and cancellable follow the same nonzero-is-true rule as instructor_bio_exist.
        final boolean _tmpBookable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookable);
        _tmpBookable = _tmp_1 != 0;
        _result.setBookable(_tmpBookable);
        final boolean _tmpCancellable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCancellable);
        _tmpCancellable = _tmp_2 != 0;
        _result.setCancellable(_tmpCancellable);
      } else {
        // No row has this unique id, so the caller gets null rather than an empty Event.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether the mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the gym's earliest event whose start text sorts at or after currentDateTime, or null.
   * The comparison is on text, so it follows time order only because the fixed zero-padded
   * yyyy-MM-dd HH:mm layout makes later times sort later; on the same date part, a start ending
   * 09:00 passes a bound ending 09:00 while one ending 08:59 does not.
   */
  @Override
  public Event getNextEvent(String gymId, String currentDateTime) {
    // ORDER BY with LIMIT 1 picks the smallest start text; among events that share exactly that
    // start, which one comes back is not fixed.
    final String _sql = "SELECT * FROM event WHERE gym_id = ? AND start_date_in_db >= ? ORDER BY start_date_in_db LIMIT 1";
    // Two placeholders, filled below with the gym id at 1 and the time bound at 2, in the order
    // they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (gymId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gymId);
    }
    // A null currentDateTime is bound as NULL; a comparison with NULL is never true, so the method
    // then returns null.
    _argIndex = 2;
    if (currentDateTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDateTime);
    }
    __db.assertNotSuspendingTransaction();
    // The result holds at most one row because of LIMIT 1, so only moveToFirst is used below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These are the same thirty lookups as in getSelectedEvent, since SELECT * returns the full
      // row in both.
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
      final Event _result;
      // This is the same field-by-field mapping as getSelectedEvent; any change to the Event
      // columns has to be made alike in all three read methods and in bind.
      if(_cursor.moveToFirst()) {
        _result = new Event();
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _result.setUniqueId(_tmpUniqueId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _result.setEventId(_tmpEventId);
        final String _tmpGymId;
        if (_cursor.isNull(_cursorIndexOfGymId)) {
          _tmpGymId = null;
        } else {
          _tmpGymId = _cursor.getString(_cursorIndexOfGymId);
        }
        _result.setGymId(_tmpGymId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        _result.setStartTime(_tmpStartTime);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _result.setStartDate(_tmpStartDate);
        final String _tmpStartDateInDb;
        // This is the start text the WHERE clause just compared with currentDateTime, so on a
        // non-null result it is always at or after that value.
        if (_cursor.isNull(_cursorIndexOfStartDateInDb)) {
          _tmpStartDateInDb = null;
        } else {
          _tmpStartDateInDb = _cursor.getString(_cursorIndexOfStartDateInDb);
        }
        _result.setStartDateInDb(_tmpStartDateInDb);
        final String _tmpEndDateInDb;
        if (_cursor.isNull(_cursorIndexOfEndDateInDb)) {
          _tmpEndDateInDb = null;
        } else {
          _tmpEndDateInDb = _cursor.getString(_cursorIndexOfEndDateInDb);
        }
        _result.setEndDateInDb(_tmpEndDateInDb);
        final String _tmpBookableStartDate;
        if (_cursor.isNull(_cursorIndexOfBookableStartDate)) {
          _tmpBookableStartDate = null;
        } else {
          _tmpBookableStartDate = _cursor.getString(_cursorIndexOfBookableStartDate);
        }
        _result.setBookableStartDate(_tmpBookableStartDate);
        final String _tmpBookableEndDate;
        if (_cursor.isNull(_cursorIndexOfBookableEndDate)) {
          _tmpBookableEndDate = null;
        } else {
          _tmpBookableEndDate = _cursor.getString(_cursorIndexOfBookableEndDate);
        }
        _result.setBookableEndDate(_tmpBookableEndDate);
        final String _tmpCancellableEndDate;
        if (_cursor.isNull(_cursorIndexOfCancellableEndDate)) {
          _tmpCancellableEndDate = null;
        } else {
          _tmpCancellableEndDate = _cursor.getString(_cursorIndexOfCancellableEndDate);
        }
        _result.setCancellableEndDate(_tmpCancellableEndDate);
        final String _tmpEventDescription;
        if (_cursor.isNull(_cursorIndexOfEventDescription)) {
          _tmpEventDescription = null;
        } else {
          _tmpEventDescription = _cursor.getString(_cursorIndexOfEventDescription);
        }
        _result.setEventDescription(_tmpEventDescription);
        final String _tmpInstructorName;
        if (_cursor.isNull(_cursorIndexOfInstructorName)) {
          _tmpInstructorName = null;
        } else {
          _tmpInstructorName = _cursor.getString(_cursorIndexOfInstructorName);
        }
        _result.setInstructorName(_tmpInstructorName);
        final String _tmpInstructorDescription;
        if (_cursor.isNull(_cursorIndexOfInstructorDescription)) {
          _tmpInstructorDescription = null;
        } else {
          _tmpInstructorDescription = _cursor.getString(_cursorIndexOfInstructorDescription);
        }
        _result.setInstructorDescription(_tmpInstructorDescription);
        final String _tmpInstructorPhone;
        if (_cursor.isNull(_cursorIndexOfInstructorPhone)) {
          _tmpInstructorPhone = null;
        } else {
          _tmpInstructorPhone = _cursor.getString(_cursorIndexOfInstructorPhone);
        }
        _result.setInstructorPhone(_tmpInstructorPhone);
        final String _tmpInstructorPictureUrl;
        if (_cursor.isNull(_cursorIndexOfInstructorPictureUrl)) {
          _tmpInstructorPictureUrl = null;
        } else {
          _tmpInstructorPictureUrl = _cursor.getString(_cursorIndexOfInstructorPictureUrl);
        }
        _result.setInstructorPictureUrl(_tmpInstructorPictureUrl);
        // Nonzero is read as true again, so a stored 2 would come back as true.
        final boolean _tmpInstructorBioExist;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInstructorBioExist);
        _tmpInstructorBioExist = _tmp != 0;
        _result.setInstructorBioExist(_tmpInstructorBioExist);
        final String _tmpEventBookingStatus;
        // The status is as of the later of the last save and the last status update for this row.
        if (_cursor.isNull(_cursorIndexOfEventBookingStatus)) {
          _tmpEventBookingStatus = null;
        } else {
          _tmpEventBookingStatus = _cursor.getString(_cursorIndexOfEventBookingStatus);
        }
        _result.setEventBookingStatus(_tmpEventBookingStatus);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        _result.setResourceName(_tmpResourceName);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _result.setCategory(_tmpCategory);
        final String _tmpSubcategory;
        if (_cursor.isNull(_cursorIndexOfSubcategory)) {
          _tmpSubcategory = null;
        } else {
          _tmpSubcategory = _cursor.getString(_cursorIndexOfSubcategory);
        }
        _result.setSubcategory(_tmpSubcategory);
        final String _tmpTimezoneShort;
        if (_cursor.isNull(_cursorIndexOfTimezoneShort)) {
          _tmpTimezoneShort = null;
        } else {
          _tmpTimezoneShort = _cursor.getString(_cursorIndexOfTimezoneShort);
        }
        _result.setTimezoneShort(_tmpTimezoneShort);
        final String _tmpReserveUrl;
        if (_cursor.isNull(_cursorIndexOfReserveUrl)) {
          _tmpReserveUrl = null;
        } else {
          _tmpReserveUrl = _cursor.getString(_cursorIndexOfReserveUrl);
        }
        _result.setReserveUrl(_tmpReserveUrl);
        final String _tmpMoreInfoUrl;
        if (_cursor.isNull(_cursorIndexOfMoreInfoUrl)) {
          _tmpMoreInfoUrl = null;
        } else {
          _tmpMoreInfoUrl = _cursor.getString(_cursorIndexOfMoreInfoUrl);
        }
        _result.setMoreInfoUrl(_tmpMoreInfoUrl);
        final String _tmpLocationFullName;
        if (_cursor.isNull(_cursorIndexOfLocationFullName)) {
          _tmpLocationFullName = null;
        } else {
          _tmpLocationFullName = _cursor.getString(_cursorIndexOfLocationFullName);
        }
        _result.setLocationFullName(_tmpLocationFullName);
        final int _tmpSlotsTotal;
        _tmpSlotsTotal = _cursor.getInt(_cursorIndexOfSlotsTotal);
        _result.setSlotsTotal(_tmpSlotsTotal);
        // slots_available likewise shows the most recent of a full save or an
        // updateEventBookingStatus call.
        final int _tmpSlotsAvailable;
        _tmpSlotsAvailable = _cursor.getInt(_cursorIndexOfSlotsAvailable);
        _result.setSlotsAvailable(_tmpSlotsAvailable);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final boolean _tmpBookable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookable);
        _tmpBookable = _tmp_1 != 0;
        _result.setBookable(_tmpBookable);
        final boolean _tmpCancellable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCancellable);
        _tmpCancellable = _tmp_2 != 0;
        _result.setCancellable(_tmpCancellable);
      } else {
        // The gym has no event starting at or after the given time, or one of the bound arguments
        // was null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every event of the gym whose start text sorts at or after fromDateTime, earliest
   * first. A bare yyyy-MM-dd is a prefix of that day's yyyy-MM-dd HH:mm values and sorts before
   * them, so passing only the date includes every event of that day, including one at 00:00.
   */
  @Override
  public List<Event> getEventsOfGym(String gymId, String fromDateTime) {
    // There is no LIMIT here, so the whole matching set is read into memory at once.
    final String _sql = "SELECT * FROM event WHERE gym_id = ? AND start_date_in_db >= ? ORDER BY start_date_in_db";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (gymId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gymId);
    }
    // A null fromDateTime or gymId is bound as NULL and makes the WHERE clause false for every
    // row, which gives an empty list.
    _argIndex = 2;
    if (fromDateTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDateTime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once for the whole cursor instead of once per row.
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
      // Capacity comes from getCount; when nothing matches, the result is an empty list, never
      // null.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      // moveToNext walks the rows in ORDER BY sequence, so the list is in start order.
      while(_cursor.moveToNext()) {
        final Event _item;
        // A new Event is built for each row, so no two list entries share an object.
        _item = new Event();
        final String _tmpUniqueId;
        // Text columns keep the null check here too, so a missing title or description reaches the
        // Event as null.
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
        // start_date_in_db is copied back exactly as stored, so callers see the same text the
        // query sorted on.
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
        // Slots and price are taken as stored; no range check is made, so a negative or
        // over-capacity count passes through unchanged.
        final int _tmpSlotsTotal;
        _tmpSlotsTotal = _cursor.getInt(_cursorIndexOfSlotsTotal);
        _item.setSlotsTotal(_tmpSlotsTotal);
        final int _tmpSlotsAvailable;
        _tmpSlotsAvailable = _cursor.getInt(_cursorIndexOfSlotsAvailable);
        _item.setSlotsAvailable(_tmpSlotsAvailable);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final boolean _tmpBookable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookable);
        _tmpBookable = _tmp_1 != 0;
        _item.setBookable(_tmpBookable);
        final boolean _tmpCancellable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCancellable);
        _tmpCancellable = _tmp_2 != 0;
        _item.setCancellable(_tmpCancellable);
        // The item is added only after all thirty fields are set, so a throw partway through a row
        // ends the call with the exception instead of adding a half-filled Event.
        _result.add(_item);
      }
      // Returned only after every row is mapped; the finally block still runs before the caller
      // receives the list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
  /**
   * Rewrites event_booking_status and slots_available of the row with this unique id. The method
   * takes uniqueId first, but the SQL needs it last, so binding goes status at 1, slots at 2 and
   * id at 3; binding them in parameter order would match no row.
   */
  @Override
  public void updateEventBookingStatus(String uniqueId, String status, int slotsAvailable) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared UPDATE; the finally block hands it back after the transaction ends, even
    // when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEventBookingStatus.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    // slotsAvailable is bound as it is, so zero or negative values are stored unchanged.
    _stmt.bindLong(_argIndex, slotsAvailable);
    _argIndex = 3;
    // A null uniqueId is bound as NULL and matches no row, so nothing changes.
    if (uniqueId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueId);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so an id with no stored event updates nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, and it commits only if
      // setTransactionSuccessful ran.
      __db.endTransaction();
      __preparedStmtOfUpdateEventBookingStatus.release(_stmt);
    }
  }

  /**
   * No type converters are needed because every column maps straight to a string or a number.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList is immutable, so this result cannot be added to.
    return Collections.emptyList();
  }
}
