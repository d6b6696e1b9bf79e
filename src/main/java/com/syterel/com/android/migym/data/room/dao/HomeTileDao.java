/*
 * Saves, deletes and reads home tiles one gym at a time, returning them sorted by tile order.
 */
package com.syterel.com.android.migym.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syterel.com.android.migym.data.room.entity.HomeTile;

import java.util.List;

/**
 * Room DAO for home_tile rows.
 */
@Dao
public interface HomeTileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveAllHomeTiles(List<HomeTile> homeTileList);

    /**
     * Removes only the given gym's tiles; rows of other gyms stay.
     */
    @Query("DELETE FROM home_tile WHERE gym_id = :gymId")
    public void deleteHomeTiles(String gymId);

    /**
     * Sorted ascending by tile_order, the SQL default direction.
     */
    @Query("SELECT * FROM home_tile WHERE gym_id = :gymId ORDER BY tile_order")
    public List<HomeTile> getAllHomeTiles(String gymId);
}
