/*
 * A single callback that receives the new selected-row count, zero included.
 */
package com.syterel.com.android.migym.features.favorites.interfaces;

/**
 * Told the number of selected rows after each toggle, so the screen title can show it.
 */
public interface FavoriteTitleUpdateListener {
    void selectedFavoriteListCount(int selectedCount);
}
