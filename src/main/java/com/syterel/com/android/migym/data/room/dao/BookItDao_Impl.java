/*
 * Carries out BookItDao against a RoomDatabase for rows selected by gym_id. Saves bind each
 * BookIt's six fields through an insertion adapter into INSERT OR REPLACE inside one transaction.
 * The delete reuses one shared compiled statement, acquired and released around each call. The
 * read takes a pooled RoomSQLiteQuery and maps cursor rows into new BookIt objects, turning SQL
 * NULL into Java null.
 */
package com.syterel.com.android.migym.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.syterel.com.android.migym.data.room.entity.BookIt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for book_it rows. Every public method blocks the calling thread until the database
 * work is done.
 */
@SuppressWarnings("unchecked")
public final class BookItDao_Impl implements BookItDao {
  private final RoomDatabase __db;

  /**
   * Built once here and reused by every saveAllBookIt call.
   */
  private final EntityInsertionAdapter<BookIt> __insertionAdapterOfBookIt;

  /**
   * One shared DELETE statement; acquire hands it out for fresh bindings and release gives it
   * back, so each call must pair the two.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBookItData;

  public BookItDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookIt = new EntityInsertionAdapter<BookIt>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on the primary key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `book_it` (`id`,`gym_id`,`name`,`email`,`phone`,`url`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookIt value) {
        // Bind positions are 1-based and follow the column order of the INSERT above.
        stmt.bindLong(1, value.getId());
        // A null field is stored as SQL NULL instead of being passed to bindString; columns 3 to 6
        // follow the same pattern.
        if (value.getGymId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGymId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteBookItData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM book_it WHERE gym_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveAllBookIt(List<BookIt> bookItList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every row is stored or none is.
      __insertionAdapterOfBookIt.insert(bookItList);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when insert throws; without the success mark, the whole batch is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBookItData(String gymId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding; the finally below releases it even when the delete throws, so the
    // shared statement is not left held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookItData.acquire();
    int _argIndex = 1;
    // A null gymId is bound as SQL NULL, and gym_id = NULL is never true, so in that case the call
    // deletes nothing.
    if (gymId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gymId);
    }
    // The delete runs in its own transaction, so all matching rows are removed in one commit or
    // none are.
    __db.beginTransaction();
    try {
      // The count of deleted rows this returns is not used, since the method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBookItData.release(_stmt);
    }
  }

  @Override
  public List<BookIt> getBookItList(String gymId) {
    final String _sql = "SELECT * FROM book_it WHERE gym_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the delete, a null gymId matches no row, and the read returns an empty list.
    if (gymId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gymId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGymId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Sized to the row count; a gym with no rows yields an empty list, never null.
      final List<BookIt> _result = new ArrayList<BookIt>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookIt _item;
        _item = new BookIt();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGymId;
        // isNull is checked first so SQL NULL becomes Java null; name, email, phone and url repeat
        // this.
        if (_cursor.isNull(_cursorIndexOfGymId)) {
          _tmpGymId = null;
        } else {
          _tmpGymId = _cursor.getString(_cursorIndexOfGymId);
        }
        _item.setGymId(_tmpGymId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Gives the query back to Room's pool; it sits in finally so it happens even if mapping a
      // row throws.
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
