/*
 * An abstract header holder whose expand and collapse hooks the adapter calls both on a toggle and
 * on every bind, so implementations must set the state outright rather than flip it.
 */
package com.syterel.com.android.migym.util.recyclerview.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of a group header in an ExpandableRecyclerViewAdapter. A click on the header
 * toggles the group; the adapter then calls expand or collapse so the header can show the state.
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The group's children are now shown.
     */
    public abstract void expand();

    /**
     * The group's children are now hidden.
     */
    public abstract void collapse();
}
