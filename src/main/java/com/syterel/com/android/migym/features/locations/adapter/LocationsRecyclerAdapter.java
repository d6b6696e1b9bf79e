/*
 * Shows gyms in a RecyclerView, one row each with name, address, distance and icon, and tracks at
 * most one selected row. The constructor copies the gym list, reads the locale's country, loads
 * favorited location ids from schedule preferences and caches the list color scheme. Binding sets
 * the row's click listeners and fills its views. A tap on a row toggles the selection kept in
 * mSelectedGymIdMap and in the static previouslySelectedGymResultID, redraws all rows and reports
 * to the LocationItemListener, which must be set through setListener before any row is tapped.
 */
package com.syterel.com.android.migym.features.locations.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.util.color.schemes.list.ListItemColorScheme;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.locale.LocaleUtil;
import com.syterel.com.android.migym.util.logs.LogUtil;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ListItemLocationsBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationsRecyclerAdapter extends RecyclerView.Adapter<LocationsRecyclerAdapter.MyViewHolder> {

    /**
     * Single key for the selected gym id, so mSelectedGymIdMap never holds more than one
     * selection.
     */
    private static final String SELECTED_GYM_ID = "Selected Gym Id";
    private final List<String> favoritedGymResultIDList;
    final Map<String, String> mSelectedGymIdMap = new HashMap<>();
    /**
     * Static, so it is shared by all adapter instances, and each constructor resets it to "-1".
     * setupRowViewBackground treats a row whose id matches it as selected even when the map
     * disagrees.
     */
    private static String previouslySelectedGymResultID = "-1";
    public final Context context;
    /**
     * Durations passed to Utilities.setVibration: the longer one for the Go button, the shorter
     * one for a row tap.
     */
    private static final long VIBRATION_TIME_LONG = 250;
    private static final long VIBRATION_TIME_SHORT = 50;
    private final String locale;
    private int backgroundColor = -1;
    private int textColor = -1;
    private int accessoryColor = -1;
    private int textColorFiftyPercentAlpha = -1;
    private int dividerColor = -1;
    private int selectedViewBackgroundColor = -1;
    private int selectedViewTextColor = -1;
    private int selectedViewAccessoryColor = -1;
    private int selectedViewTextColorFiftyPercentAlpha = -1;
    /**
     * Starts as a private copy of the constructor's list, but addLocations replaces it with the
     * caller's own list.
     */
    private List<Gym> gyms = new ArrayList<>();
    private LocationItemListener listener;

    public LocationsRecyclerAdapter(Context context, List<Gym> gyms) {
        this.context = context;
        this.gyms.addAll(gyms);
        previouslySelectedGymResultID = "-1";
        // Country code checked against Utilities.getLocalCodeArray in setRowViewData to choose
        // between km and mi.
        this.locale = LocaleUtil.getLocale(context).getCountry();
        favoritedGymResultIDList = new ArrayList<>();

        // Favorites are read only here, so later preference changes show only in a new adapter.
        if (Preferences.doesMyScheduleSettingsExist(context)) {
            final Map scheduleObjectHashMap = Preferences.getMyScheduleObjects(context);
            if (scheduleObjectHashMap != null) {
                favoritedGymResultIDList.addAll(Arrays.asList((String[]) scheduleObjectHashMap.get(Preferences.MY_SCHEDULE_LOCATION_IDS)));
            }
        }

        this.backgroundColor = ListItemColorScheme.getBackgroundColor();
        this.textColor = ListItemColorScheme.getTextColor();
        this.dividerColor = ListItemColorScheme.getHorizontalDividerColor();
        this.accessoryColor = ListItemColorScheme.getAccessoryColor();
        this.selectedViewTextColor = ListItemColorScheme.getSelectedViewTextColor();
        this.selectedViewBackgroundColor = ListItemColorScheme.getSelectedViewBackgroundColor();
        this.selectedViewAccessoryColor = ListItemColorScheme.getSelectedViewAccessoryColor();
        // Half-transparent copies of the text colors, used for address and distance text.
        this.textColorFiftyPercentAlpha = MiGymColorUtil.setAlphaToColor(this.textColor, 0.5f);
        this.selectedViewTextColorFiftyPercentAlpha = MiGymColorUtil.setAlphaToColor(this.selectedViewTextColor, 0.5f);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        final ListItemLocationsBinding listItemLocationsBinding = ListItemLocationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(listItemLocationsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        final Gym gym = gyms.get(position);

        // Listeners are set again on every bind because holders are recycled and each lambda must
        // capture the gym now shown.
        setRowClickListeners(viewHolder, gym);
        setRowViewData(viewHolder, gym);
    }

    private void setRowClickListeners(final MyViewHolder viewHolder, final Gym gym) {

        viewHolder.binding.viewLocationNameAddressContainer.setOnClickListener(v -> {

            final boolean shouldNotify;
            // A tap on a row that is already selected clears the selection, and the listener is
            // not called.
            if (isRowSelected(gym.getId())) {
                // Clearing the static id as well keeps setupRowViewBackground from still drawing
                // this row as selected.
                previouslySelectedGymResultID = "";
                removeSelection(gym.getId());
                shouldNotify = false;
            } else {
                // Both places are updated, and because the map has one key the new id replaces any
                // earlier selection.
                previouslySelectedGymResultID = gym.getId();
                setSelectedGymId(previouslySelectedGymResultID);
                shouldNotify = true;
            }

            // Every row is redrawn so the earlier selected row loses its highlight. This happens
            // before the listener is called.
            notifyDataSetChanged();

            if (shouldNotify) {
                // listener is used without a null check, so setListener must have been called
                // first.
                listener.onLocationSelected(gym, gyms);
            }

            Utilities.setVibration(context, VIBRATION_TIME_SHORT);
        });

        viewHolder.binding.linearLayoutSelectLayout.setOnClickListener(v -> {
            // The Go layout is visible only on a selected row, so this fires for the currently
            // selected gym.
            listener.onGoButtonClicked(gym);
            Utilities.setVibration(context, VIBRATION_TIME_LONG);
        });

        // An icon tap asks for directions and leaves the selection unchanged.
        viewHolder.binding.imageViewLocationIcon.setOnClickListener(v -> listener.onRequestDirections(gym));
    }

    private void setRowViewData(final MyViewHolder viewHolder, final Gym gym) {

        // Name
        viewHolder.binding.textViewLocationName.setText(gym.getName());

        // Gym Address/City/State
        final String city = gym.getCity();
        final String state = gym.getState();
        String cityState = "";

        // For example, city "Springfield" and state "IL" give "Springfield , IL", a city alone
        // gives "Springfield", and neither gives "", leaving a trailing space after the address.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(state)) {
            cityState = city + " , " + state;
        } else if (!TextUtils.isEmpty(gym.getCity())) {
            cityState = gym.getCity();
        } else if (!TextUtils.isEmpty(gym.getState())) {
            cityState = gym.getState();
        }

        final String gymFullAddress = gym.getAddress() + " " + cityState;
        viewHolder.binding.textViewGymAddress.setText(gymFullAddress);

        // Distance
        final String currentChainName = GymConfig.getInstance().getCurrentChainName();
        // Only the unit label changes and the distance value is not converted. km is used for a
        // chain named "City_Of_Edmonton" in any case, or when the locale's country is not in the
        // code list, and mi otherwise.
        final String unitInmiOrKm = ((currentChainName != null && currentChainName.equalsIgnoreCase("City_Of_Edmonton")) || !Utilities.getLocalCodeArray().contains(locale)) ? "km" : "mi";

        LogUtil.d("Distance", gym.getDistance() + "");

        // A distance of exactly 0 is hidden, using INVISIBLE so the row keeps its layout space.
        // Otherwise 3.14159 shows as "3.14 mi", with the decimal separator taken from the default
        // locale.
        if (gym.getDistance() != 0) {
            final String distanceWithUnit = String.format("%.2f", gym.getDistance()) + " " + unitInmiOrKm;
            viewHolder.binding.textViewGymDistance.setVisibility(View.VISIBLE);
            viewHolder.binding.textViewGymDistance.setText(distanceWithUnit);
        } else {
            viewHolder.binding.textViewGymDistance.setVisibility(View.INVISIBLE);
        }


        // Custom Location Icon. A download still pending for the holder's earlier gym is cancelled.
        Glide.with(context).clear(viewHolder.binding.imageViewLocationIcon);
        // A custom icon URL is used when it is non-empty and is not the text "null" in any case.
        // The transparent filter replaces the accessory tint left by an earlier bind so the
        // downloaded image keeps its colors.
        if (!gym.getCustomIconUrl().isEmpty() && !gym.getCustomIconUrl().equalsIgnoreCase("Null")) {
            viewHolder.binding.imageViewLocationIcon.setColorFilter(Color.TRANSPARENT);

            Glide.with(context)
                    .load(gym.getCustomIconUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.generic_location_pin)
                            .fitCenter())
                    .into(viewHolder.binding.imageViewLocationIcon);
        } else if (!favoritedGymResultIDList.isEmpty() && favoritedGymResultIDList.contains(gym.getId())) {
            // Favorite Location Icon
            viewHolder.binding.imageViewLocationIcon.setImageResource(R.drawable.generic_favorite_location_pin);
            viewHolder.binding.imageViewLocationIcon.setColorFilter(accessoryColor);
        } else {
            viewHolder.binding.imageViewLocationIcon.setImageResource(R.drawable.generic_location_pin);
            viewHolder.binding.imageViewLocationIcon.setColorFilter(accessoryColor);
        }

        // This runs last because it re-tints the non-custom icon to match the selection state.
        setupRowViewBackground(viewHolder, gym);
    }

    private void setupRowViewBackground(final MyViewHolder viewHolder, final Gym gym) {

        // A row counts as selected if its id is in the map or matches the static id, and only a
        // row matching neither gets the plain colors.
        if (!isRowSelected(gym.getId()) && !previouslySelectedGymResultID.equals(gym.getId())) {
            viewHolder.binding.linearLayoutSelectLayout.setVisibility(View.INVISIBLE);

            viewHolder.binding.viewVerticalLineSeparator.setBackgroundColor(accessoryColor);
            viewHolder.binding.textViewLocationName.setTextColor(textColor);
            viewHolder.binding.textviewSelectLocation.setTextColor(textColor);

            // Gym Address
            viewHolder.binding.textViewGymAddress.setTextColor(textColorFiftyPercentAlpha);

            // Distance
            viewHolder.binding.textViewGymDistance.setTextColor(textColorFiftyPercentAlpha);

            // Only built-in pins are tinted, and custom downloaded icons are left as loaded.
            if (gym.getCustomIconUrl().isEmpty() || gym.getCustomIconUrl().equalsIgnoreCase("Null")) {
                viewHolder.binding.imageViewLocationIcon.setColorFilter(accessoryColor);
            }

            // Background Color
            viewHolder.binding.linearLayoutLocationMainLayout.setBackgroundColor(backgroundColor);

        } else {
            // Select Layout is Visible
            viewHolder.binding.linearLayoutSelectLayout.setVisibility(View.VISIBLE);

            // Separator
            viewHolder.binding.viewVerticalLineSeparator.setBackgroundColor(selectedViewAccessoryColor);

            viewHolder.binding.textViewLocationName.setTextColor(selectedViewTextColor);

            // Go Button Text
            viewHolder.binding.textviewSelectLocation.setTextColor(selectedViewTextColor);
            // Setting the flag with OR keeps any flags already on the text and adds underlining.
            viewHolder.binding.textviewSelectLocation.setPaintFlags(viewHolder.binding.textviewSelectLocation.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Gym Address
            viewHolder.binding.textViewGymAddress.setTextColor(selectedViewTextColorFiftyPercentAlpha);

            // Distance
            viewHolder.binding.textViewGymDistance.setTextColor(selectedViewTextColorFiftyPercentAlpha);

            if (gym.getCustomIconUrl().isEmpty() || gym.getCustomIconUrl().equalsIgnoreCase("Null")) {
                viewHolder.binding.imageViewLocationIcon.setColorFilter(selectedViewAccessoryColor);
            }

            viewHolder.binding.linearLayoutLocationMainLayout.setBackgroundColor(selectedViewBackgroundColor);
        }
    }

    /**
     * Only the list reference changes, so rows show the new data only after a later notify call.
     */
    public void addLocations(List<Gym> gyms) {
        this.gyms = gyms;
    }

    @Override
    public int getItemCount() {
        return gyms.size();
    }

    public void setListener(LocationItemListener listener) {
        this.listener = listener;
    }

    private boolean isRowSelected(final String gymResultId) {
        // The map holds at most one value, so this compares against the single selected id.
        return mSelectedGymIdMap.containsValue(gymResultId);
    }

    /**
     * Public, so a caller can preselect a gym, and putting under the single key overwrites any
     * earlier selection.
     */
    public void setSelectedGymId(final String gymResultId) {
        mSelectedGymIdMap.put(SELECTED_GYM_ID, gymResultId);
    }

    private String getSelectedGymId() {
        return mSelectedGymIdMap.get(SELECTED_GYM_ID);
    }

    private void removeSelection(final String gymResultId) {
        // The two-argument remove deletes the entry only while it still maps to this id, so
        // deselecting a row that is no longer selected leaves the current selection in place.
        mSelectedGymIdMap.remove(SELECTED_GYM_ID, gymResultId);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so it follows the row's place in the list, not the gym.
        return position;
    }

    /**
     * Callbacks raised by row taps, by the Go button and by the location icon.
     */
    public interface LocationItemListener {
        void onLocationSelected(final Gym gym, final List<Gym> gymList);

        void onGoButtonClicked(final Gym gym);

        void onFavoritedLocation(final Gym gym);

        void onRequestDirections(final Gym gym);
    }

    /**
     * Inner class, so it reads the adapter's cached colors, which the constructor sets before any
     * holder exists.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemLocationsBinding binding;

        public MyViewHolder(@NonNull ListItemLocationsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The holder starts with unselected colors and an underlined Go text, and
            // setupRowViewBackground adjusts them on each bind.
            binding.viewVerticalLineSeparator.setBackgroundColor(accessoryColor);
            binding.viewBottomLineSeparator.setBackgroundColor(dividerColor);
            binding.imageViewLocationIcon.setColorFilter(accessoryColor);

            binding.textViewLocationName.setTextColor(textColor);
            binding.textViewGymAddress.setTextColor(textColorFiftyPercentAlpha);
            binding.textViewGymDistance.setTextColor(textColorFiftyPercentAlpha);
            binding.textviewSelectLocation.setTextColor(textColor);
            binding.textviewSelectLocation.setPaintFlags(binding.textviewSelectLocation.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

}
