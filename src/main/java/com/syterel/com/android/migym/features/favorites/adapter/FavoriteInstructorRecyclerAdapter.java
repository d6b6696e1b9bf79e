/*
 * Shows instructor names as selectable favorite rows, each with one label and a star. A name that
 * is null, empty, "Others" or "Null" is shown as the unknown-instructor text, and that shown text
 * is also the key used for selection. Tapping a row flips its membership in the selected list,
 * repaints it, notifies the instructor listener and, when one is set, passes the new selected
 * count to the title listener. A non-null selected list passed in is edited in place.
 */
package com.syterel.com.android.migym.features.favorites.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.features.favorites.interfaces.FavoriteInstructorsListener;
import com.syterel.com.android.migym.features.favorites.interfaces.FavoriteTitleUpdateListener;
import com.syterel.com.android.migym.util.color.schemes.list.ListItemColorScheme;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ListItemFavoriteInstructorBinding;

import java.util.ArrayList;
import java.util.List;

public class FavoriteInstructorRecyclerAdapter extends RecyclerView.Adapter<FavoriteInstructorRecyclerAdapter.MyViewHolder> {

    /**
     * Raw names in display order; it must be non-null whenever the list is measured or bound.
     */
    private List<String> allInstructorsList;
    /**
     * Holds the shown names of selected rows, after unknown-name substitution; never null after
     * construction.
     */
    private List<String> totalSelectedInstructors = null;
    private FavoriteInstructorsListener instructorListener;
    private FavoriteTitleUpdateListener favoriteTitleUpdateListener;

    /**
     * The -1 defaults are replaced in the constructor, before any view holder reads them.
     */
    private int backgroundColor = -1;
    private int textColor = -1;
    private int iconColor = -1;

    private int selectedViewBackgroundColor = -1;
    private int selectedViewTextColor = -1;
    private int selectedViewIconColor = -1;
    private final String unknownInstructorText;


    public FavoriteInstructorRecyclerAdapter(List<String> allInstructorsList, List<String> totalSelectedInstructors, FavoriteInstructorsListener instructorListener, String unknownInstructorText) {
        this.allInstructorsList = allInstructorsList;
        this.totalSelectedInstructors = totalSelectedInstructors == null ? new ArrayList<>() : totalSelectedInstructors;

        // Loaded here because the inner view holder's constructor reads textColor and iconColor
        // when each row is created.
        backgroundColor = ListItemColorScheme.getBackgroundColor();
        textColor = ListItemColorScheme.getTextColor();
        iconColor = ListItemColorScheme.getIconColor();

        selectedViewBackgroundColor = ListItemColorScheme.getSelectedViewBackgroundColor();
        selectedViewTextColor = ListItemColorScheme.getSelectedViewTextColor();
        selectedViewIconColor = ListItemColorScheme.getSelectedViewIconColor();
        this.instructorListener = instructorListener;
        this.unknownInstructorText = unknownInstructorText;
    }

    /**
     * Replaces the list without notifying the RecyclerView.
     */
    public void addInstructorsList(List<String> allInstructorsList) {
        this.allInstructorsList = allInstructorsList;
    }

    /**
     * A null list becomes an empty one, as in the constructor.
     */
    public void addTotalSelectedInstructors(List<String> totalSelectedInstructors) {
        this.totalSelectedInstructors = totalSelectedInstructors == null ? new ArrayList<>() : totalSelectedInstructors;
    }

    /**
     * Adding skips a name already present; List.remove drops only the first matching entry.
     */
    private void addOrRemoveInstructorsToSelectedList(boolean selected, String name) {
        if (selected) {
            if (!totalSelectedInstructors.contains(name)) {
                totalSelectedInstructors.add(name);
            }
        } else {
            totalSelectedInstructors.remove(name);
        }
    }

    /**
     * e.g. "NULL" or "" becomes unknownInstructorText, while any other name passes unchanged.
     */
    private String getInstructorName(String fullName) {
        return ((fullName == null) || (fullName.equalsIgnoreCase("Others")) || (fullName.equalsIgnoreCase("Null")) || (fullName.isEmpty())) ? unknownInstructorText : fullName;
    }

    @Override
    public int getItemCount() {
        return allInstructorsList.size();
    }

    private boolean isRowAlreadySelected(String name) {
        return totalSelectedInstructors.contains(name);
    }

    private void setupRowClickListener(MyViewHolder holder) {
        // Replaced on every bind; the handler reads currentString only when tapped, so it acts on
        // the row's current name.
        holder.binding.mainLayoutview.setOnClickListener(view -> {
            final String name = holder.currentString;

            final boolean selectedNow = !isRowAlreadySelected(name);

            // Repaint, then list update, then listeners, so the count sent below includes this
            // tap.
            setupRowViewBackground(selectedNow, holder.binding.mainLayoutview, holder);

            addOrRemoveInstructorsToSelectedList(selectedNow, name);

            instructorListener.favoriteInstructorSelected(selectedNow, name);
            if (favoriteTitleUpdateListener != null) {
                favoriteTitleUpdateListener.selectedFavoriteListCount(totalSelectedInstructors.size());
            }
        });
    }

    /**
     * The boolean is the state to draw, true meaning selected.
     */
    private void setupRowViewBackground(boolean isRowAlreadySelected, View mainLayout, MyViewHolder holder) {
        if (isRowAlreadySelected) {
            setupSelectedRowViewBackground(mainLayout, holder);
        } else {
            setupUnSelectedRowViewBackground(mainLayout, holder);
        }
    }

    private void setupSelectedRowViewBackground(View mainLayout, MyViewHolder holder) {

        holder.binding.favoriteLocationsStarImage.setImageResource(R.drawable.favorite_star_filled);

        mainLayout.setBackgroundColor(selectedViewBackgroundColor);
        holder.binding.favoriteLocationsStarImage.setColorFilter(selectedViewIconColor);
        holder.binding.listItemSingleLabel.setTextColor(selectedViewTextColor);
    }


    private void setupUnSelectedRowViewBackground(View mainLayout, MyViewHolder holder) {
        mainLayout.setBackgroundColor(backgroundColor);
        holder.binding.favoriteLocationsStarImage.setImageResource(R.drawable.favorite_star_unfilled_depressed);
        holder.binding.favoriteLocationsStarImage.setColorFilter(iconColor);
        holder.binding.listItemSingleLabel.setTextColor(textColor);
    }

    public void setFavoriteTitleUpdateListener(FavoriteTitleUpdateListener favoriteTitleUpdateListener) {
        this.favoriteTitleUpdateListener = favoriteTitleUpdateListener;
    }

    public void setListener(FavoriteInstructorsListener instructorListener) {
        this.instructorListener = instructorListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemFavoriteInstructorBinding itemBinding = ListItemFavoriteInstructorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        String fullNameStr = allInstructorsList.get(position);
        // Substitution happens before the name is stored and checked, so every unknown entry
        // shares one key, and selecting one such row marks every row whose raw name maps to the
        // unknown text.
        fullNameStr = getInstructorName(fullNameStr);

        // Set before currentString is assigned; that order is harmless because the handler reads
        // the field only at tap time.
        setupRowClickListener(holder);

        holder.binding.listItemSingleLabel.setText(fullNameStr);
        holder.currentString = fullNameStr;

        boolean isRowAlreadySelected = isRowAlreadySelected(fullNameStr);

        // Repainted from the stored selection on every bind, so recycled views show their new
        // item's state.
        setupRowViewBackground(isRowAlreadySelected, holder.binding.mainLayoutview, holder);

    }

    /**
     * Inner rather than static so its constructor can read the adapter's colors; these defaults
     * hold until the bind's selection paint overrides them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemFavoriteInstructorBinding binding;
        private String currentString;

        public MyViewHolder(ListItemFavoriteInstructorBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;

            binding.favoriteLocationsStarImage.setColorFilter(iconColor);
            binding.listItemSingleLabel.setTextColor(textColor);
        }
    }
}
