/*
 * Carries out the ChainFeatureDao calls against a RoomDatabase. The constructor prepares an insert
 * adapter and one reusable DELETE statement, and the methods share both. Each write binds its
 * arguments and runs inside its own transaction, which commits only if setTransactionSuccessful is
 * reached before endTransaction, so any exception rolls it back. The read binds the gym id into a
 * pooled query, copies each cursor row field by field into a new ChainFeature, and frees the
 * cursor and the query in a finally block.
 */
package com.syterel.com.android.migym.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.syterel.com.android.migym.data.room.entity.ChainFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for chain_feature rows. Every public method blocks the calling thread until the database
 * work is done.
 */
@SuppressWarnings("unchecked")
public final class ChainFeatureDao_Impl implements ChainFeatureDao {
  /**
   * The database that every statement, cursor and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes one ChainFeature per row through the INSERT below; only saveChainFeatureList uses it.
   */
  private final EntityInsertionAdapter<ChainFeature> __insertionAdapterOfChainFeature;

  /**
   * A DELETE kept between calls because its SQL text never changes; acquire lends it out and
   * release must hand it back, which deleteChainFeatures does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChainFeatures;

  public ChainFeatureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChainFeature = new EntityInsertionAdapter<ChainFeature>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on the primary key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `chain_feature` (`gym_id`,`feature_name`,`feature_value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChainFeature value) {
        // Bind positions are 1-based and follow the column order of the INSERT above.
        if (value.getGymId() == null) {
          // A null field is written as SQL NULL rather than passed to bindString.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGymId());
        }
        if (value.getFeatureName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFeatureName());
        }
        if (value.getFeatureValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFeatureValue());
        }
      }
    };
    this.__preparedStmtOfDeleteChainFeatures = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The one placeholder takes the gym id. A null id is bound as NULL, and gym_id = NULL is
        // never true in SQL, so nothing is deleted in that case.
        final String _query = "DELETE FROM chain_feature WHERE gym_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveChainFeatureList(List<ChainFeature> chainFeatureList) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // instead of going on.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every row is stored or none is.
      __insertionAdapterOfChainFeature.insert(chainFeatureList);
      // This is what makes endTransaction commit; an exception from insert skips it, and the
      // finally block then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChainFeatures(String gymId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared DELETE; the finally block releases it even when execution throws, so the
    // next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChainFeatures.acquire();
    int _argIndex = 1;
    if (gymId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gymId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so a gym with no stored rows is not treated as an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChainFeatures.release(_stmt);
    }
  }

  @Override
  public List<ChainFeature> getChainFeatures(String gymId) {
    final String _sql = "SELECT * FROM chain_feature WHERE gym_id = ?";
    // Takes a pooled query object sized for one bound argument; the count must match the
    // placeholders in _sql, and release in the finally block returns it to the pool.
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
      // Column positions are looked up once by name before the loop; a column missing from the
      // result throws IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfGymId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_id");
      final int _cursorIndexOfFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_name");
      final int _cursorIndexOfFeatureValue = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_value");
      // Capacity is set from the row count up front; an unknown or null gym id gives an empty
      // list, never null.
      final List<ChainFeature> _result = new ArrayList<ChainFeature>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChainFeature _item;
        _item = new ChainFeature();
        final String _tmpGymId;
        if (_cursor.isNull(_cursorIndexOfGymId)) {
          _tmpGymId = null;
        } else {
          _tmpGymId = _cursor.getString(_cursorIndexOfGymId);
        }
        _item.setGymId(_tmpGymId);
        final String _tmpFeatureName;
        if (_cursor.isNull(_cursorIndexOfFeatureName)) {
          _tmpFeatureName = null;
        } else {
          _tmpFeatureName = _cursor.getString(_cursorIndexOfFeatureName);
        }
        _item.setFeatureName(_tmpFeatureName);
        final String _tmpFeatureValue;
        if (_cursor.isNull(_cursorIndexOfFeatureValue)) {
          _tmpFeatureValue = null;
        } else {
          _tmpFeatureValue = _cursor.getString(_cursorIndexOfFeatureValue);
        }
        _item.setFeatureValue(_tmpFeatureValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping finished or threw, so the cursor is closed and the pooled query is
      // returned on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column maps straight to a string or a number.
   */
  public static List<Class<?>> getRequiredConverters() {
    // The empty list is immutable, so callers cannot add converters to it.
    return Collections.emptyList();
  }
}
