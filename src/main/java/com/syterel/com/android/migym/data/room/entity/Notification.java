/*
 * Room entity for one notification, keyed by its id alone. A given id is therefore unique across
 * every gym and chain in the table, and gymId and chainId are only plain columns.
 */
package com.syterel.com.android.migym.data.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A notification sent to a gym's members.
 */
@Entity(tableName = Notification.TABLE_NAME)
public class Notification {

    public static final String TABLE_NAME = "notification";

    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "gym_id")
    private String gymId;

    /**
     * Stored as text next to gymId and takes no part in the key.
     */
    @ColumnInfo(name = "chain_id")
    private String chainId;

    /**
     * Message text stored as received, with no length or format check.
     */
    @ColumnInfo(name = "message")
    private String message;

    /**
     * When it was sent, as "yyyy-MM-dd HH:mm".
     */
    @ColumnInfo(name = "notification_date")
    private String notificationDate;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }
}
