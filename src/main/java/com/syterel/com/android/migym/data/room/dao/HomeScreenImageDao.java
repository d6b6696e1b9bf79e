/*
 * Saves home screen images, clears the whole table, and reads the images that belong to a given
 * gym or to a given chain.
 */
package com.syterel.com.android.migym.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syterel.com.android.migym.data.room.entity.HomeScreenImage;

import java.util.List;

/**
 * Room DAO for home_screen_image rows; Room's generated HomeScreenImageDao_Impl implements it.
 */
@Dao
public interface HomeScreenImageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveHomeScreenImagesData(List<HomeScreenImage> homeScreenImageList);

    /**
     * Clears every row regardless of gym or chain.
     */
    @Query("DELETE FROM home_screen_image")
    public void deleteHomeScreenImagesData();

    /**
     * A row matches on either id; a null argument matches nothing, so only the other id selects
     * rows.
     */
    @Query("SELECT * FROM home_screen_image WHERE gym_id =:gymId OR chain_id=:chainId")
    public List<HomeScreenImage> getAllHomeScreenImageList(String gymId, String chainId);
}
