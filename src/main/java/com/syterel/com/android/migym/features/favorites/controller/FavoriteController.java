/*
 * Builds the favorites tooltip sentence from saved schedule preferences and keeps scroll state for
 * the favorites list. getFavoriteTooltipMessage starts from a base string and appends counts of
 * locations, classes and instructors. Each count uses either a plural template or a single-item
 * template. The scroll-state map is static and shared by every controller instance. Every get and
 * put uses the single key FAVORITES_LIST_CURRENTLY_OPENED_TAB, so the map holds at most one state.
 * resetFavoriteListViewScrollingState drops that state by replacing the map.
 */
package com.syterel.com.android.migym.features.favorites.controller;

import android.app.Activity;
import android.os.Parcelable;

import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.migym.memberme.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteController {

    /**
     * The only key ever used, so the map never has more than one entry.
     */
    private static final int FAVORITES_LIST_CURRENTLY_OPENED_TAB = 0;
    //Map to store and restore state of all list
    private static Map<Integer,Parcelable> favoritesRecyclerviewLastviewedStateMap = new HashMap<>();
    /**
     * Placeholders are {1} for locations, {2} for classes and {3} for instructors. Example: 1
     * location, 3 classes and no instructor key gives base + " " + single-location text + " & " +
     * classes text + ".".
     */
    public static String getFavoriteTooltipMessage(Activity activity) {
        String messageText = activity.getString(R.string.favorite_event_list_tooltip);
        Map<String, String[]> myScheduleObjects = Preferences.getMyScheduleObjects(activity);
        if (myScheduleObjects != null) {
            // The location-id entry must exist whenever the map is non-null. Unlike the classes
            // and instructors entries, it is not guarded by containsKey.
            List<String> locationIds = new ArrayList<>(Arrays.asList(myScheduleObjects.get(Preferences.MY_SCHEDULE_LOCATION_IDS)));
            if (!locationIds.isEmpty()) {
                // The plural template is filled first. A count of exactly 1 switches to the
                // single-location template, also filled with the count.
                String locationToolTip = activity.getString(R.string.favorite_locations_tooltip).replace("{1}", locationIds.size() + "");
                messageText = messageText + " " + (
                        (locationIds.size() == 1) ?  activity.getString(R.string.favorite_locations_tooltip_single_location).replace("{1}",locationIds.size()+"") : locationToolTip);
            }
            String classesToolTip ="";
            // An empty string marks a missing part. A present key holding an empty array still
            // produces a tooltip with count 0.
            if (myScheduleObjects.containsKey(Preferences.MY_SCHEDULE_EVENTS)) {
                List<String> events = new ArrayList<>(Arrays.asList(myScheduleObjects.get(Preferences.MY_SCHEDULE_EVENTS)));
                classesToolTip = activity.getString(R.string.favorite_classes_tooltip).replace("{2}", events.size() + "");
                if(events.size()==1){
                classesToolTip=activity.getString(R.string.favorite_classes_tooltip_single_location).replace("{2}", events.size() + "");
                }
            }
            String instructorsToolTip="";
            if (myScheduleObjects.containsKey(Preferences.MY_SCHEDULE_INSTRUCTORS)) {
                List<String> instructors = new ArrayList<>(Arrays.asList(myScheduleObjects.get(Preferences.MY_SCHEDULE_INSTRUCTORS)));
                instructorsToolTip = activity.getString(R.string.favorite_instructors_tooltip).replace("{3}", instructors.size() + "");
                if(instructors.size()==1){
                    instructorsToolTip=activity.getString(R.string.favorite_instructors_tooltip_single_location).replace("{3}", instructors.size() + "");
                }
            }
            // With both parts the result reads "base, classes & instructors". With only one part
            // it reads "base & part".
            if (!classesToolTip.isEmpty() && !instructorsToolTip.isEmpty()) {
                messageText = messageText + ", " + classesToolTip + " & " + instructorsToolTip;
            } else if (!classesToolTip.isEmpty()) {
                messageText = messageText + " & " + classesToolTip;
            } else if (!instructorsToolTip.isEmpty()) {
                messageText = messageText + " & " + instructorsToolTip;
            }
        }
        // The period is appended even when the preferences map is null and only the base message
        // remains.
        return messageText + ".";
    }

    /**
     * To reset the favorite list scrolling state in memory
     */
    public static void resetFavoriteListViewScrollingState(){
        // Replacing the static map discards the saved state for every instance at once.
        favoritesRecyclerviewLastviewedStateMap = new HashMap<>();
    }

    /**
     *
     * @return Scroll State of the FavoriteEventListFragment
     */
    public Parcelable getRecyclerviewScrollState(){
       // Behaves as a plain get. It returns null when nothing was saved or after a reset.
       return  favoritesRecyclerviewLastviewedStateMap.get(FAVORITES_LIST_CURRENTLY_OPENED_TAB) !=null ? favoritesRecyclerviewLastviewedStateMap.get(FAVORITES_LIST_CURRENTLY_OPENED_TAB) : null;
    }

    /**
     * set the layout manager parcelable state for the FavoriteEventListFragment list
     * @param scrollState
     */
    public void setRecyclerviewScrollState(Parcelable scrollState){
        // Overwrites any earlier state. A null argument is stored and later reads back as null.
        favoritesRecyclerviewLastviewedStateMap.put(FAVORITES_LIST_CURRENTLY_OPENED_TAB,scrollState);
    }

}
