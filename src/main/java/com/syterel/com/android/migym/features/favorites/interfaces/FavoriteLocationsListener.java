/*
 * Declares the callbacks of the favorite locations screen. A row toggle passes the Gym itself, not
 * a name. Closing the screen calls one of two methods with the same four-list signature, depending
 * on whether any location is still selected.
 */
package com.syterel.com.android.migym.features.favorites.interfaces;

import com.syterel.com.android.migym.data.room.entity.Gym;

import java.util.ArrayList;

/**
 * Callbacks of the favorite locations list: a row toggled, and the selection handed back when the
 * locations screen closes, with at least one location or with none.
 */
public interface FavoriteLocationsListener {

    /**
     * @param selectedNow true when the gym has just been selected, false when it was unselected
     */
    void favoriteLocationSelected(boolean selectedNow, Gym gym);

    /**
     * Called when the screen closes with at least one location left selected.
     */
    void locationsChosen(ArrayList<Gym> selectedLocations, ArrayList<String> selectedClasses,
                         ArrayList<String> selectedInstructors, ArrayList<Gym> removedLocations);

    /**
     * Called when no location is left selected; it still receives the class, instructor and
     * removed-gym lists.
     */
    void allLocationsCleared(ArrayList<Gym> selectedLocations, ArrayList<String> selectedClasses,
                             ArrayList<String> selectedInstructors, ArrayList<Gym> removedLocations);
}
