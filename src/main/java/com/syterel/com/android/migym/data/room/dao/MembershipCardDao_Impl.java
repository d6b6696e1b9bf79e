/*
 * Manages membership card rows in the membership_card table, scoped by gym. It can save one card
 * or a list, delete one card by number within a gym, test whether a number exists for a gym, and
 * list or count a gym's cards. The constructor builds an INSERT OR REPLACE adapter and one
 * reusable DELETE statement, both tied to the database handle. Writes run inside a transaction
 * ended in a finally block, so a thrown insert or delete rolls back. Reads bind their arguments
 * into a pooled query, read the cursor, and close and release both in finally.
 */
package com.syterel.com.android.migym.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.syterel.com.android.migym.data.room.entity.MembershipCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class MembershipCardDao_Impl implements MembershipCardDao {
  /**
   * Database handle shared by the adapter, the delete statement and every query below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MembershipCard> __insertionAdapterOfMembershipCard;

  /**
   * Shared compiled DELETE. Its placeholders take the card number first and the gym id second,
   * matching the WHERE clause.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMembershipCard;

  public MembershipCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMembershipCard = new EntityInsertionAdapter<MembershipCard>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is unique_id, 2 is id, 3 is gym_id, 4 is the card number and 5 is the card
        // name. A row that clashes with an existing primary or unique key is replaced instead of
        // rejected.
        return "INSERT OR REPLACE INTO `membership_card` (`unique_id`,`id`,`gym_id`,`membership_card_number`,`membership_card_name`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MembershipCard value) {
        // unique_id binds NULL when the entity holds none; only id, at position 2, is bound as a
        // number with no null check.
        if (value.getUniqueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
        stmt.bindLong(2, value.getId());
        if (value.getGymId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGymId());
        }
        if (value.getMembershipCardNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMembershipCardNumber());
        }
        if (value.getMembershipCardName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMembershipCardName());
        }
      }
    };
    this.__preparedStmtOfDeleteMembershipCard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM membership_card WHERE membership_card_number =? AND gym_id=?";
        return _query;
      }
    };
  }

  @Override
  public void saveMemberCard(MembershipCard card) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single-card insert under its own transaction; if it throws, endTransaction rolls it
      // back.
      __insertionAdapterOfMembershipCard.insert(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMembershipCard(String gymId, String membershipCardNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMembershipCard.acquire();
    int _argIndex = 1;
    // The binding order follows the SQL, not the parameters: the card number fills placeholder 1
    // and gymId fills 2. A null for either binds NULL, which equals nothing in SQL, so no row is
    // deleted.
    if (membershipCardNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, membershipCardNumber);
    }
    _argIndex = 2;
    if (gymId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gymId);
    }
    __db.beginTransaction();
    try {
      // Removes every row with this number in this gym; the count of removed rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the shared statement after the transaction ends, whether the delete succeeded
      // or threw.
      __preparedStmtOfDeleteMembershipCard.release(_stmt);
    }
  }

  @Override
  public void saveMemberShipCardList(List<MembershipCard> membershipCardList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any card leaves none of that call's
      // cards saved.
      __insertionAdapterOfMembershipCard.insert(membershipCardList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean isMembershipCardAlreadyExist(String membershipCardNumber, String gymId) {
    // The arguments are the card number, then the gym id. A count of 3 becomes 1 through CASE and
    // is read as true; a count of 0 becomes 0 and is read as false.
    final String _sql = "SELECT CAST(CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END AS BIT) FROM membership_card WHERE membership_card_number =? AND gym_id=?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (membershipCardNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, membershipCardNumber);
    }
    _argIndex = 2;
    if (gymId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gymId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // COUNT without GROUP BY yields exactly one row, so the false branch only covers a cursor
      // with no row.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any non-zero value means the card exists.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MembershipCard> getAllMembershipCards(String gymId) {
    final String _sql = "SELECT * FROM membership_card WHERE gym_id =?";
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
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGymId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_id");
      final int _cursorIndexOfMembershipCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_card_number");
      final int _cursorIndexOfMembershipCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_card_name");
      // Pre-sized to the row count; a gym with no cards, or a null gymId, gives an empty list.
      final List<MembershipCard> _result = new ArrayList<MembershipCard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MembershipCard _item;
        _item = new MembershipCard();
        final String _tmpUniqueId;
        // unique_id is null-checked like the other text columns, so a stored NULL becomes a null
        // field.
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpId;
        // id is read without an isNull check because bind() always writes a number to it.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGymId;
        if (_cursor.isNull(_cursorIndexOfGymId)) {
          _tmpGymId = null;
        } else {
          _tmpGymId = _cursor.getString(_cursorIndexOfGymId);
        }
        _item.setGymId(_tmpGymId);
        final String _tmpMembershipCardNumber;
        if (_cursor.isNull(_cursorIndexOfMembershipCardNumber)) {
          _tmpMembershipCardNumber = null;
        } else {
          _tmpMembershipCardNumber = _cursor.getString(_cursorIndexOfMembershipCardNumber);
        }
        _item.setMembershipCardNumber(_tmpMembershipCardNumber);
        final String _tmpMembershipCardName;
        if (_cursor.isNull(_cursorIndexOfMembershipCardName)) {
          _tmpMembershipCardName = null;
        } else {
          _tmpMembershipCardName = _cursor.getString(_cursorIndexOfMembershipCardName);
        }
        _item.setMembershipCardName(_tmpMembershipCardName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getMembershipCardCount(String gymId) {
    // Counts only the given gym's rows; a null gymId binds NULL, matches nothing, and gives 0.
    final String _sql = "SELECT COUNT(*) FROM membership_card WHERE gym_id =?";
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
      final long _result;
      // Returns 0 if the cursor has no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converters are needed because each column is a plain string or number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
