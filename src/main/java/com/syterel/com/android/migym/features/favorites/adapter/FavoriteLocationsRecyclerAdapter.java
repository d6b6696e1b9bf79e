/*
 * Shows gyms as selectable favorite rows with a name, address, optional distance and a star.
 * Selection is kept as Gym objects in a list and tested with List.contains and remove, so it
 * depends on Gym's equality. Tapping a row flips its membership, repaints it, notifies the
 * locations listener and, when one is set, sends the new selected count to the title listener.
 * Distance text uses kilometres or miles, chosen from the current chain name and the device
 * country read in the constructor.
 */
package com.syterel.com.android.migym.features.favorites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.favorites.interfaces.FavoriteLocationsListener;
import com.syterel.com.android.migym.features.favorites.interfaces.FavoriteTitleUpdateListener;
import com.syterel.com.android.migym.util.color.schemes.list.ListItemColorScheme;
import com.syterel.com.android.migym.util.locale.LocaleUtil;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ListItemFavoriteLocationsBinding;

import java.util.ArrayList;
import java.util.List;

public class FavoriteLocationsRecyclerAdapter extends RecyclerView.Adapter<FavoriteLocationsRecyclerAdapter.MyViewHolder> {

    /**
     * Gyms in display order; getItemCount and onBindViewHolder read it directly.
     */
    private List<Gym> allLocations;
    private FavoriteLocationsListener locationsListener;
    private FavoriteTitleUpdateListener favoriteTitleUpdateListener;

    private int backgroundColor = -1;
    private int textColor = -1;
    private int iconColor = -1;

    private int selectedViewBackgroundColor = -1;
    private int selectedViewTextColor = -1;
    private int selectedViewIconColor = -1;
    /**
     * Country code of the context's locale, read once in the constructor and compared by
     * getDistanceText.
     */
    private String locale = "";

    /**
     * Selected gyms; never null after construction, and a non-null list passed in is edited in
     * place.
     */
    private List<Gym> totalSelectedLocations = null;

    /**
     * The unit is "km" when the chain name equals "City_Of_Edmonton" in any case; otherwise it is
     * "mi" when the country code is in Utilities.getLocalCodeArray(), else "km". Two decimals are
     * kept, e.g. 3.456 gives "3.46 km". String.format without a Locale uses the default locale, so
     * the decimal separator can be a comma.
     */
    private String getDistanceText(Double distance) {
        String currentChainName = GymConfig.getInstance().getCurrentChainName();
        String unit = "km";
        if ((currentChainName == null) || !(currentChainName.equalsIgnoreCase("City_Of_Edmonton"))) {
            if (Utilities.getLocalCodeArray().contains(locale)) {
                unit = "mi";
            }
        }
        return String.format("%.2f", distance) + " " + unit;
    }


    /**
     * Inner so its constructor can read the adapter's colors, which are set before any holder
     * exists.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemFavoriteLocationsBinding binding;

        /**
         * Gym last bound to this holder; the click handler reads it at tap time.
         */
        private Gym currentGym;

        public MyViewHolder(ListItemFavoriteLocationsBinding itemBinding) {
            super(itemBinding.getRoot());

            binding = itemBinding;

            binding.favoriteLocationsItemName.setTextColor(textColor);
            binding.favoriteLocationsItemDistance.setTextColor(textColor);
            binding.favoriteLocationsItemAddress.setTextColor(textColor);

            binding.favoriteLocationsItemImage.setColorFilter(iconColor);
            binding.favoriteLocationsStarImage.setColorFilter(iconColor);

        }
    }

    public FavoriteLocationsRecyclerAdapter(Context context, List<Gym> allLocations, List<Gym> totalSelectedLocations, FavoriteLocationsListener locationsListener) {
        this.allLocations = allLocations;

        // Read once, so a later change of device locale is not seen by this adapter.
        locale = LocaleUtil.getLocale(context).getCountry();

        // A null selection becomes an empty list so membership checks never meet null.
        this.totalSelectedLocations = totalSelectedLocations == null ? new ArrayList<>() : totalSelectedLocations;

        backgroundColor = ListItemColorScheme.getBackgroundColor();
        textColor = ListItemColorScheme.getTextColor();
        iconColor = ListItemColorScheme.getIconColor();

        selectedViewBackgroundColor = ListItemColorScheme.getSelectedViewBackgroundColor();
        selectedViewTextColor = ListItemColorScheme.getSelectedViewTextColor();
        selectedViewIconColor = ListItemColorScheme.getSelectedViewIconColor();

        this.locationsListener = locationsListener;
    }

    /**
     * Replaces the list without notifying the RecyclerView.
     */
    public void addLocationsList(List<Gym> allLocations) {
        this.allLocations = allLocations;
    }

    public void addTotalSelectedLocations(List<Gym> totalSelectedLocations) {
        this.totalSelectedLocations = totalSelectedLocations == null ? new ArrayList<>() : totalSelectedLocations;
    }

    /**
     * Adding skips a gym already present; List.remove drops only the first equal entry.
     */
    private void addOrRemoveLocationsToSelectedList(boolean selected, Gym gym) {
        if (selected) {
            if (!totalSelectedLocations.contains(gym)) {
                totalSelectedLocations.add(gym);
            }
        } else {
            totalSelectedLocations.remove(gym);
        }
    }

    @Override
    public int getItemCount() {
        return allLocations.size();
    }

    private boolean isRowAlreadySelected(Gym gym) {
        return totalSelectedLocations.contains(gym);
    }

    private void setupRowClickListener(MyViewHolder holder) {
        // Replaced on every bind, so a recycled row never keeps the handler for its earlier gym.
        holder.binding.mainLayoutview.setOnClickListener(view -> {
            final Gym gym = holder.currentGym;

            final boolean selectedNow = !isRowAlreadySelected(gym);

            // Here view is mainLayoutview itself, the view the listener is attached to.
            setupRowViewBackground(selectedNow, view, holder);

            // The list changes after the repaint and before the listeners, so the count below
            // includes this tap.
            addOrRemoveLocationsToSelectedList(selectedNow, gym);

            locationsListener.favoriteLocationSelected(selectedNow, gym);
            if (favoriteTitleUpdateListener != null) {
                favoriteTitleUpdateListener.selectedFavoriteListCount(totalSelectedLocations.size());
            }
        });
    }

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
        holder.binding.favoriteLocationsItemAddress.setTextColor(selectedViewTextColor);
        holder.binding.favoriteLocationsItemName.setTextColor(selectedViewTextColor);
        holder.binding.favoriteLocationsItemDistance.setTextColor(selectedViewTextColor);
    }


    private void setupUnSelectedRowViewBackground(View mainLayout, MyViewHolder holder) {
        mainLayout.setBackgroundColor(backgroundColor);
        holder.binding.favoriteLocationsStarImage.setImageResource(R.drawable.favorite_star_unfilled_depressed);
        holder.binding.favoriteLocationsStarImage.setColorFilter(iconColor);
        holder.binding.favoriteLocationsItemAddress.setTextColor(textColor);
        holder.binding.favoriteLocationsItemName.setTextColor(textColor);
        holder.binding.favoriteLocationsItemDistance.setTextColor(textColor);
    }

    public void setFavoriteLocationsListener(FavoriteLocationsListener locationsListener) {
        this.locationsListener = locationsListener;
    }

    public void setFavoriteTitleUpdateListener(FavoriteTitleUpdateListener favoriteTitleUpdateListener) {
        this.favoriteTitleUpdateListener = favoriteTitleUpdateListener;
    }

    @Override
    public FavoriteLocationsRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemFavoriteLocationsBinding itemBinding = ListItemFavoriteLocationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(FavoriteLocationsRecyclerAdapter.MyViewHolder holder, int position) {

        final Gym gym = allLocations.get(position);

        String name = "";
        // The short name is used when non-null and non-empty, otherwise the full name, e.g. short
        // name "" and name "Downtown" shows "Downtown".
        if ((gym.getShortName() != null) && (!gym.getShortName().isEmpty())) {
            name = gym.getShortName();
        } else {
            name = gym.getName();
        }

        holder.binding.favoriteLocationsItemName.setText(name);
        holder.binding.favoriteLocationsItemAddress.setText(gym.getAddress());

        // A zero distance hides the label with INVISIBLE, which keeps its space so the row layout
        // does not shift; any other value, including a negative one, is formatted.
        if (gym.getDistance() != 0) {
            holder.binding.favoriteLocationsItemDistance.setVisibility(View.VISIBLE);
            holder.binding.favoriteLocationsItemDistance.setText(getDistanceText(gym.getDistance()));
        } else {
            holder.binding.favoriteLocationsItemDistance.setVisibility(View.INVISIBLE);
        }

        // Stored before the click listener is set, so a tap always reads the gym of this bind.
        holder.currentGym = gym;

        final boolean isRowAlreadySelected = isRowAlreadySelected(gym);

        // Painted from the stored selection on every bind, so recycled views drop the previous
        // gym's look.
        setupRowViewBackground(isRowAlreadySelected, holder.binding.mainLayoutview, holder);

        // Set last; the handler reads currentGym only when the row is tapped.
        setupRowClickListener(holder);
    }
}
