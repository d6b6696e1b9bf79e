/*
 * Stores and reads free trial pass rows in the free_trial_pass table through Room. The constructor
 * builds one insertion adapter that maps each FreeTrialPass getter to a placeholder of an INSERT
 * OR REPLACE statement. Both save methods run that adapter inside a transaction that rolls back if
 * the insert throws. The query method binds a gym id, walks the cursor and rebuilds one
 * FreeTrialPass per row through setters, reading the same six columns the adapter writes. The
 * database handle and the adapter are set once in the constructor and shared by every later call.
 */
package com.syterel.com.android.migym.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.syterel.com.android.migym.data.room.entity.FreeTrialPass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class FreeTrialPassDao_Impl implements FreeTrialPassDao {
  /**
   * Database handle used by every method for transactions and queries; the insertion adapter below
   * is bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by both save methods; it compiles the insert statement and fills it per
   * entity through bind() below.
   */
  private final EntityInsertionAdapter<FreeTrialPass> __insertionAdapterOfFreeTrialPass;

  public FreeTrialPassDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFreeTrialPass = new EntityInsertionAdapter<FreeTrialPass>(__db) {
      @Override
      public String createQuery() {
        // The column order sets placeholder numbers 1 to 6 used in bind(). OR REPLACE makes a row
        // that clashes with an existing primary or unique key overwrite it instead of failing.
        return "INSERT OR REPLACE INTO `free_trial_pass` (`id`,`gym_id`,`name_of_user`,`phone_number_of_user`,`location_of_gym`,`free_pass_requested_date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FreeTrialPass value) {
        // Placeholders are 1-based and follow the column list: id is 1, gym_id is 2, and so on up
        // to free_pass_requested_date at 6. The id is bound as a number with no null check, while
        // each string field binds SQL NULL when its getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getGymId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGymId());
        }
        if (value.getNameOfUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNameOfUser());
        }
        if (value.getPhoneNumberOfUser() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumberOfUser());
        }
        if (value.getLocationOfGym() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocationOfGym());
        }
        if (value.getFreePassRequestedDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFreePassRequestedDate());
        }
      }
    };
  }

  @Override
  public void saveAllFreeTrialPassData(FreeTrialPass freePass) {
    // Room's guard against being called from inside a suspending transaction; it runs before any
    // statement is touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the change back.
      __insertionAdapterOfFreeTrialPass.insert(freePass);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveFreeTrialPassList(List<FreeTrialPass> listFreeTrialPass) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any item leaves none of that
      // call's rows saved.
      __insertionAdapterOfFreeTrialPass.insert(listFreeTrialPass);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FreeTrialPass> getFreeTrialPasses(String gymId) {
    // A null gymId binds SQL NULL, and `gym_id = NULL` is never true in SQL, so the call then
    // returns an empty list rather than rows without a gym.
    final String _sql = "SELECT * FROM free_trial_pass WHERE gym_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gymId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gymId);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no copied cursor and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGymId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_id");
      final int _cursorIndexOfNameOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_user");
      final int _cursorIndexOfPhoneNumberOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number_of_user");
      final int _cursorIndexOfLocationOfGym = CursorUtil.getColumnIndexOrThrow(_cursor, "location_of_gym");
      final int _cursorIndexOfFreePassRequestedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "free_pass_requested_date");
      // Sized from the row count so adding rows does not grow the backing array; no matching rows
      // gives an empty list, not null.
      final List<FreeTrialPass> _result = new ArrayList<FreeTrialPass>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FreeTrialPass _item;
        _item = new FreeTrialPass();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGymId;
        // Each text column is checked with isNull first so a stored NULL becomes a null field,
        // mirroring how bind() writes nulls.
        if (_cursor.isNull(_cursorIndexOfGymId)) {
          _tmpGymId = null;
        } else {
          _tmpGymId = _cursor.getString(_cursorIndexOfGymId);
        }
        _item.setGymId(_tmpGymId);
        final String _tmpNameOfUser;
        if (_cursor.isNull(_cursorIndexOfNameOfUser)) {
          _tmpNameOfUser = null;
        } else {
          _tmpNameOfUser = _cursor.getString(_cursorIndexOfNameOfUser);
        }
        _item.setNameOfUser(_tmpNameOfUser);
        final String _tmpPhoneNumberOfUser;
        if (_cursor.isNull(_cursorIndexOfPhoneNumberOfUser)) {
          _tmpPhoneNumberOfUser = null;
        } else {
          _tmpPhoneNumberOfUser = _cursor.getString(_cursorIndexOfPhoneNumberOfUser);
        }
        _item.setPhoneNumberOfUser(_tmpPhoneNumberOfUser);
        final String _tmpLocationOfGym;
        if (_cursor.isNull(_cursorIndexOfLocationOfGym)) {
          _tmpLocationOfGym = null;
        } else {
          _tmpLocationOfGym = _cursor.getString(_cursorIndexOfLocationOfGym);
        }
        _item.setLocationOfGym(_tmpLocationOfGym);
        final String _tmpFreePassRequestedDate;
        if (_cursor.isNull(_cursorIndexOfFreePassRequestedDate)) {
          _tmpFreePassRequestedDate = null;
        } else {
          _tmpFreePassRequestedDate = _cursor.getString(_cursorIndexOfFreePassRequestedDate);
        }
        _item.setFreePassRequestedDate(_tmpFreePassRequestedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both are freed even when
      // a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps directly to a string or a number, so this DAO needs no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
