/*
 * Declares the article table operations that ArticleDao_Impl carries out: a bulk save, and three
 * reads that fetch all rows, rows for a list of ids, or one id.
 */
package com.syterel.com.android.migym.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syterel.com.android.migym.data.room.entity.Article;

import java.util.List;

/**
 * Room DAO for article rows.
 */
@Dao
public interface ArticleDao {

    /**
     * With REPLACE, saving an article whose id already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveAllArticles(List<Article> articleList);

    @Query("SELECT * FROM article")
    public List<Article> getAllArticles();

    @Query("SELECT * FROM article WHERE id IN (:articleIds)")
    public List<Article> getArticles(List<Integer> articleIds);

    /**
     * Returns null when no article has the id.
     */
    @Query("SELECT * FROM article WHERE id = :articleId LIMIT 1")
    public Article getArticle(int articleId);
}
