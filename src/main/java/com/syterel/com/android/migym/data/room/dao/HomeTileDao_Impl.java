/*
 * Stores, removes and loads the home tiles of one gym in the home_tile table, using a Room
 * database passed in by the caller. The constructor builds two reusable pieces that the public
 * methods share: an insertion adapter that turns each HomeTile into an INSERT OR REPLACE, and one
 * compiled DELETE keyed on gym_id. Each write runs inside a transaction that commits only when no
 * exception escapes. The read maps each cursor row back into a new HomeTile. Calling
 * deleteHomeTiles and then saveAllHomeTiles uses two separate transactions, so a read between them
 * can find no tiles.
 */
package com.syterel.com.android.migym.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.syterel.com.android.migym.data.room.entity.HomeTile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for home_tile rows. Every public method blocks the calling thread until the database
 * work is done.
 */
@SuppressWarnings("unchecked")
public final class HomeTileDao_Impl implements HomeTileDao {
  /**
   * The database every method runs against; it supplies the connection and the transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeTile> __insertionAdapterOfHomeTile;

  /**
   * One compiled DELETE shared by every deleteHomeTiles call; each call must release it so the
   * next call can reuse the cached copy.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeTiles;

  public HomeTileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeTile = new EntityInsertionAdapter<HomeTile>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on the primary key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `home_tile` (`gym_id`,`tile_order`,`tile_data`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeTile value) {
        // Bind positions are 1-based and follow the column order of the INSERT above.
        if (value.getGymId() == null) {
          // A null gym id is stored as SQL NULL, and such rows are never matched by the gym_id = ?
          // filters in this class, because a comparison with NULL is never true in SQL.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGymId());
        }
        // tile_order is a primitive int, so it is always bound and never NULL.
        stmt.bindLong(2, value.getTileOrder());
        if (value.getTileData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTileData());
        }
      }
    };
    this.__preparedStmtOfDeleteHomeTiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM home_tile WHERE gym_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveAllHomeTiles(List<HomeTile> homeTileList) {
    // Throws if the caller is inside a suspending transaction, which this blocking method cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every row is stored or none is.
      __insertionAdapterOfHomeTile.insert(homeTileList);
      // Marking success before endTransaction makes it commit; if insert throws, this line is
      // skipped and endTransaction rolls every row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHomeTiles(String gymId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, or a fresh one if another call is holding it at that
    // moment.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomeTiles.acquire();
    int _argIndex = 1;
    // With a null gymId the WHERE compares against NULL, which matches no row, so nothing is
    // deleted.
    if (gymId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gymId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but it is dropped, so callers
      // can't tell whether any tile existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction ends, so the shared statement is handed back
      // even when the delete throws.
      __preparedStmtOfDeleteHomeTiles.release(_stmt);
    }
  }

  @Override
  public List<HomeTile> getAllHomeTiles(String gymId) {
    // ORDER BY tile_order sorts ascending: stored orders 3, 1, 2 come back as 1, 2, 3, and tiles
    // with equal orders come back in no set order.
    final String _sql = "SELECT * FROM home_tile WHERE gym_id = ? ORDER BY tile_order";
    // Borrows a pooled query object with one argument slot; it goes back to the pool at release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null gymId matches no row, so the result is an empty list rather than null.
    if (gymId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gymId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, not copied first, and stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop, and a missing column throws here
      // before any row is read.
      final int _cursorIndexOfGymId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_id");
      final int _cursorIndexOfTileOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "tile_order");
      final int _cursorIndexOfTileData = CursorUtil.getColumnIndexOrThrow(_cursor, "tile_data");
      // Sized from the row count so the list does not grow while it fills.
      final List<HomeTile> _result = new ArrayList<HomeTile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeTile _item;
        _item = new HomeTile();
        final String _tmpGymId;
        if (_cursor.isNull(_cursorIndexOfGymId)) {
          _tmpGymId = null;
        } else {
          _tmpGymId = _cursor.getString(_cursorIndexOfGymId);
        }
        _item.setGymId(_tmpGymId);
        final int _tmpTileOrder;
        // The int column is read with no null check, unlike the two string columns.
        _tmpTileOrder = _cursor.getInt(_cursorIndexOfTileOrder);
        _item.setTileOrder(_tmpTileOrder);
        final String _tmpTileData;
        if (_cursor.isNull(_cursorIndexOfTileData)) {
          _tmpTileData = null;
        } else {
          _tmpTileData = _cursor.getString(_cursorIndexOfTileData);
        }
        _item.setTileData(_tmpTileData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, including when a row fails to map, so the cursor is closed and the
      // query goes back to the pool.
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
