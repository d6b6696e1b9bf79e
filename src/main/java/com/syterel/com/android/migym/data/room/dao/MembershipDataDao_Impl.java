/*
 * Persists membership records in the membership_data table and reads one back by its
 * encrypted_auth_token value. The constructor prepares an INSERT OR REPLACE adapter that binds six
 * string fields, using NULL wherever a getter returns null. The save method inserts a whole list
 * inside one transaction. The lookup binds the token, limits the result to one row, and maps that
 * row to a MembershipData through setters, or returns null when nothing matches.
 */
package com.syterel.com.android.migym.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.syterel.com.android.migym.data.room.entity.MembershipData;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class MembershipDataDao_Impl implements MembershipDataDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and used only by saveAllMembershipData.
   */
  private final EntityInsertionAdapter<MembershipData> __insertionAdapterOfMembershipData;

  public MembershipDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMembershipData = new EntityInsertionAdapter<MembershipData>(__db) {
      @Override
      public String createQuery() {
        // All six columns are text and take placeholders 1 to 6 in this order; a row that clashes
        // with an existing primary or unique key is replaced.
        return "INSERT OR REPLACE INTO `membership_data` (`encrypted_auth_token`,`membership_number`,`member_type`,`membership_number_type`,`first_name`,`photo_url`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MembershipData value) {
        // No numeric field is bound here, so every column, including the token, can be written as
        // NULL.
        if (value.getEncryptedAuthToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEncryptedAuthToken());
        }
        if (value.getMembershipNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMembershipNumber());
        }
        if (value.getMemberType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMemberType());
        }
        if (value.getMembershipNumberType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMembershipNumberType());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstName());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotoUrl());
        }
      }
    };
  }

  @Override
  public void saveAllMembershipData(List<MembershipData> membershipDataList) {
    // Room's suspending-transaction guard runs before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every record in the list commits together; if one insert throws, endTransaction rolls all
      // of them back. An empty list writes nothing.
      __insertionAdapterOfMembershipData.insert(membershipDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MembershipData getMembershipData(String authToken) {
    // LIMIT 1 caps the result at one row, so at most one record is mapped.
    final String _sql = "SELECT * FROM membership_data WHERE encrypted_auth_token =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is compared as given with the stored encrypted_auth_token value. A null binds
    // NULL, which matches no row, so the method then returns null.
    if (authToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authToken);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no copied cursor and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up before checking for a row, so a missing column throws even
      // when no record matches.
      final int _cursorIndexOfEncryptedAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_auth_token");
      final int _cursorIndexOfMembershipNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_number");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
      final int _cursorIndexOfMembershipNumberType = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_number_type");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
      final MembershipData _result;
      // Only the first row is read. With no row the method returns null rather than an empty
      // object, so callers must handle null.
      if(_cursor.moveToFirst()) {
        _result = new MembershipData();
        final String _tmpEncryptedAuthToken;
        // Each column is null-checked so stored NULLs become null fields, mirroring how bind()
        // writes them.
        if (_cursor.isNull(_cursorIndexOfEncryptedAuthToken)) {
          _tmpEncryptedAuthToken = null;
        } else {
          _tmpEncryptedAuthToken = _cursor.getString(_cursorIndexOfEncryptedAuthToken);
        }
        _result.setEncryptedAuthToken(_tmpEncryptedAuthToken);
        final String _tmpMembershipNumber;
        if (_cursor.isNull(_cursorIndexOfMembershipNumber)) {
          _tmpMembershipNumber = null;
        } else {
          _tmpMembershipNumber = _cursor.getString(_cursorIndexOfMembershipNumber);
        }
        _result.setMembershipNumber(_tmpMembershipNumber);
        final String _tmpMemberType;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmpMemberType = null;
        } else {
          _tmpMemberType = _cursor.getString(_cursorIndexOfMemberType);
        }
        _result.setMemberType(_tmpMemberType);
        final String _tmpMembershipNumberType;
        if (_cursor.isNull(_cursorIndexOfMembershipNumberType)) {
          _tmpMembershipNumberType = null;
        } else {
          _tmpMembershipNumberType = _cursor.getString(_cursorIndexOfMembershipNumberType);
        }
        _result.setMembershipNumberType(_tmpMembershipNumberType);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _result.setFirstName(_tmpFirstName);
        final String _tmpPhotoUrl;
        if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null;
        } else {
          _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        }
        _result.setPhotoUrl(_tmpPhotoUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, even if a column lookup
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converters are needed because each column is a plain string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
