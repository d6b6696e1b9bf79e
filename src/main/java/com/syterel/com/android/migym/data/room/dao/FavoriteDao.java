/*
 * Declares the favorites database operations: insert favorite_event link rows with
 * replace-on-conflict, clear them all, and read back the full event rows they point to by joining
 * on unique_id.
 */
package com.syterel.com.android.migym.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syterel.com.android.migym.data.room.entity.Favorite;
import com.syterel.com.android.migym.data.room.entity.Event;

import java.util.List;

/**
 * Room DAO for favorite_event rows and the events they mark.
 */
@Dao
public interface FavoriteDao {

    /**
     * A clashing row replaces the stored one instead of failing the whole list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveFavoriteEvents(List<Favorite> favoriteList);

    @Query("DELETE FROM favorite_event")
    public void deleteAllFavoriteEvents();

    /**
     * The stored events marked as favorite-location events, in start order.
     */
    @Query("SELECT event.* FROM event INNER JOIN favorite_event ON event.unique_id = favorite_event.unique_id ORDER BY event.start_date_in_db")
    public List<Event> getFavoriteEvents();
}
