/*
 * Holds one row of home_screen_image: an image URL with caption, size and validity window, tied to
 * both a gym id and a chain id, with each field mapped to its named column through the getters and
 * setters.
 */
package com.syterel.com.android.migym.data.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An image of the home screen carousel. The validity bounds are epoch milliseconds, 0 when not
 * set.
 */
@Entity(tableName = HomeScreenImage.TABLE_NAME)
public class HomeScreenImage {

    public static final String TABLE_NAME = "home_screen_image";

    /**
     * A plain int key with no autoGenerate, so the caller supplies it, and one id holds one image
     * across all gyms and chains.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "gym_id")
    private String gymId;

    @ColumnInfo(name = "chain_id")
    private String chainId;

    /**
     * An unset bound reads as 0, which is also the epoch itself, so a window test must treat 0 as
     * absent; comparing validTo 0 directly against the current time would make every image look
     * expired.
     */
    @ColumnInfo(name = "valid_to")
    private long validTo;

    @ColumnInfo(name = "valid_from")
    private long validFrom;

    /**
     * Int sizes, 0 when never set; a width / height ratio needs a guard for height 0.
     */
    @ColumnInfo(name = "width")
    private int width;

    @ColumnInfo(name = "height")
    private int height;

    @ColumnInfo(name = "caption")
    private String caption;

    @ColumnInfo(name = "url")
    private String url;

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

    public String getChainId() {
        return chainId;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public long getValidTo() {
        return validTo;
    }

    public void setValidTo(long validTo) {
        this.validTo = validTo;
    }

    public long getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
