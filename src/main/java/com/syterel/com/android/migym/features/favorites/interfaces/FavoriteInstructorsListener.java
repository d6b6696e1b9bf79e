/*
 * Declares the two callbacks of the favorite instructors screen. Instructors are identified by
 * name string. The closing callback carries the same four lists as the classes and locations
 * callbacks.
 */
package com.syterel.com.android.migym.features.favorites.interfaces;

import com.syterel.com.android.migym.data.room.entity.Gym;

import java.util.ArrayList;

/**
 * Callbacks of the favorite instructors list: a row toggled, and the selection handed back when
 * the instructors screen closes.
 */
public interface FavoriteInstructorsListener {

    /**
     * @param selectedNow true when the instructor has just been selected, false when unselected
     */
    void favoriteInstructorSelected(boolean selectedNow, String instructorName);

    /**
     * The selected classes and locations are passed along as well, so the receiver keeps the other
     * favorites while the instructors change.
     */
    void onFavoriteInstructorsSelected(ArrayList<Gym> selectedLocations, ArrayList<String> selectedClasses,
                                       ArrayList<String> selectedInstructors, ArrayList<Gym> removedLocations);
}
