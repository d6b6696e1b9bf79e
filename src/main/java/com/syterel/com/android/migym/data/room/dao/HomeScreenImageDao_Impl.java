/*
 * Keeps home screen image rows in the home_screen_image table: saving a list, wiping the whole
 * table, and reading the images that belong to a gym or to a chain. The constructor prepares an
 * INSERT OR REPLACE adapter and one reusable DELETE statement, both tied to the same database
 * handle. Each write runs in its own transaction that rolls back if its statement throws. Delete
 * and save are separate calls, so a caller that clears and then saves commits the two steps apart.
 * The read binds two ids, walks the cursor and fills one HomeScreenImage per row through its
 * setters.
 */
package com.syterel.com.android.migym.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.syterel.com.android.migym.data.room.entity.HomeScreenImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class HomeScreenImageDao_Impl implements HomeScreenImageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeScreenImage> __insertionAdapterOfHomeScreenImage;

  /**
   * One compiled DELETE shared across calls; acquire() hands it out and release() must give it
   * back after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeScreenImagesData;

  public HomeScreenImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeScreenImage = new EntityInsertionAdapter<HomeScreenImage>(__db) {
      @Override
      public String createQuery() {
        // The column order sets placeholders 1 to 9 used in bind(); a row that clashes with an
        // existing primary or unique key replaces it.
        return "INSERT OR REPLACE INTO `home_screen_image` (`id`,`gym_id`,`chain_id`,`valid_to`,`valid_from`,`width`,`height`,`caption`,`url`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeScreenImage value) {
        // id is bound as a number with no null check; gym_id and chain_id bind NULL when their
        // getters return null.
        stmt.bindLong(1, value.getId());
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
        // valid_to, valid_from, width and height are bound as numbers with no null check, so they
        // always hold a value. The two validity bounds are read back as long and the two sizes as
        // int.
        stmt.bindLong(4, value.getValidTo());
        stmt.bindLong(5, value.getValidFrom());
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
        if (value.getCaption() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCaption());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
      }
    };
    // The statement has no placeholders, so it removes every row regardless of gym or chain.
    this.__preparedStmtOfDeleteHomeScreenImagesData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM home_screen_image";
        return _query;
      }
    };
  }

  @Override
  public void saveHomeScreenImagesData(List<HomeScreenImage> homeScreenImageList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list goes in under one transaction: either all images are stored or, if any insert
      // throws, none are.
      __insertionAdapterOfHomeScreenImage.insert(homeScreenImageList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHomeScreenImagesData() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released in finally after it ends, so the shared
    // statement is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomeScreenImagesData.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of removed rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHomeScreenImagesData.release(_stmt);
    }
  }

  @Override
  public List<HomeScreenImage> getAllHomeScreenImageList(String gymId, String chainId) {
    // Matches rows of the gym (gym_id) and rows of the chain (chain_id).
    final String _sql = "SELECT * FROM home_screen_image WHERE gym_id =? OR chain_id=?";
    // Placeholder 1 takes gymId and placeholder 2 takes chainId. With gymId "g1" and chainId "c1",
    // a row (g1, null) and a row (g2, c1) both come back, while a row (g2, c2) does not.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (gymId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gymId);
    }
    _argIndex = 2;
    // A null chainId binds NULL, which equals nothing in SQL, so only the gym_id test can match;
    // if both ids are null the list is empty.
    if (chainId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGymId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_id");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
      final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_to");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_from");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Pre-sized to the row count; no matches gives an empty list.
      final List<HomeScreenImage> _result = new ArrayList<HomeScreenImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeScreenImage _item;
        _item = new HomeScreenImage();
        final int _tmpId;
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
        final long _tmpValidTo;
        // Numeric columns are read without isNull checks, which matches bind(), since it never
        // writes NULL to them.
        _tmpValidTo = _cursor.getLong(_cursorIndexOfValidTo);
        _item.setValidTo(_tmpValidTo);
        final long _tmpValidFrom;
        _tmpValidFrom = _cursor.getLong(_cursorIndexOfValidFrom);
        _item.setValidFrom(_tmpValidFrom);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final String _tmpCaption;
        // Caption and url are null-checked so stored NULLs come back as null fields.
        if (_cursor.isNull(_cursorIndexOfCaption)) {
          _tmpCaption = null;
        } else {
          _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        }
        _item.setCaption(_tmpCaption);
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
      // The cursor is closed before the pooled query is handed back, on success or on error.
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
