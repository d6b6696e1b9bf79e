/*
 * Saves, clears and loads a gym's promotions, each with link and text fields and start and end
 * dates held as numbers. The constructor prepares an INSERT OR REPLACE adapter and one compiled
 * DELETE on gym_id, which deletePromotions borrows and hands back on each call. Each write runs in
 * a transaction that commits only when no exception escapes. The read maps every cursor row into a
 * new Promotion. Reads filter only by gym, so rows come back whatever their dates.
 */
package com.syterel.com.android.migym.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.syterel.com.android.migym.data.room.entity.Promotion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for promotion rows. Every public method blocks the calling thread until the database
 * work is done.
 */
@SuppressWarnings("unchecked")
public final class PromotionDao_Impl implements PromotionDao {
  /**
   * All methods get their connection and transactions from here.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Promotion> __insertionAdapterOfPromotion;

  /**
   * Compiled DELETE shared across calls; it must be released after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePromotions;

  public PromotionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPromotion = new EntityInsertionAdapter<Promotion>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on the primary key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `promotion` (`id`,`gym_id`,`chain_id`,`url`,`target`,`text`,`social_share_url`,`start_date`,`end_date`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Promotion value) {
        // Bind positions are 1-based and follow the column order of the INSERT above.
        stmt.bindLong(1, value.getId());
        // Nullable string fields become SQL NULL, while id and the two dates are primitives and
        // are always bound.
        if (value.getGymId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGymId());
        }
        if (value.getChainId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChainId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getTarget() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTarget());
        }
        if (value.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getText());
        }
        if (value.getSocialShareUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSocialShareUrl());
        }
        // The dates are bound with bindLong and read back with getLong, so on the Java side they
        // are plain longs that compare as numbers.
        stmt.bindLong(8, value.getStartDate());
        stmt.bindLong(9, value.getEndDate());
      }
    };
    this.__preparedStmtOfDeletePromotions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM promotion WHERE gym_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveAllPromotions(List<Promotion> promotionList) {
    // Throws inside a suspending transaction, which this blocking method cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every row is stored or none is.
      __insertionAdapterOfPromotion.insert(promotionList);
      // Skipped if insert throws, and endTransaction then rolls the whole list back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePromotions(String gymId) {
    __db.assertNotSuspendingTransaction();
    // Gives out the cached statement, or a new one if another call is holding it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePromotions.acquire();
    int _argIndex = 1;
    // A null gymId deletes nothing, since gym_id = NULL never holds.
    if (gymId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gymId);
    }
    __db.beginTransaction();
    try {
      // Removes all of this gym's promotions, whatever their dates.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the statement is freed even when the delete throws.
      __preparedStmtOfDeletePromotions.release(_stmt);
    }
  }

  @Override
  public List<Promotion> getAllPromotionsData(String gymId) {
    // No ORDER BY and no date filter, so rows come back in no fixed order.
    final String _sql = "SELECT * FROM promotion WHERE gym_id = ?";
    // Pooled query with one argument slot, released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null gymId yields an empty list.
    if (gymId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gymId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once, and a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGymId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_id");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfSocialShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "social_share_url");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      // Sized from the row count so the list does not need to grow.
      final List<Promotion> _result = new ArrayList<Promotion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Promotion _item;
        _item = new Promotion();
        final int _tmpId;
        // id is read with getInt and no null check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGymId;
        if (_cursor.isNull(_cursorIndexOfGymId)) {
          _tmpGymId = null;
        } else {
          _tmpGymId = _cursor.getString(_cursorIndexOfGymId);
        }
        _item.setGymId(_tmpGymId);
        final String _tmpChainId;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId = null;
        } else {
          _tmpChainId = _cursor.getString(_cursorIndexOfChainId);
        }
        _item.setChainId(_tmpChainId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTarget;
        if (_cursor.isNull(_cursorIndexOfTarget)) {
          _tmpTarget = null;
        } else {
          _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
        }
        _item.setTarget(_tmpTarget);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final String _tmpSocialShareUrl;
        if (_cursor.isNull(_cursorIndexOfSocialShareUrl)) {
          _tmpSocialShareUrl = null;
        } else {
          _tmpSocialShareUrl = _cursor.getString(_cursorIndexOfSocialShareUrl);
        }
        _item.setSocialShareUrl(_tmpSocialShareUrl);
        final long _tmpStartDate;
        // The dates have no null check, since they map to primitive longs.
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.setStartDate(_tmpStartDate);
        final long _tmpEndDate;
        _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, closing the cursor and returning the query to the pool.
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
