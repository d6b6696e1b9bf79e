/*
 * Activity that hosts the My Schedule set-up inside the app's drawer screen. onCreate records
 * itself as the open activity and runs BaseSherlockActivity.init, whose activityInitialization
 * callback inflates favorites_base_layout into the drawer. Only after that does the
 * favorites_frame container exist for the set-up host fragment. Back is routed to the page on
 * screen rather than closing the activity.
 */
package com.syterel.com.android.migym.features.favorites.activities;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.favorites.fragments.FavoritesSetupParentFragment;
import com.syterel.com.migym.memberme.R;

/**
 * The My Schedule set-up, opened by Edit on the My Schedule list. It hosts the set-up in
 * R.id.favorites_frame: a FavoritesSetupParentFragment that shows the main page
 * (SetFavoritesFragment) and the locations, classes and instructors pages in turn.
 */
public class FavoritesBaseActivity extends BaseSherlockActivity {

    /**
     * Simple class name of the set-up page shown last, e.g. "FavoriteLocationsFragment"; set by
     * each page when it builds its view.
     */
    public static String currentFragmentName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before init so the shared GymManager field names this screen while it builds.
        GymManager.currentOpenActivity = getClass().getName();
        // Must run before the transaction below: the frame the host is added to comes from the
        // layout inflated in activityInitialization.
        super.init(this);

        // A recreated activity gets the set-up back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.favorites_frame, new FavoritesSetupParentFragment(), FavoritesSetupParentFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void activityInitialization() {
        // Added at index 0 so the layout is the drawer layout's main content, which DrawerLayout
        // expects as its first child.
        mDrawerLayout.addView(LayoutInflater.from(this).inflate(R.layout.favorites_base_layout, mDrawerLayout, false), 0);
    }

    /**
     * Back acts as Done on the page shown: a list page goes back to the main page with its
     * selection, and the main page stores the selections.
     */
    @Override
    public void onBackPressed() {
        // The host sits in the activity's favorites_frame; the page sits in the host's own
        // favorites_frame, reached through the host's child fragment manager.
        Fragment setupFragment = getSupportFragmentManager().findFragmentByTag(FavoritesSetupParentFragment.TAG);
        Fragment currentPage = setupFragment != null
                ? setupFragment.getChildFragmentManager().findFragmentById(R.id.favorites_frame) : null;
        // Every page extends FavoritesSetupParentFragment, so this holds for any page shown and
        // back then acts as Done (save true); with no host or no page, the default back handling
        // runs.
        if (currentPage instanceof FavoritesSetupParentFragment) {
            ((FavoritesSetupParentFragment) currentPage).processSaveOrCancelButtonClickedEvent(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return false;
    }

    @Override
    public void refreshScreen() {
        /* Do Nothing */
    }
}
