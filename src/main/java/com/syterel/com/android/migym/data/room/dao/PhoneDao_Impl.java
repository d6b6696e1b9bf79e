/*
 * Saves, clears and loads the phone entries of one gym, each a number with a department name and
 * an extension. The constructor prepares an INSERT OR REPLACE adapter and one compiled DELETE on
 * gym_id, which deletePhoneNumbers borrows and hands back on each call. Each write runs in a
 * transaction that commits only when no exception escapes. The read maps every cursor row into a
 * new Phone. All four columns are strings, and each one is written and read with a null check.
 */
package com.syterel.com.android.migym.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.syterel.com.android.migym.data.room.entity.Phone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for phone rows. Every public method blocks the calling thread until the database
 * work is done.
 */
@SuppressWarnings("unchecked")
public final class PhoneDao_Impl implements PhoneDao {
  /**
   * The database all methods share for connections and transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Phone> __insertionAdapterOfPhone;

  /**
   * One compiled DELETE reused across calls; each call must release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePhoneNumbers;

  public PhoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhone = new EntityInsertionAdapter<Phone>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on the primary key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `phone` (`gym_id`,`phone_number`,`department_name`,`extension`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Phone value) {
        // Bind positions are 1-based and follow the column order of the INSERT above.
        if (value.getGymId() == null) {
          // Null values become SQL NULL, and a row saved with a null gym id is never returned or
          // deleted by the gym_id = ? queries below.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGymId());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoneNumber());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDepartmentName());
        }
        if (value.getExtension() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExtension());
        }
      }
    };
    this.__preparedStmtOfDeletePhoneNumbers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM phone WHERE gym_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void savePhoneNumbers(List<Phone> phoneList) {
    // Throws inside a suspending transaction, which this blocking method cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every row is stored or none is.
      __insertionAdapterOfPhone.insert(phoneList);
      // Reached only if every insert succeeds; otherwise endTransaction rolls the whole list back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhoneNumbers(String gymId) {
    __db.assertNotSuspendingTransaction();
    // Hands out the cached statement, or a new one if another call is holding it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhoneNumbers.acquire();
    int _argIndex = 1;
    // A null gymId matches no row, so nothing is deleted.
    if (gymId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gymId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so a failing delete does not leave the cached statement held.
      __preparedStmtOfDeletePhoneNumbers.release(_stmt);
    }
  }

  @Override
  public List<Phone> getAllPhoneNumbers(String gymId) {
    final String _sql = "SELECT * FROM phone WHERE gym_id = ?";
    // Pooled query with one argument slot, returned in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null gymId yields an empty list, not null.
    if (gymId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gymId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied, and is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolved once, and a missing column throws before any row is read.
      final int _cursorIndexOfGymId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_id");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "department_name");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      // Sized from the row count so the list does not need to grow.
      final List<Phone> _result = new ArrayList<Phone>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Phone _item;
        _item = new Phone();
        final String _tmpGymId;
        if (_cursor.isNull(_cursorIndexOfGymId)) {
          _tmpGymId = null;
        } else {
          _tmpGymId = _cursor.getString(_cursorIndexOfGymId);
        }
        _item.setGymId(_tmpGymId);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpDepartmentName;
        if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
          _tmpDepartmentName = null;
        } else {
          _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        }
        _item.setDepartmentName(_tmpDepartmentName);
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        _item.setExtension(_tmpExtension);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, so the cursor closes and the query returns to the pool.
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
