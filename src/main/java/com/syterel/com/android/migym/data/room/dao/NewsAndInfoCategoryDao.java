/*
 * Categories and pages share one table and are told apart by is_category, 1 for a category and 0
 * for a page, so each kind can be cleared for a gym on its own.
 */
package com.syterel.com.android.migym.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syterel.com.android.migym.data.room.entity.NewsAndInfoCategory;

import java.util.List;

/**
 * Room DAO for news_and_info_category rows (categories and pages).
 */
@Dao
public interface NewsAndInfoCategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveAllNewsAndInfoData(List<NewsAndInfoCategory> newsAndInfoList);

    @Query("DELETE FROM news_and_info_category WHERE gym_id = :gymId AND is_category = 1")
    public void deleteNewsAndInfoCategories(String gymId);

    @Query("DELETE FROM news_and_info_category WHERE gym_id = :gymId AND is_category = 0")
    public void deleteNewsAndInfoPages(String gymId);

    /**
     * Returns categories and pages mixed together, in no fixed order, since the query has no ORDER
     * BY.
     */
    @Query("SELECT * FROM news_and_info_category WHERE gym_id = :gymId")
    public List<NewsAndInfoCategory> getAllNewsAndInfoCategoriesData(String gymId);
}
