/*
 * Two static helpers for vertical lists. The first gives a list a top-to-bottom
 * LinearLayoutManager and, optionally, a divider decoration. The second asks the event adapter for
 * the row of a day and smooth-scrolls to it, with a scroller that snaps that row to the top edge.
 */
package com.syterel.com.android.migym.util.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.features.schedules.adapter.EventByDateRecyclerAdapter;

import java.util.Date;

/**
 * Set-up and scrolling helpers for the app's vertical lists.
 */
public class RecyclerviewUtil {

    /**
     * Gives the list a vertical linear layout and, when asked, a divider between the rows as its
     * first item decoration.
     *
     * @return the same recycler view
     */
    public static RecyclerView initializeRecyclerView(RecyclerView recyclerView, Context context, boolean isDividerEnabled) {
        // The false flag keeps rows in top-to-bottom order; setLayoutManager replaces any manager
        // the list already had.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        if (isDividerEnabled) {
            // Each call adds one more decoration, so calling this twice on the same list with
            // dividers on draws two dividers per row.
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }
        return recyclerView;
    }

    /**
     * Scrolls the list until the first row of the given day is at the top. Nothing moves when the
     * adapter has no row for that day or after it.
     */
    public static void smoothScrollRecyclerViewToDate(Date date, EventByDateRecyclerAdapter adapter, RecyclerView recyclerView) {
        int position = adapter.getPositionForDate(date);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A list without a layout manager cannot scroll, so both cases end without doing anything.
        if (position == RecyclerView.NO_POSITION || layoutManager == null) {
            return;
        }

        // The default scroller stops as soon as the row is visible; the day should start at the
        // top instead.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // The target is an adapter position: the layout manager scrolls until that row is laid
        // out, then the snap preference aligns its top with the list's top.
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
    }
}
