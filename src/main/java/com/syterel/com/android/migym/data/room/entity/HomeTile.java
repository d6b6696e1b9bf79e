/*
 * Room entity for one home screen tile of a gym. The key of gym and position allows one tile per
 * position in each gym, and the tile's content stays unparsed JSON text until a reader parses it.
 */
package com.syterel.com.android.migym.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * One home screen tile of a gym. The tile's fields (the home_screen API names, such as
 * "tile_type" or "background_image") are kept together as a JSON object in tileData.
 */
@Entity(tableName = HomeTile.TABLE_NAME, primaryKeys = {"gym_id", "tile_order"})
public class HomeTile {

    public static final String TABLE_NAME = "home_tile";

    // Part of the composite primary key, so it must never be null. It defaults to "" so that a row
    // saved without a gym id still has a valid key.
    @NonNull
    @ColumnInfo(name = "gym_id")
    private String gymId = "";

    /**
     * Position of the tile in the gym's tile list, from 0.
     */
    @ColumnInfo(name = "tile_order")
    private int tileOrder;

    // Room stores the JSON text exactly as it is set, and nothing here checks that it parses or
    // that it holds the expected keys.
    @ColumnInfo(name = "tile_data")
    private String tileData;

    @NonNull
    public String getGymId() {
        return gymId;
    }

    public void setGymId(@NonNull String gymId) {
        this.gymId = gymId;
    }

    public int getTileOrder() {
        return tileOrder;
    }

    public void setTileOrder(int tileOrder) {
        this.tileOrder = tileOrder;
    }

    public String getTileData() {
        return tileData;
    }

    public void setTileData(String tileData) {
        this.tileData = tileData;
    }
}
