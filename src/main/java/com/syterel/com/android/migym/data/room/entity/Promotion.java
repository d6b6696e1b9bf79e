/*
 * Room entity for an announcement shown for a gym. The key is gym plus announcement id, so one
 * announcement shared by several gyms is stored once per gym. Start and end are epoch milliseconds
 * in long columns, and 0 stands for no date.
 */
package com.syterel.com.android.migym.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * An announcement (promotion) shown for a gym. Start and end dates are epoch milliseconds, 0 when
 * not set. The same announcement can be stored for several gyms, so the key includes the gym.
 */
@Entity(tableName = Promotion.TABLE_NAME, primaryKeys = {"gym_id", "id"})
public class Promotion {

    public static final String TABLE_NAME = "promotion";

    // Repeats across gyms. For example, announcement 7 stored for gyms "A" and "B" becomes the two
    // rows (A, 7) and (B, 7).
    @ColumnInfo(name = "id")
    private int id;

    // Part of the composite key, so it defaults to "" and is never null.
    @NonNull
    @ColumnInfo(name = "gym_id")
    private String gymId = "";

    @ColumnInfo(name = "chain_id")
    private String chainId;

    @ColumnInfo(name = "url")
    private String url;

    // Stored next to url as given. This entity does not interpret it.
    @ColumnInfo(name = "target")
    private String target;

    @ColumnInfo(name = "text")
    private String text;

    @ColumnInfo(name = "social_share_url")
    private String socialShareUrl;

    // A long and not an int, because epoch milliseconds pass the int limit of 2,147,483,647 after
    // less than 25 days from the epoch.
    @ColumnInfo(name = "start_date")
    private long startDate;

    // 0 means no end. Code that compares it with the current time must handle 0 separately, since
    // 0 is earlier than any real time.
    @ColumnInfo(name = "end_date")
    private long endDate;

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

    public String getChainId() {
        return chainId;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSocialShareUrl() {
        return socialShareUrl;
    }

    public void setSocialShareUrl(String socialShareUrl) {
        this.socialShareUrl = socialShareUrl;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
