package com.syterel.com.android.migym.features.favorites.interfaces;

/**
 * Callbacks of the search row above a favorites list.
 */
public interface SearchFilterListener {

    /**
     * @param searchText the text typed in the search field, as typed
     */
    void onSearchButtonClicked(String searchText);

    /**
     * The search was cancelled, so the full list is shown again.
     */
    void onCancelSearchClicked();
}
