/*
 * Room entity that holds both News & Info categories and their pages for each gym. Both kinds
 * share one table, so the key combines gym, id and kind. This lets a category and a page that
 * share a numeric id stay as separate rows instead of one replacing the other.
 */
package com.syterel.com.android.migym.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A News & Info entry of a gym: either a category (isCategory) or a page of the category
 * categoryId. Categories and pages share the table, so the key is the gym, the id and the kind.
 */
@Entity(tableName = NewsAndInfoCategory.TABLE_NAME, primaryKeys = {"gym_id", "id", "is_category"})
public class NewsAndInfoCategory {

    public static final String TABLE_NAME = "news_and_info_category";

    // Not unique by itself. For example, category 5 and page 5 of the same gym are two rows, (gym,
    // 5, true) and (gym, 5, false).
    @ColumnInfo(name = "id")
    private int id;

    @NonNull
    @ColumnInfo(name = "gym_id")
    private String gymId = "";

    // On a page row this holds the id of its category, meaning the row in the same gym with that
    // id and is_category true.
    @ColumnInfo(name = "category_id")
    private int categoryId;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "content")
    private String content;

    // Kept as text, and this entity enforces no date format.
    @ColumnInfo(name = "start_date")
    private String startDate;

    // The field is named category, but Room matches it to the isCategory/setCategory accessors and
    // stores the boolean in SQLite as the integer 0 or 1.
    @ColumnInfo(name = "is_category")
    private boolean category;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getGymId() {
        return gymId;
    }

    public void setGymId(@NonNull String gymId) {
        this.gymId = gymId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public boolean isCategory() {
        return category;
    }

    public void setCategory(boolean category) {
        this.category = category;
    }
}
