/*
 * Holds one row of favorite_event: a stored event's key plus its gym id, so an event can be marked
 * once at most; no foreign key is declared, so removing the event leaves its mark here.
 */
package com.syterel.com.android.migym.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Marks a stored event as one of the favorite locations' events (My Schedule). The event itself
 * stays in the event table; rows here point at it by its unique id.
 */
@Entity(tableName = Favorite.TABLE_NAME)
public class Favorite {

    public static final String TABLE_NAME = "favorite_event";

    /**
     * Must equal Event.uniqueId exactly, joined form included.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "unique_id")
    private String uniqueId = "";

    @ColumnInfo(name = "gym_id")
    private String gymId;

    @NonNull
    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(@NonNull String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getGymId() {
        return gymId;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }
}
