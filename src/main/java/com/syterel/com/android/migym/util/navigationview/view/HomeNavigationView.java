/*
 * Static helpers that configure a material NavigationView used as the home drawer. They set the
 * header title and a drawer toggle icon, decide from GymConfig flags which menu items become
 * visible, and set the width and colors. They also route item taps to activities, attach
 * long-press handlers on the version rows that open a production/QA toggle alert, and show the
 * unread notifications badge. The class holds no state; each method works on the view it is given,
 * its header view at index 0 and, for long presses, its first child. The listeners cast the
 * context to Activity, so callers must pass an Activity.
 */
package com.syterel.com.android.migym.util.navigationview.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.barcode.activities.BarcodeCreateActivity;
import com.syterel.com.android.migym.features.barcode.activities.LoginEnabledBarcodeActivity;
import com.syterel.com.android.migym.features.bookit.activities.BookItActivity;
import com.syterel.com.android.migym.features.contactus.activities.ContactUsActivity;
import com.syterel.com.android.migym.features.favorites.activities.FavoritesEventListActivity;
import com.syterel.com.android.migym.features.favorites.controller.FavoriteController;
import com.syterel.com.android.migym.features.feedback.activities.FeedbackActivity;
import com.syterel.com.android.migym.features.home.activities.HomeActivity;
import com.syterel.com.android.migym.features.locations.activities.LocationActivity;
import com.syterel.com.android.migym.features.memberperks.activities.MemberPerksActivity;
import com.syterel.com.android.migym.features.myclubs.activities.MyClubsActivity;
import com.syterel.com.android.migym.features.newsandinfo.activities.NewsActivity;
import com.syterel.com.android.migym.features.notification.activities.NotificationsActivity;
import com.syterel.com.android.migym.features.promotions.activities.PromotionsActivity;
import com.syterel.com.android.migym.features.schedules.activities.ReservationBaseActivity;
import com.syterel.com.android.migym.features.schedules.activities.SchedulesActivity;
import com.syterel.com.android.migym.features.schedules.controller.ScheduleController;
import com.syterel.com.android.migym.features.settings.activities.SettingsActivity;
import com.syterel.com.android.migym.features.trp.login.activities.MemberShipSignInActivity;
import com.syterel.com.android.migym.features.tryus.activities.TryUsActivity;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.socialmedia.SocialShareImplementation;
import com.syterel.com.android.migym.util.toggleproductionandqa.ToggleProductionQAController;
import com.syterel.com.migym.memberme.R;
import com.google.android.material.navigation.NavigationView;

public class HomeNavigationView {
    /**
     * Each tap first closes the drawer and resets the schedules and favorites scroll state, then
     * maps the item id to a target activity.
     */
    public static void setNavigationViewClickListeners(NavigationView navigationView, DrawerLayout drawer, Context context, Gym currentGym) {
        navigationView.setNavigationItemSelectedListener(item -> {
            drawer.closeDrawer(GravityCompat.START);
            // Stays null for items that act in place (tell a friend, YouTube) and for ids without
            // a case, such as the version rows, so no activity is started for them.
            var selectedActivityClass = (Class<?>) null;
            ScheduleController.resetSchedulesRecyclerviewScrollingState();
            FavoriteController.resetFavoriteListViewScrollingState();
            var gymConfig = GymConfig.getInstance();

            switch (item.getItemId()) {
                case R.id.nav_book_it_services -> selectedActivityClass = BookItActivity.class;
                case R.id.nav_contact_and_hours -> selectedActivityClass = ContactUsActivity.class;
                case R.id.nav_favorites -> selectedActivityClass = FavoritesEventListActivity.class;
                case R.id.nav_feedback -> selectedActivityClass = FeedbackActivity.class;
                case R.id.nav_home -> selectedActivityClass = HomeActivity.class;
                case R.id.nav_locations -> selectedActivityClass = LocationActivity.class;
                case R.id.nav_member_perks ->
                        selectedActivityClass = MemberPerksActivity.class;
                case R.id.nav_my_clubs -> selectedActivityClass = MyClubsActivity.class;
                case R.id.nav_news_and_info -> selectedActivityClass = NewsActivity.class;
                case R.id.nav_notifications -> selectedActivityClass = NotificationsActivity.class;
                case R.id.nav_schedules -> selectedActivityClass = SchedulesActivity.class;
                case R.id.nav_promotions -> selectedActivityClass = PromotionsActivity.class;
                case R.id.nav_try_us -> selectedActivityClass = TryUsActivity.class;
                case R.id.nav_membership_card -> {
                    // The login-enabled barcode screen is chosen only when both flags are true;
                    // otherwise, including when just one is set, the plain barcode screen opens.
                    if (gymConfig.isLocationFeatureLoginEnabled() && gymConfig.isAutomaticMembershipCardEnabled()) {
                        selectedActivityClass = LoginEnabledBarcodeActivity.class;
                    } else {
                        selectedActivityClass = BarcodeCreateActivity.class;
                    }
                }
                case R.id.nav_settings -> selectedActivityClass = SettingsActivity.class;
                case R.id.nav_my_bookings -> {
                    // Sets the shared static flag and stores "-1" as the selected event id before
                    // ReservationBaseActivity starts, so that screen receives these values when it
                    // opens.
                    GymConstants.isReservationsList = true;
                    Preferences.setSelectedEventIdToPreference(context, "-1");
                    selectedActivityClass = ReservationBaseActivity.class;
                }
                case R.id.nav_my_account ->
                        selectedActivityClass = MemberShipSignInActivity.class;
                case R.id.nav_tell_a_friend ->
                        new SocialShareImplementation(context).shareTellAFriendData(((Activity) context), gymConfig, currentGym);
                case R.id.nav_youtube_channel ->
                        Utilities.openWebsiteInFullBrowser(currentGym.getYoutubeUrl(), context);
            }
            // Compares class names against GymManager.currentOpenActivity, so tapping the item for
            // the screen already shown only closes the drawer and does not restart that screen.
            if (selectedActivityClass != null && !selectedActivityClass.getName().equals(GymManager.currentOpenActivity)) {
                var navIntent = new Intent(context, selectedActivityClass);
                ((Activity) context).finish();
                context.startActivity(navIntent);
            }

            // Returning false tells NavigationView not to mark the tapped item as selected.
            return false;
        });
    }

    /**
     * Applies the same text color and the same icon color to every item state, so checked and
     * unchecked items look identical.
     */
    public static void setNavigationViewColors(NavigationView navigationView, int headerBackgroundColor, int textAsBrandColor, int textColor, int iconColor, int navigationBackgroundColor) {
        // The state order matches the color arrays by index: unchecked, checked, then the empty
        // fallback state.
        var states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        var textColorList = new int[]{
                textColor,
                textColor,
                textColor
        };
        var iconColorList = new int[]{
                iconColor,
                iconColor,
                iconColor
        };

        // The header view at index 0 is the one setupNavigationHeaderView fills; its background
        // takes the color passed as headerBackgroundColor.
        var headerLayout = navigationView.getHeaderView(0);
        headerLayout.setBackgroundColor(headerBackgroundColor);

        TextView headerTitle = headerLayout.findViewById(R.id.navigation_view_header_title);
        headerTitle.setTextColor(textAsBrandColor);

        navigationView.setBackgroundColor(navigationBackgroundColor);
        navigationView.setItemTextColor(new ColorStateList(states, textColorList));
        navigationView.setItemIconTintList(new ColorStateList(states, iconColorList));
    }

    /**
     * Assumes the NavigationView's first child is a RecyclerView laid out by a
     * LinearLayoutManager; both casts depend on that. With no adapter, no listeners are added.
     */
    public static void setNavigationViewLongClickListeners(NavigationView navigationView, Context context) {
        var navigationRecyclerView = (RecyclerView) navigationView.getChildAt(0);
        var navigationLayoutManager = (LinearLayoutManager) navigationRecyclerView.getLayoutManager();
        var navigationAdapterView = navigationRecyclerView.getAdapter();

        if (navigationAdapterView != null) {
            // The listener stays registered, so it runs on every layout pass. Rows are rebound
            // while scrolling, so listeners are also reapplied when the scroll state changes, by
            // one scroll listener added here, not on each pass.
            navigationRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    refreshAppVersionLongClickListeners(context, navigationAdapterView, navigationLayoutManager);
                }
            });
            navigationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    refreshAppVersionLongClickListeners(context, navigationAdapterView, navigationLayoutManager);
                }
            });
        }
    }

    /**
     * Method to refresh the long click listeners of the app version, api version and current environment text
     *
     * @param context           the context of the activity
     * @param navigationAdapter the adapter of the recycler view
     * @param layoutManager     the layout manager of the recycler view
     */
    static void refreshAppVersionLongClickListeners(Context context, RecyclerView.Adapter navigationAdapter, LinearLayoutManager layoutManager) {
        // Only delegates, keeping one entry point that both the layout and scroll listeners call.
        triggerLongClickListenerForAppVersionText(context, navigationAdapter, layoutManager);
    }

    /**
     * Method to set the long click listener for the app version text.
     *
     * @param context           the context of the activity
     * @param navigationAdapter the adapter of the recycler view
     * @param layoutManager     the layout manager of the recycler view
     */
    private static void triggerLongClickListenerForAppVersionText(Context context, RecyclerView.Adapter navigationAdapter, LinearLayoutManager layoutManager) {
        // findViewByPosition returns null for rows that are not laid out. Only rows that currently
        // have a view get a listener, which is why the refresh runs again after layout and scroll
        // changes.
        for (int itemNumber = 0; itemNumber < navigationAdapter.getItemCount(); itemNumber++) {
            var view = layoutManager.findViewByPosition(itemNumber);

            if (view != null) {
                // Rows are matched by view id against the app version, API version and environment
                // item ids; all other rows are left alone.
                switch (view.getId()) {
                    case R.id.nav_app_version_details:
                    case R.id.nav_api_version_details:
                    case R.id.nav_current_environment_details:
                        view.setOnLongClickListener(v -> {
                            ToggleProductionQAController.createProductionQaToggleAlert((Activity) context);
                            // The long press is reported as not consumed.
                            return false;
                        });
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The cast truncates the pixel width, for example 734.4 becomes 734. requestLayout makes the
     * new width take effect. The view must already have layout params from its parent.
     */
    public static void setNavigationViewWidth(NavigationView navigationView, double requiredWidth) {
        navigationView.getLayoutParams().width = (int) requiredWidth;
        navigationView.requestLayout();
    }

    public static void setUnreadNotificationBadge(NavigationView navigationView, int notificationCount, int notificationBackgroundColor, int notificationForegroundColor) {
        // The badge text caps at 99. For example, 150 shows "99+", 7 shows "7", and 0 or fewer
        // hides the badge below.
        var badgeText = notificationCount > 99 ? "99+" : String.valueOf(notificationCount);
        var notificationActionLayout = navigationView.getMenu().findItem(R.id.nav_notifications).getActionView();

        // Only the action view is hidden at zero; the notifications item itself keeps whatever
        // visibility setupNavigationViewItems gave it.
        notificationActionLayout.setVisibility((notificationCount > 0) ? View.VISIBLE : View.GONE);

        TextView counterTextView = notificationActionLayout.findViewById(R.id.menu_counter_text);
        counterTextView.setText(badgeText);
        counterTextView.setTextColor(notificationForegroundColor);
        // SRC_IN recolors the counter's background drawable while keeping its shape.
        counterTextView.getBackground().setColorFilter(notificationBackgroundColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Fills the header title and makes the header icon open or close the drawer, depending on its
     * state when tapped.
     */
    public static void setupNavigationHeaderView(NavigationView navigationView, String headerText, DrawerLayout drawer) {
        ImageView navigationHeaderIcon;
        var headerLayout = navigationView.getHeaderView(0);

        TextView headerTitle = headerLayout.findViewById(R.id.navigation_view_header_title);
        headerTitle.setText(headerText);

        navigationHeaderIcon = headerLayout.findViewById(R.id.navigation_view_header_icon);
        // The icon is tinted with the same color that setNavigationViewColors applies to the
        // header title.
        navigationHeaderIcon.setColorFilter(MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled(), PorterDuff.Mode.SRC_ATOP);
        navigationHeaderIcon.setOnClickListener(view -> {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                drawer.openDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * Only turns items on: each item is made visible when its condition holds and is otherwise
     * left as the menu already has it.
     */
    public static void setupNavigationViewItems(Context context, GymConfig gymConfig, NavigationView navigationView, String appVersion, String apiVersion, boolean isLoggedIn, boolean isLocationCountEnabled, boolean isMemberPerksEnabled) {
        // The My Clubs item appears only in the aggregate app.
        if (Preferences.isAggregateApp(context)) {
            navigationView.getMenu().findItem(R.id.nav_my_clubs).setVisible(true);
        }
        // Home is made visible unconditionally.
        navigationView.getMenu().findItem(R.id.nav_home).setVisible(true);
        if (isLocationCountEnabled) {
            navigationView.getMenu().findItem(R.id.nav_locations).setVisible(true);
        }
        if (gymConfig.isLocationFeatureSchedulesEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_schedules).setVisible(true);
        }
        if (gymConfig.isMyScheduleEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_favorites).setVisible(true);
        }
        // My Bookings needs both a stored auth token and the location booking feature.
        if (isLoggedIn && gymConfig.isLocationFeatureBookingEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_my_bookings).setVisible(true);
        }
        if (isMemberPerksEnabled) {
            navigationView.getMenu().findItem(R.id.nav_member_perks).setVisible(true);
        }
        if (gymConfig.isPromotionEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_promotions).setVisible(true);
        }
        if (gymConfig.isBarcode_enabled()) {
            navigationView.getMenu().findItem(R.id.nav_membership_card).setVisible(true);
        }
        if (gymConfig.isYoutubeEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_youtube_channel).setVisible(true);
        }
        if (gymConfig.isBookitEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_book_it_services).setVisible(true);
        }
        if (gymConfig.isTrialPassEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_try_us).setVisible(true);
        }
        if (gymConfig.isContactHoursEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_contact_and_hours).setVisible(true);
        }
        if (gymConfig.isFeedbackEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_feedback).setVisible(true);
        }
        if (gymConfig.isAdminNotificationEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_notifications).setVisible(true);
        }
        // My Account appears only when the login flow on download is enabled and the brand id is
        // exactly "retention_people".
        if (gymConfig.isLoginFlowEnabledOnDownload() && gymConfig.getBrandID() != null && !gymConfig.getBrandID().isEmpty() && gymConfig.getBrandID().equals("retention_people")) {
            navigationView.getMenu().findItem(R.id.nav_my_account).setVisible(true);
        }
        if (gymConfig.isNewsInfoEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_news_and_info).setVisible(true);
        }
        if (gymConfig.isTellAFriendEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_tell_a_friend).setVisible(true);
        }
        if (gymConfig.isSettingScheduleHomeEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_settings).setVisible(true);
        }

        // The version row is always made visible. Its title puts the app version and API version
        // on two lines, for example "Version: <name> Build: <code>" followed by "API 2.5".
        navigationView.getMenu().findItem(R.id.nav_app_version_details).setVisible(true).setTitle(appVersion + "\n" + apiVersion);

        // The environment row is shown only while the development setting points at QA.
        if (Preferences.isCurrentDevelopmentSettingsInQA(context)) {
            navigationView.getMenu().findItem(R.id.nav_current_environment_details).setVisible(true);
        }
    }
}
