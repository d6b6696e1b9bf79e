/*
 * Declares saving, clearing and loading of a gym's promotions; a save overwrites any row whose key
 * already exists.
 */
package com.syterel.com.android.migym.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syterel.com.android.migym.data.room.entity.Promotion;

import java.util.List;

/**
 * Room DAO for promotion rows.
 */
@Dao
public interface PromotionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveAllPromotions(List<Promotion> promotionList);

    @Query("DELETE FROM promotion WHERE gym_id = :gymId")
    public void deletePromotions(String gymId);

    /**
     * No ORDER BY, so promotions come back in no fixed order, and nothing filters on the dates.
     */
    @Query("SELECT * FROM promotion WHERE gym_id = :gymId")
    public List<Promotion> getAllPromotionsData(String gymId);
}
