/*
 * Starts the reservation flow by adding one ReservationParentFragment to the frame. On a fresh
 * start the activity reads four boolean extras, plus the drawer's shared flag, and passes them to
 * that fragment, which then drives the pages. Back presses walk the fragment back stack and close
 * the screen on the first page. No data is loaded here, so refreshScreen has nothing to do.
 */
package com.syterel.com.android.migym.features.schedules.activities;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.schedules.fragment.ReservationParentFragment;
import com.syterel.com.migym.memberme.R;

/**
 * Hosts the reservation pages (class details, login, booking confirmation, packages, My
 * Bookings) in R.id.reservation_frame. ReservationParentFragment picks the first page from the
 * flags of the Intent; each page adds the next one on the back stack.
 */
public class ReservationBaseActivity extends BaseSherlockActivity {

    /**
     * Opens My Bookings. The drawer sets GymConstants.isReservationsList instead.
     */
    public static final String EXTRA_IS_RESERVATION_LIST = "isReservationList";
    /**
     * Opened from Settings to log in.
     */
    public static final String EXTRA_IS_SETTINGS = "isSettings";
    /**
     * Opened by a class's Book button: booking starts as soon as the details are loaded.
     */
    public static final String EXTRA_IS_BOOKIT_BUTTON_CLICKED = "isBookitButtonClicked";
    /**
     * Opened from the My Schedule list, which Done and back return to.
     */
    public static final String EXTRA_IS_FAVORITES_LIST = "isFavoritesList";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the open screen in the shared static before the base class is initialised.
        GymManager.currentOpenActivity = getClass().getName();
        super.init(this);

        // Either source opens My Bookings: a false extra with the drawer flag set still gives
        // true.
        boolean isReservationList = getIntent().getBooleanExtra(EXTRA_IS_RESERVATION_LIST, false) || GymConstants.isReservationsList;
        // The drawer's flag is for this start only.
        GymConstants.isReservationsList = false;
        // The retained pages come back by themselves when the activity is recreated.
        if (savedInstanceState == null) {
            ReservationParentFragment reservationParentFragment = new ReservationParentFragment(isReservationList,
                    getIntent().getBooleanExtra(EXTRA_IS_SETTINGS, false),
                    getIntent().getBooleanExtra(EXTRA_IS_BOOKIT_BUTTON_CLICKED, false),
                    getIntent().getBooleanExtra(EXTRA_IS_FAVORITES_LIST, false), false);
            // The tag lets the fragment be found by name later. Adding rather than replacing is
            // enough because the frame is empty on a fresh start.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.reservation_frame, reservationParentFragment, "ReservationParentFragment")
                    .commit();
        }
    }

    @Override
    public void activityInitialization() {
        // The view is inflated with the drawer as parent for its layout params but is not attached
        // there. It is then inserted at index 0 so that it sits beneath the drawer's other
        // children.
        mDrawerLayout.addView(LayoutInflater.from(this).inflate(R.layout.activity_reservation_base, mDrawerLayout, false), 0);
    }

    /**
     * Back goes through the pages; on the first page it leaves the screen instead of leaving an
     * empty frame.
     */
    @Override
    public void onBackPressed() {
        // With three entries, back returns to the second page. With one entry, popping would only
        // remove the first page, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        // Unlike SchedulesActivity, this screen does not ask the base class to go home on back;
        // onBackPressed above handles it.
        return false;
    }

    @Override
    public void refreshScreen() {
        /* Do Nothing */
    }
}
