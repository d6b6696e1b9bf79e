/*
 * Holds one row of the article table; Room fills the private fields through the setters and reads
 * them back through the getters, matching each to its named column.
 */
package com.syterel.com.android.migym.data.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An article page (title, HTML content and start date) as listed by the articles screen.
 */
@Entity(tableName = Article.TABLE_NAME)
public class Article {

    public static final String TABLE_NAME = "article";

    /**
     * A plain int key with no autoGenerate, so the caller supplies it before insert, and one id
     * holds one row across all gyms; an id never set is stored as 0.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "gym_id")
    private String gymId;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "content")
    private String content;

    @ColumnInfo(name = "start_date")
    private String startDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGymId() {
        return gymId;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
