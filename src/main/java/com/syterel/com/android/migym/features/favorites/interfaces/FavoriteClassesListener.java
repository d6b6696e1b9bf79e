/*
 * Declares the two callbacks of the favorite classes screen. Classes travel as plain name strings,
 * while locations travel as Gym objects. The closing callback carries the whole favorites state,
 * not only the classes.
 */
package com.syterel.com.android.migym.features.favorites.interfaces;

import com.syterel.com.android.migym.data.room.entity.Gym;

import java.util.ArrayList;

/**
 * Callbacks of the favorite classes list: a row toggled, and the selection handed back when the
 * classes screen closes.
 */
public interface FavoriteClassesListener {

    /**
     * @param selectedNow true when the class has just been selected, false when it was unselected
     */
    void favoriteClassSelected(boolean selectedNow, String className);

    /**
     * Receives four lists: the selected gyms, classes and instructors, plus the gyms that were
     * removed.
     */
    void onFavoriteClassesSelected(ArrayList<Gym> selectedLocations, ArrayList<String> selectedClasses,
                                   ArrayList<String> selectedInstructors, ArrayList<Gym> removedLocations);
}
