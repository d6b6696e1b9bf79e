/*
 * Saves, clears and loads a gym's news-and-info entries in one table, where a boolean flag splits
 * the rows into categories and pages. The constructor builds an INSERT OR REPLACE adapter and two
 * compiled DELETE statements, one for each kind, which the delete methods borrow and hand back on
 * each call. Each write runs in a transaction that commits only if no exception escapes. The read
 * turns every cursor row into a new NewsAndInfoCategory. The flag is written as 1 or 0 and read
 * back as true for any nonzero value, so writes and reads agree.
 */
package com.syterel.com.android.migym.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.syterel.com.android.migym.data.room.entity.NewsAndInfoCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for news_and_info_category rows (categories and pages). Every public method blocks the calling thread until the database
 * work is done.
 */
@SuppressWarnings("unchecked")
public final class NewsAndInfoCategoryDao_Impl implements NewsAndInfoCategoryDao {
  /**
   * Shared by every method for its connection and transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NewsAndInfoCategory> __insertionAdapterOfNewsAndInfoCategory;

  /**
   * Compiled once and reused; each call must release it so the next delete gets the cached copy.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNewsAndInfoCategories;

  /**
   * Works like the statement above but tests is_category = 0, so it removes pages and keeps
   * categories.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNewsAndInfoPages;

  public NewsAndInfoCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsAndInfoCategory = new EntityInsertionAdapter<NewsAndInfoCategory>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on the primary key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `news_and_info_category` (`id`,`gym_id`,`category_id`,`name`,`content`,`start_date`,`is_category`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsAndInfoCategory value) {
        // Bind positions are 1-based and follow the column order of the INSERT above.
        stmt.bindLong(1, value.getId());
        // Nullable string fields become SQL NULL, while the two int ids are primitives and are
        // always bound.
        if (value.getGymId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGymId());
        }
        stmt.bindLong(3, value.getCategoryId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartDate());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for a category and 0 for a page,
        // the exact values the two delete queries test for.
        final int _tmp = value.isCategory() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__preparedStmtOfDeleteNewsAndInfoCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news_and_info_category WHERE gym_id = ? AND is_category = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNewsAndInfoPages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news_and_info_category WHERE gym_id = ? AND is_category = 0";
        return _query;
      }
    };
  }

  @Override
  public void saveAllNewsAndInfoData(List<NewsAndInfoCategory> newsAndInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every row is stored or none is.
      __insertionAdapterOfNewsAndInfoCategory.insert(newsAndInfoList);
      // Commits only when reached; if insert throws, this line is skipped and endTransaction
      // undoes every row.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNewsAndInfoCategories(String gymId) {
    // Throws if called inside a suspending transaction, which this blocking method cannot join.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewsAndInfoCategories.acquire();
    int _argIndex = 1;
    // A null gymId binds NULL, and gym_id = NULL is never true, so nothing is deleted.
    if (gymId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gymId);
    }
    __db.beginTransaction();
    try {
      // Rows of other gyms and this gym's pages are left untouched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handed back in finally so a failed delete still frees the shared statement.
      __preparedStmtOfDeleteNewsAndInfoCategories.release(_stmt);
    }
  }

  @Override
  public void deleteNewsAndInfoPages(String gymId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewsAndInfoPages.acquire();
    int _argIndex = 1;
    if (gymId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gymId);
    }
    __db.beginTransaction();
    try {
      // Only this gym's rows with is_category = 0 are removed; its categories stay.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNewsAndInfoPages.release(_stmt);
    }
  }

  @Override
  public List<NewsAndInfoCategory> getAllNewsAndInfoCategoriesData(String gymId) {
    // With no ORDER BY, rows come back in whatever order SQLite reads them.
    final String _sql = "SELECT * FROM news_and_info_category WHERE gym_id = ?";
    // Pooled query object with one argument slot, given back at release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (gymId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gymId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied, and stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once before the loop, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGymId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_category");
      // Capacity comes from the row count, so the list does not grow while it fills.
      final List<NewsAndInfoCategory> _result = new ArrayList<NewsAndInfoCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewsAndInfoCategory _item;
        _item = new NewsAndInfoCategory();
        final int _tmpId;
        // id and category_id are read with getInt and no null check, unlike the string columns.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGymId;
        if (_cursor.isNull(_cursorIndexOfGymId)) {
          _tmpGymId = null;
        } else {
          _tmpGymId = _cursor.getString(_cursorIndexOfGymId);
        }
        _item.setGymId(_tmpGymId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final boolean _tmpCategory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCategory);
        // Any nonzero value reads as true: 1 gives a category, 0 a page, and a stored 2 would also
        // read as a category.
        _tmpCategory = _tmp != 0;
        _item.setCategory(_tmpCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, so the cursor never stays open and the query always goes back to the
      // pool.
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
