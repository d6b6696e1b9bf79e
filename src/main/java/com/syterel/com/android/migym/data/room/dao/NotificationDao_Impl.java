/*
 * Saves, clears and loads notifications through a Room database, and each read filters on either
 * gym_id or chain_id. The constructor prepares an INSERT OR REPLACE adapter and one unfiltered
 * compiled DELETE, which the clear method borrows and returns on each call. Each write runs in a
 * transaction that commits only if no exception escapes. Both reads map each cursor row field by
 * field into a new Notification, with the latest notification_date first. The two reads differ
 * only in the column they filter on, so a notification with both ids set shows up in both.
 */
package com.syterel.com.android.migym.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.syterel.com.android.migym.data.room.entity.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for notification rows. Every public method blocks the calling thread until the database
 * work is done.
 */
@SuppressWarnings("unchecked")
public final class NotificationDao_Impl implements NotificationDao {
  /**
   * Supplies the connection and transactions that every method uses.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  /**
   * Shared compiled statement; it needs no bound arguments because its DELETE has none.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotifications;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on the primary key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `notification` (`id`,`gym_id`,`chain_id`,`message`,`notification_date`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // Bind positions are 1-based and follow the column order of the INSERT above.
        stmt.bindLong(1, value.getId());
        // Each nullable string becomes SQL NULL, while id is a primitive int and is always bound.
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
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        // notification_date is bound as a string, and the reads sort on the stored value as SQLite
        // compares it; nothing here parses it as a date.
        if (value.getNotificationDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNotificationDate());
        }
      }
    };
    this.__preparedStmtOfDeleteAllNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification";
        return _query;
      }
    };
  }

  @Override
  public void saveAllNotifications(List<Notification> notificationList) {
    // Throws if called inside a suspending transaction, which this blocking method cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every row is stored or none is.
      __insertionAdapterOfNotification.insert(notificationList);
      // Skipped if insert throws, and endTransaction then rolls the whole list back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllNotifications() {
    __db.assertNotSuspendingTransaction();
    // Nothing is bound, so the statement deletes every row of every gym and chain.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotifications.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count that executeUpdateDelete returns is not kept.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the cached statement is free for the next call even after a
      // failure.
      __preparedStmtOfDeleteAllNotifications.release(_stmt);
    }
  }

  @Override
  public List<Notification> getAllNotifications(String gymId) {
    // DESC puts the latest date first, and rows with equal dates come back in no fixed order.
    final String _sql = "SELECT * FROM notification WHERE gym_id = ? ORDER BY notification_date DESC";
    // Borrowed from a shared pool with one argument slot and released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null gymId matches nothing because gym_id = NULL is never true, giving an empty list.
    if (gymId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gymId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is used as it is rather than copied, and is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, and a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGymId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_id");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_date");
      // Sized from the row count so the list does not grow during the loop.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        final int _tmpId;
        // id is read with getInt and no null check, unlike the string columns.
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
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final String _tmpNotificationDate;
        if (_cursor.isNull(_cursorIndexOfNotificationDate)) {
          _tmpNotificationDate = null;
        } else {
          _tmpNotificationDate = _cursor.getString(_cursorIndexOfNotificationDate);
        }
        _item.setNotificationDate(_tmpNotificationDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Always runs, so the cursor is closed and the query goes back to the pool even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notification> getAllAggregateAppNotifications(String chainId) {
    // Same shape as getAllNotifications but keyed on chain_id, so it collects rows with this chain
    // id whatever their gym_id.
    final String _sql = "SELECT * FROM notification WHERE chain_id = ? ORDER BY notification_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chainId also matches no row and yields an empty list.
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
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_date");
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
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
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final String _tmpNotificationDate;
        if (_cursor.isNull(_cursorIndexOfNotificationDate)) {
          _tmpNotificationDate = null;
        } else {
          _tmpNotificationDate = _cursor.getString(_cursorIndexOfNotificationDate);
        }
        _item.setNotificationDate(_tmpNotificationDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The same cleanup as above; without it the cursor and the pooled query would stay held.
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
