/*
 * Builds the home drawer for the gym whose id is stored in preferences. setupNavigationView loads
 * that gym from the repository, gathers the values the drawer needs (header text, login state,
 * location count, member perks flag, width, unread count, version strings and scheme colors) and
 * passes them to the static HomeNavigationView methods. The controller keeps no state of its own
 * beyond what the constructor gives it. When the repository finds no gym for the stored id, the
 * method returns without touching the view.
 */
package com.syterel.com.android.migym.util.navigationview.controller;

import android.content.Context;

import androidx.drawerlayout.widget.DrawerLayout;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.util.color.schemes.badge.BadgeColorScheme;
import com.syterel.com.android.migym.util.color.schemes.list.ListItemColorScheme;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.navigationview.helper.NavigationViewHelper;
import com.syterel.com.android.migym.util.navigationview.view.HomeNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

public class NavigationViewController {
    private final NavigationView navigationView;
    /**
     * Held weakly, so the controller does not keep the activity alive; setupNavigationView reads
     * it once into localContext and uses that for every call except the member perks check, which
     * takes the reference itself.
     */
    private final WeakReference<Context> context;
    private final DrawerLayout drawer;
    private final GymConfig gymConfig;

    public NavigationViewController(Context context, NavigationView navigationView, DrawerLayout drawer, GymConfig gymConfig) {
        this.context = new WeakReference<>(context);
        this.navigationView = navigationView;
        this.drawer = drawer;
        this.gymConfig = gymConfig;
    }

    /**
     * Can be called again to reapply the drawer, since each step sets the values it needs rather
     * than adding to earlier ones.
     */
    public void setupNavigationView() {
        var localContext = context.get();
        var gymId = Preferences.getSelectedGymIDFromPreference(localContext);
        var currentGym = MiGymRepository.getInstance(localContext).getSelectedGym(gymId);

        // If currentGym is non-null, proceed with setting up the navigation view.
        if (currentGym != null) {
            var headerText = NavigationViewHelper.getHeaderText(currentGym);
            var isLoggedIn = NavigationViewHelper.isUserLoggedIn(localContext, gymId);
            // The Locations item is shown only for a chain with two or more gyms. For example, a
            // count of 1 hides it, and a count of 0 also makes getGymLocationCount read the plist
            // configuration.
            var isLocationEnabled = NavigationViewHelper.getGymLocationCount(localContext) > 1;
            var isMemberPerksEnabled = NavigationViewHelper.isFeatureExists("member_perks", gymConfig, gymId, context);
            // The drawer width is a fraction of the full screen width in pixels. For example, a
            // 1080 px wide screen gives 734.4, which setNavigationViewWidth truncates to 734.
            double requiredWidth = NavigationViewHelper.getRequiredWidth(0.68);
            int notificationCount = NavigationViewHelper.getNotificationsCount(localContext, gymId);
            String appVersion = NavigationViewHelper.getApplicationVersionData(localContext);
            String apiVersion = NavigationViewHelper.getApiVersionData();

            int brandColor = MiGymColorUtil.brandColor();
            int textAsBrandColor = MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled();
            int textColor = ListItemColorScheme.getTextColor();
            int iconColor = ListItemColorScheme.getIconColor();
            int navigationBackgroundColor = ListItemColorScheme.getBackgroundColor();
            int notificationBackgroundColor = BadgeColorScheme.getBackgroundColor();
            int notificationForegroundColor = BadgeColorScheme.getForegroundColor();

            // The header text is set before setNavigationViewColors restyles the same header
            // title. The badge is applied last and only controls the notifications row's action
            // view; whether that row shows is decided by setupNavigationViewItems.
            HomeNavigationView.setupNavigationHeaderView(navigationView, headerText, drawer);
            HomeNavigationView.setupNavigationViewItems(localContext, gymConfig, navigationView, appVersion, apiVersion, isLoggedIn, isLocationEnabled, isMemberPerksEnabled);
            HomeNavigationView.setNavigationViewWidth(navigationView, requiredWidth);
            HomeNavigationView.setNavigationViewColors(navigationView, brandColor, textAsBrandColor, textColor, iconColor, navigationBackgroundColor);
            HomeNavigationView.setNavigationViewClickListeners(navigationView, drawer, localContext, currentGym);
            HomeNavigationView.setNavigationViewLongClickListeners(navigationView, localContext);
            HomeNavigationView.setUnreadNotificationBadge(navigationView, notificationCount, notificationBackgroundColor, notificationForegroundColor);
        }
    }
}
