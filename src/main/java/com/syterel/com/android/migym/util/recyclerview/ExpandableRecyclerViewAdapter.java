/*
 * Maps a flat row position to a group and a child by walking the groups in order. Each group
 * counts as one header row, plus its children when the group is expanded. The expanded state lives
 * in a boolean array indexed like the group list, so counting, view types, binding and toggling
 * all come from this same walk. Header holders get a click listener when they are created. A click
 * flips the group's flag and notifies the range of rows just after the header as inserted or
 * removed.
 */
package com.syterel.com.android.migym.util.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.util.recyclerview.viewholder.GroupViewHolder;

import java.util.List;

/**
 * Adapter for a list of groups, each a header row followed by its child rows while the group is
 * expanded. All groups start collapsed and a click on a header toggles its group.
 * <p>
 * Positions handed to the subclass are flat positions, i.e. positions in the list as shown.
 *
 * @param <GVH> view holder of the group headers
 * @param <CVH> view holder of the child rows
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_GROUP = 1;
    private static final int VIEW_TYPE_CHILD = 2;

    private final List<? extends ExpandableGroup> groups;
    /**
     * Sized once from the group list, so the list must keep its size for the adapter's lifetime;
     * every group starts false, which means collapsed.
     */
    private final boolean[] expandedGroups;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expandedGroups = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    @Override
    public int getItemCount() {
        // Example: three groups of 2, 3 and 0 children, with only the second expanded, give 1 + 1
        // + 3 + 1 = 6 rows.
        int count = 0;
        for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
            count += 1 + visibleChildCount(groupIndex);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // locate reports -1 as the child index for a header row, so a negative value picks the
        // group type.
        return locate(position)[1] < 0 ? VIEW_TYPE_GROUP : VIEW_TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_GROUP) {
            GVH groupViewHolder = onCreateGroupViewHolder(parent, viewType);
            // The listener reads the holder's current position on each click, so it stays correct
            // after the holder is recycled and rebound to another group.
            groupViewHolder.itemView.setOnClickListener(v -> toggleGroup(groupViewHolder));
            return groupViewHolder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        int groupIndex = location[0];
        int childIndex = location[1];
        ExpandableGroup group = groups.get(groupIndex);

        // The same negative child index from locate that getItemViewType used decides which holder
        // type to expect, so the casts match what onCreateViewHolder made.
        if (childIndex < 0) {
            GVH groupViewHolder = (GVH) holder;
            onBindGroupViewHolder(groupViewHolder, position, group);
            // A recycled header may come from a group in the other state.
            if (expandedGroups[groupIndex]) {
                groupViewHolder.expand();
            } else {
                groupViewHolder.collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, childIndex);
        }
    }

    /**
     * Shows or hides the children under the clicked header and tells the header its new state.
     */
    private void toggleGroup(GVH groupViewHolder) {
        // A holder being removed, or one whose adapter has pending updates, reports NO_POSITION;
        // the click is then ignored rather than toggling a wrong group.
        int flatPosition = groupViewHolder.getBindingAdapterPosition();
        if (flatPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int groupIndex = locate(flatPosition)[0];
        // An expanded group shows all of its children, so the full child count is the number of
        // rows to add or remove.
        int childCount = groups.get(groupIndex).getItemCount();

        if (expandedGroups[groupIndex]) {
            // The flag is set before the notify call, so getItemCount already gives the new total
            // when RecyclerView asks for it during the change.
            expandedGroups[groupIndex] = false;
            notifyItemRangeRemoved(flatPosition + 1, childCount);
            groupViewHolder.collapse();
        } else {
            expandedGroups[groupIndex] = true;
            notifyItemRangeInserted(flatPosition + 1, childCount);
            groupViewHolder.expand();
        }
    }

    private int visibleChildCount(int groupIndex) {
        return expandedGroups[groupIndex] ? groups.get(groupIndex).getItemCount() : 0;
    }

    /**
     * {group index, child index within the group (-1 for the group header)} of the row at the
     * flat position.
     */
    private int[] locate(int flatPosition) {
        int firstRowOfGroup = 0;
        for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
            int rowsOfGroup = 1 + visibleChildCount(groupIndex);
            if (flatPosition < firstRowOfGroup + rowsOfGroup) {
                // Trace with the six-row example: position 3 falls in the second group, whose rows
                // run from 1 to 4 with firstRowOfGroup 1, giving {1, 3 - 1 - 1} = {1, 1}, its
                // second child; position 1 gives {1, -1}, its header.
                return new int[]{groupIndex, flatPosition - firstRowOfGroup - 1};
            }
            firstRowOfGroup += rowsOfGroup;
        }
        // Reached for any position at or past getItemCount, and for every position when there are
        // no groups.
        throw new IndexOutOfBoundsException("No row at flat position " + flatPosition);
    }
}
