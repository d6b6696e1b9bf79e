/*
 * A placeholder tile that shows only the shared background colour and never refreshes.
 */
package com.syterel.com.android.migym.features.home.tiles;

import android.content.Context;
import android.view.LayoutInflater;

import com.syterel.com.migym.memberme.databinding.TileBlankBinding;

import java.util.Map;

/**
 * An empty tile: it only keeps its place in the grid, with the tile's background colour.
 */
public class BlankTile extends AbstractTile {

    public BlankTile(Context context, Map<String, String> tileData) {
        super(context, TileType.BLANK, tileData);
        TileBlankBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    protected boolean hasTimedContent() {
        // No timer is ever started for it, so refreshContent is never called by one.
        return false;
    }

    @Override
    protected void refreshContent() {
        // nothing changes on a blank tile
    }
}
