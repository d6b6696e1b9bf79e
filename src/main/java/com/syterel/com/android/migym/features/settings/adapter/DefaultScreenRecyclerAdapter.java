/*
 * Shows a list of screen names, one row per string, and marks the row equal to the current
 * selection with a visible check icon and the selected colors. Colors are read once from
 * ListItemColorScheme in the constructor. The view holder constructor applies the unselected text
 * and icon colors, and each bind then applies the selected or unselected colors. Tapping a row
 * stores its string as the new selection and passes it to the hosting activity, which must
 * implement RecyclerViewItemListener. The adapter does not refresh its rows after a tap, so the
 * highlight moves only when rows are bound again.
 */
package com.syterel.com.android.migym.features.settings.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.features.favorites.interfaces.RecyclerViewItemListener;
import com.syterel.com.android.migym.util.color.schemes.list.ListItemColorScheme;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.migym.memberme.databinding.ListItemDefaultScreensBinding;

import java.util.List;

/**
 * Default screens Recycler view adapter, inner class View Holder
 */
public class DefaultScreenRecyclerAdapter extends RecyclerView.Adapter<DefaultScreenRecyclerAdapter.MyViewHolder> {
    private final List<String> availableDefaultScreens;
    private String selectedDefaultScreen ;

    private final RecyclerViewItemListener recyclerViewItemListener;

    private int backgroundColor = -1;
    private int textColor = -1;

    private final int accessoryColor;
    private int selectedViewBackgroundColor = -1;
    private int selectedViewTextColor = -1;
    private final int selectedViewAccessoryColor;


    // constructor
    public DefaultScreenRecyclerAdapter(Activity activity, List<String> availableDefaultScreens, String selectedDefaultScreen) {
        this.backgroundColor = MiGymColorUtil.getBackgroundColor();

        // The cast fails with a ClassCastException if the activity does not implement
        // RecyclerViewItemListener, so only such activities can host this adapter.
        this.recyclerViewItemListener = (RecyclerViewItemListener) activity;
        this.selectedDefaultScreen = selectedDefaultScreen;
        this.availableDefaultScreens = availableDefaultScreens;

        backgroundColor = ListItemColorScheme.getBackgroundColor();
        textColor = ListItemColorScheme.getTextColor();
        accessoryColor = ListItemColorScheme.getAccessoryColor();
        selectedViewBackgroundColor = ListItemColorScheme.getSelectedViewBackgroundColor();
        selectedViewTextColor = ListItemColorScheme.getSelectedViewTextColor();
        selectedViewAccessoryColor = ListItemColorScheme.getSelectedViewAccessoryColor();
    }

    /**
     * helper method to find which row is the selected one
     */
    private boolean isRowSelected(String rowData, String selectedScreen) {
        // This is an exact, case-sensitive string match. rowData must not be null, while a null
        // selection leaves every row unselected.
        return rowData.equals(selectedScreen);
    }

    /**
     * click listener per row
     */
    private void setupRowClickListener(MyViewHolder holder, String rowData){
        holder.binding.mainLayoutview.setOnClickListener(v -> {
            // The selection is updated before the callback, so any rebind started while the
            // callback runs already highlights this row.
            selectedDefaultScreen = rowData;
            recyclerViewItemListener.onRecyclerViewItemSelected(rowData);
        });
    }

    /**
     * update row view according to the selected/not
     */
    private void setupRowViewBackground(MyViewHolder holder, String rowData){
        // Holders are recycled across rows, so both branches set the icon visibility, background
        // and text color. The unselected branch leaves the icon tint as it was, which does not
        // show because the icon is invisible.
        if (isRowSelected(rowData, selectedDefaultScreen)){
            holder.binding.imageViewCheckIcon.setVisibility(View.VISIBLE);
            holder.binding.mainLayoutview.setBackgroundColor(selectedViewBackgroundColor);
            holder.binding.textViewItemName.setTextColor(selectedViewTextColor);
            holder.binding.imageViewCheckIcon.setColorFilter(selectedViewAccessoryColor);

        } else {
            holder.binding.imageViewCheckIcon.setVisibility(View.INVISIBLE);
            holder.binding.mainLayoutview.setBackgroundColor(backgroundColor);
            holder.binding.textViewItemName.setTextColor(textColor);
        }
    }

    // return the row items count
    @Override
    public int getItemCount() {
        return availableDefaultScreens.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String rowData = availableDefaultScreens.get(position);

        holder.binding.textViewItemName.setText(rowData);
        setupRowViewBackground(holder, rowData);
        // The listener is set again on every bind because a recycled holder may now show a
        // different row, and the lambda captures this row's string.
        setupRowClickListener(holder, rowData);
    }

    // create a row view using items layout
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new MyViewHolder(ListItemDefaultScreensBinding.inflate(inflater, parent, false));
    }

    /**
     * Defines the inflated list item, a ViewHolder object contains view objects as per its layout Design.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemDefaultScreensBinding binding;

        /**
         * ViewHolder constructor
         *
         * @param view binding of the list item
         */
        public MyViewHolder(ListItemDefaultScreensBinding view) {
            super(view.getRoot());
            this.binding = view;
            // These are the starting colors for a new row; onBindViewHolder then sets the
            // background and text color according to the selection.
            view.imageViewCheckIcon.setColorFilter(accessoryColor);
            view.textViewItemName.setTextColor(textColor);

        }
    }
}
