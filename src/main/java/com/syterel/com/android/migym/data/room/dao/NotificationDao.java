/*
 * Declares storage for notifications, which can be read either for one gym or for one chain,
 * always newest first.
 */
package com.syterel.com.android.migym.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syterel.com.android.migym.data.room.entity.Notification;

import java.util.List;

/**
 * Room DAO for notification rows.
 */
@Dao
public interface NotificationDao {

    /**
     * REPLACE overwrites an existing row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveAllNotifications(List<Notification> notificationList);

    /**
     * There is no WHERE clause, so this empties the table for every gym and chain, not just one.
     */
    @Query("DELETE FROM notification")
    public void deleteAllNotifications();

    /**
     * The gym's notifications, newest first.
     */
    @Query("SELECT * FROM notification WHERE gym_id = :gymId ORDER BY notification_date DESC")
    public List<Notification> getAllNotifications(String gymId);

    /**
     * The chain's notifications, newest first.
     */
    @Query("SELECT * FROM notification WHERE chain_id = :chainId ORDER BY notification_date DESC")
    public List<Notification> getAllAggregateAppNotifications(String chainId);
}
