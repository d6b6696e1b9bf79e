/*
 * Turns the stored home tile maps into a GridLayout sized to the screen width. layoutForHomeTiles
 * reads the grid-wide settings from the first tile and derives a square cell size. It then creates
 * one view per tile according to its type, giving each view a span and position from the tile's
 * own fields. toInt parses every numeric field and falls back to a default on missing or
 * unreadable values, so bad data shrinks or moves tiles instead of failing.
 */
package com.syterel.com.android.migym.features.home.factory;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.features.home.tiles.AbstractTile;
import com.syterel.com.android.migym.features.home.tiles.BlankTile;
import com.syterel.com.android.migym.features.home.tiles.MigymContentTile;
import com.syterel.com.android.migym.features.home.tiles.MigymHomeScreenImageTile;
import com.syterel.com.migym.memberme.R;

import java.util.List;
import java.util.Map;

/**
 * Builds the home screen's tile grid from the stored tiles. The grid has columns_count columns of
 * square cells across the screen width; each tile sits at its row_number and col_number (from 1)
 * and spans tile_width columns and tile_height rows.
 */
public class HomeTileLayoutFactory {

    /**
     * Used as the context of every view and as the source of the display metrics.
     */
    private final Activity activity;

    public HomeTileLayoutFactory(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param listener  told of tile taps and asked for the tiles' changing texts
     * @param homeTiles the tiles as the home_screen API names their fields, in their stored order
     * @return the grid, its tiles in the order of the list
     */
    public <T extends View.OnClickListener & AbstractTile.DataRequestListener> GridLayout layoutForHomeTiles(T listener, List<Map<String, String>> homeTiles) {
        // Null or empty input still returns a full-width grid, only without children.
        GridLayout gridLayout = new GridLayout(activity);
        gridLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (homeTiles == null || homeTiles.isEmpty()) {
            return gridLayout;
        }

        // The layout values are the same on every tile; the first one's are used.
        Map<String, String> layout = homeTiles.get(0);
        // At least one column, so the cell-size division below never divides by zero.
        int columns = Math.max(1, toInt(layout.get(GymConstants.KEY_HOME_TILE_API_MAIN_COLUMNS_COUNT), GymConstants.DEFAULT_HOME_TILE_COLUMN_COUNT));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // tile_margin is given in dp and converted to pixels; for example, 4 at density 2.0 is 8
        // px. A value that is present but unreadable gives 0.
        int margin = layout.containsKey(GymConstants.KEY_HOME_TILE_API_TILE_MARGIN)
                ? Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toInt(layout.get(GymConstants.KEY_HOME_TILE_API_TILE_MARGIN), 0), metrics))
                : activity.getResources().getDimensionPixelSize(R.dimen.home_tile_default_margin);
        // Each column takes a cell plus a margin on both sides, and the grid pads one margin on
        // each side, so 2 × margin × (columns + 1) goes to gaps. For example, with 1080 px, 4
        // columns and an 8 px margin: (1080 − 80) / 4 = 250 px, and 8 + 4 × (250 + 16) + 8 = 1080.
        int cellSize = (metrics.widthPixels - 2 * margin * (columns + 1)) / columns;
        gridLayout.setColumnCount(columns);
        gridLayout.setPadding(margin, margin, margin, margin);

        for (Map<String, String> tileData : homeTiles) {
            AbstractTile.TileType type = AbstractTile.TileType.fromApiName(tileData.get(GymConstants.KEY_HOME_TILE_API_TILE_TYPE));
            AbstractTile tile;
            // Blank and image tiles get no click listener here; only content tiles are given one.
            if (type == AbstractTile.TileType.BLANK) {
                tile = new BlankTile(activity, tileData);
            } else if (type == AbstractTile.TileType.HOME_SCREEN_IMAGE) {
                tile = new MigymHomeScreenImageTile(activity, tileData);
            } else {
                tile = new MigymContentTile(activity, type, tileData);
                tile.setOnClickListener(listener);
            }
            // Every tile, blank ones included, can ask the listener for its changing texts.
            tile.setDataRequestListener(listener);

            // Width is clamped to the range 1 to columns; height has a minimum of 1 but no upper
            // bound.
            int width = Math.min(columns, Math.max(1, toInt(tileData.get(GymConstants.KEY_HOME_TILE_API_TILE_WIDTH), 1)));
            int height = Math.max(1, toInt(tileData.get(GymConstants.KEY_HOME_TILE_API_TILE_HEIGHT), 1));
            // Positions count from 1; a missing or zero value becomes -1, which means no fixed
            // row.
            int row = toInt(tileData.get(GymConstants.KEY_HOME_TILE_API_ROW_NUMBER), 0) - 1;
            // A column is used only if the span fits. For example, with 4 columns, col_number 4
            // and width 2, the start is 3 and 3 + 2 > 4, so the grid picks the spot itself.
            int column = toInt(tileData.get(GymConstants.KEY_HOME_TILE_API_COLUMN_NUMBER), 0) - 1;
            // Without a position the grid places the tile in the next free cell.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(row >= 0 ? row : GridLayout.UNDEFINED, height),
                    GridLayout.spec(column >= 0 && column + width <= columns ? column : GridLayout.UNDEFINED, width));
            // Spanning tiles also cover the gaps between their cells; width 2 with 250 px cells
            // and an 8 px margin gives 2 × 250 + 16 = 516 px, matching two single tiles and their
            // inner margins.
            params.width = cellSize * width + 2 * margin * (width - 1);
            params.height = cellSize * height + 2 * margin * (height - 1);
            params.setMargins(margin, margin, margin, margin);
            gridLayout.addView(tile, params);
        }
        return gridLayout;
    }

    /**
     * Parsed as a double and then cast, so "2.0" and "2.9" both give 2; null or non-numeric text
     * gives the default.
     */
    private static int toInt(String value, int defaultValue) {
        try {
            return value != null ? (int) Double.parseDouble(value.trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
