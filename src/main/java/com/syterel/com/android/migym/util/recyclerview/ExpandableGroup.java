/*
 * A title and its child list, read by the expandable adapter to count and bind rows; the list is
 * stored as passed, and a null list gives zero children.
 */
package com.syterel.com.android.migym.util.recyclerview;

import java.util.List;

/**
 * A titled group of child items in an ExpandableRecyclerViewAdapter.
 *
 * @param <T> type of the child items
 */
public class ExpandableGroup<T> {

    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * A null item list counts as empty.
     */
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
