/*
 * A single callback that hands a tapped row's value over as a string.
 */
package com.syterel.com.android.migym.features.favorites.interfaces;

/**
 * Callback carrying the value of the list row that was tapped.
 */
public interface RecyclerViewItemListener {
    void onRecyclerViewItemSelected(String selectedItem);
}
