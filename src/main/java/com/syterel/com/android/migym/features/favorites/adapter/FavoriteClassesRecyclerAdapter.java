/*
 * Shows a list of class entries as selectable favorite rows, each drawn either with a filled star
 * and the selected colors or with an unfilled star and the normal colors. An entry may hold a
 * category and a subcategory separated by its first newline, and binding splits it into two
 * labels. Tapping a row flips its membership in the selected list, repaints the row, reports the
 * change to the classes listener and, when one is set, reports the new selected count to the title
 * listener. A non-null selected list passed in is kept by reference, so every change made here is
 * visible to its owner.
 */
package com.syterel.com.android.migym.features.favorites.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.features.favorites.interfaces.FavoriteClassesListener;
import com.syterel.com.android.migym.features.favorites.interfaces.FavoriteTitleUpdateListener;
import com.syterel.com.android.migym.util.color.schemes.list.ListItemColorScheme;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.FavoriteClassesItemRowBinding;

import java.util.ArrayList;
import java.util.List;

public class FavoriteClassesRecyclerAdapter extends RecyclerView.Adapter<FavoriteClassesRecyclerAdapter.MyViewHolder> {

    /**
     * Raw entries in display order; getItemCount and onBindViewHolder read it directly, so it must
     * be non-null before the list is shown.
     */
    private List<String> allClasses;
    /**
     * Holds the raw entries of selected rows, not the substituted labels; it is never null after
     * construction because null input is replaced by an empty list.
     */
    private List<String> totalSelectedClasses = null;

    private FavoriteClassesListener classesListener;
    private FavoriteTitleUpdateListener favoriteTitleUpdateListener;

    /**
     * The -1 defaults are overwritten in the constructor from ListItemColorScheme; these three
     * paint unselected rows.
     */
    private int backgroundColor = -1;
    private int textColor = -1;
    private int iconColor = -1;

    /**
     * Colors for selected rows, loaded the same way in the constructor.
     */
    private int selectedViewBackgroundColor = -1;
    private int selectedViewTextColor = -1;
    private int selectedViewIconColor = -1;


    private final String unknownActivityLabel;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final FavoriteClassesItemRowBinding binding;
        /**
         * Raw entry last bound to this holder; the click handler reads it at tap time, so a
         * recycled holder acts on the item it currently shows.
         */
        private String currentString;

        public MyViewHolder(FavoriteClassesItemRowBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    public FavoriteClassesRecyclerAdapter(List<String> allClasses, List<String> totalSelectedClasses, FavoriteClassesListener classesListener, String unknownActivityLabel) {
        this.allClasses = allClasses;
        // A null selection becomes a new empty list so contains, add and remove never meet null; a
        // non-null list is kept and edited in place, not copied.
        this.totalSelectedClasses = totalSelectedClasses == null ? new ArrayList<>() : totalSelectedClasses;

        backgroundColor = ListItemColorScheme.getBackgroundColor();
        textColor = ListItemColorScheme.getTextColor();
        iconColor = ListItemColorScheme.getIconColor();

        selectedViewBackgroundColor = ListItemColorScheme.getSelectedViewBackgroundColor();
        selectedViewTextColor = ListItemColorScheme.getSelectedViewTextColor();
        selectedViewIconColor = ListItemColorScheme.getSelectedViewIconColor();

        this.unknownActivityLabel = unknownActivityLabel;
        this.classesListener = classesListener;
    }

    /**
     * Replaces the backing list without notifying the RecyclerView, so rows redraw only after a
     * notify call elsewhere.
     */
    public void addClassesList(List<String> allClasses) {
        this.allClasses = allClasses;
    }

    /**
     * Same null rule as the constructor; the new list replaces the old one for all later binds and
     * taps.
     */
    public void addTotalSelectedClasses(List<String> totalSelectedClasses) {
        this.totalSelectedClasses = totalSelectedClasses == null ? new ArrayList<>() : totalSelectedClasses;
    }

    /**
     * Adding skips an entry already present, so taps never create duplicates; List.remove drops
     * only the first matching entry.
     */
    private void addOrRemoveClassesToSelectedList(boolean selected, String name) {
        if (selected) {
            if (!totalSelectedClasses.contains(name)) {
                totalSelectedClasses.add(name);
            }
        } else {
            totalSelectedClasses.remove(name);
        }
    }

    /**
     * Null, empty, "Others" or "Null" in any letter case show the unknown label instead, e.g.
     * "others" shows unknownActivityLabel; any other name passes unchanged.
     */
    private String getCategoryName(String fullName) {
        return ((fullName == null) || (fullName.equalsIgnoreCase("Others")) || (fullName.equalsIgnoreCase("Null")) || (fullName.isEmpty())) ? unknownActivityLabel : fullName;
    }

    @Override
    public int getItemCount() {
        return allClasses.size();
    }

    private boolean isRowAlreadySelected(String name) {
        return totalSelectedClasses.contains(name);
    }

    private void setupRowClickListener(MyViewHolder holder) {
        // Each bind sets a new listener, replacing the one left on the recycled view.
        holder.binding.mainLayoutview.setOnClickListener(view -> {
            final String name = holder.currentString;

            // The new state is the opposite of the current membership: a selected row becomes
            // unselected and the reverse.
            final boolean selectedNow = !isRowAlreadySelected(name);

            // The row is repainted first with the new state, then the list changes, so the
            // listener and the count below both see the list after the tap.
            setupRowViewBackground(selectedNow, holder.binding.mainLayoutview, holder);

            addOrRemoveClassesToSelectedList(selectedNow, name);

            classesListener.favoriteClassSelected(selectedNow, name);
            if (favoriteTitleUpdateListener != null) {
                // Counted after the list changed, e.g. two rows selected and a third tapped
                // reports 3.
                favoriteTitleUpdateListener.selectedFavoriteListCount(totalSelectedClasses.size());
            }
        });
    }

    /**
     * The boolean is the state to draw: true paints the selected colors and the filled star, false
     * the normal ones.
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
        holder.binding.categoryName.setTextColor(selectedViewTextColor);
        holder.binding.subcategoryName.setTextColor(selectedViewTextColor);
    }


    private void setupUnSelectedRowViewBackground(View mainLayout, MyViewHolder holder) {
        mainLayout.setBackgroundColor(backgroundColor);
        holder.binding.favoriteLocationsStarImage.setImageResource(R.drawable.favorite_star_unfilled_depressed);
        holder.binding.favoriteLocationsStarImage.setColorFilter(iconColor);
        holder.binding.categoryName.setTextColor(textColor);
        holder.binding.subcategoryName.setTextColor(textColor);
    }


    public void setFavoriteTitleUpdateListener(FavoriteTitleUpdateListener favoriteTitleUpdateListener) {
        this.favoriteTitleUpdateListener = favoriteTitleUpdateListener;
    }

    public void setListener(FavoriteClassesListener classesListener) {
        this.classesListener = classesListener;
    }

    @Override
    public FavoriteClassesRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FavoriteClassesItemRowBinding itemBinding = FavoriteClassesItemRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Resets text and icon colors; the selection paint at the end of the bind overrides them
        // for selected rows.
        holder.binding.categoryName.setTextColor(textColor);
        holder.binding.subcategoryName.setTextColor(textColor);
        holder.binding.favoriteLocationsStarImage.setColorFilter(iconColor);

        final String fullName = allClasses.get(position);

        final String categoryName;
        // Splits at the first newline: "Yoga\nHatha" gives category "Yoga" and subcategory
        // "Hatha", "A\nB\nC" gives "A" and "B\nC", and with no newline the subcategory is empty.
        if (fullName.contains("\n")) {
            categoryName = fullName.substring(0, fullName.indexOf("\n"));
        } else {
            categoryName = fullName;
        }

        String subCategoryName;
        if (fullName.contains("\n")) {
            subCategoryName = fullName.substring(((fullName.indexOf("\n")) + 1));
        } else {
            subCategoryName = "";
        }

        String categoryNameStr = getCategoryName(categoryName);

        holder.binding.categoryName.setText(categoryNameStr);
        // The subcategory is shown only when non-empty and different from the shown category
        // label, e.g. "Spin\nSpin" shows one line; GONE also frees its space.
        if ((!subCategoryName.isEmpty()) && (!categoryNameStr.equals(subCategoryName))) {
            holder.binding.subcategoryName.setVisibility(View.VISIBLE);
            holder.binding.subcategoryName.setText(subCategoryName);
        } else {
            holder.binding.subcategoryName.setVisibility(View.GONE);
        }

        // Selection is keyed on the raw entry, so entries sharing a category but differing after
        // the newline are tracked separately.
        holder.currentString = fullName;

        setupRowClickListener(holder);

        // Painting from the stored selection on every bind stops a recycled view from keeping the
        // previous item's look.
        boolean isRowAlreadySelected = isRowAlreadySelected(fullName);

        setupRowViewBackground(isRowAlreadySelected, holder.binding.mainLayoutview, holder);

    }
}
