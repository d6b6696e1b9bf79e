/*
 * Follows an unread push from the foreground prompt to the notifications list. The member declines
 * the prompt, which finishes the processing activity, and the home drawer then shows a counter of
 * 1 on the notifications entry. Opening that entry lists the gym's messages and, as the last
 * checks show, resets the per-gym count and the app-wide new-notification flag in Preferences. The
 * badge must therefore be read before the list is opened.
 */
package com.syterel.com.android.migym.features.notification.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.ContentScreens;
import com.syterel.com.android.migym.features.home.activities.HomeActivity;
import com.syterel.com.migym.memberme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifications (JOBS.md 21): a push the member leaves for later is badged in the drawer until the
 * notifications screen shows the gym's notifications of the last month.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    @Test
    public void unreadPushIsBadgedUntilTheGymsNotificationsAreShown() {
        Context context = RuntimeEnvironment.getApplication();
        AppRunner runner = new AppRunner();
        ContentScreens.startAtHome(runner);

        // The JSON names gym 101 and gymName Downtown and carries no page, so only the prompt
        // follows.
        runner.launch(new Intent(context, ForegroundNotificationProcessingActivity.class).putExtra("push_json",
                "{\"chainId\":\"" + GymConfig.getInstance().getCurrentChainName() + "\",\"gymId\":\"101\",\"gymName\":\"Downtown\"}"));
        // The prompt is the latest dialog Robolectric recorded, and its message names the gym
        // taken from gymName.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You have a new notification from Downtown, do you want to show the notification?",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The negative button leaves the push unread, and the test waits until the processing
        // activity finishes.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.await(() -> runner.current().isFinishing());

        // Home is launched again so that its drawer is built after the unread count was stored.
        HomeActivity home = (HomeActivity) runner.launch(new Intent(context, HomeActivity.class));
        View badge = ContentScreens.drawer(home).getMenu().findItem(R.id.nav_notifications).getActionView();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The counter view inside the menu item's action view shows the stored count as text.
        assertEquals("1", ((TextView) badge.findViewById(R.id.menu_counter_text)).getText().toString());

        NotificationsActivity notifications = ContentScreens.openFromDrawer(runner, R.id.nav_notifications, NotificationsActivity.class);
        RecyclerView list = notifications.findViewById(R.id.notifications_recycler_view);
        AppRunner.await(() -> list.getChildCount() > 0);
        List<String> messages = new ArrayList<>();
        // Reads only the attached children of the RecyclerView, so every expected message must be
        // laid out for the comparison below to hold.
        for (int i = 0; i < list.getChildCount(); i++) {
            messages.add(((TextView) list.getChildAt(i).findViewById(R.id.notification_text)).getText().toString());
        }
        // Newest first; Riverside's and the three-month-old one are not among them.
        assertEquals(List.of("Tonight's HIIT Circuit moves to Studio A.", "See News & Info for holiday opening hours.",
                "Welcome to the Fitness Platform Demo app!"), messages);
        // Showing the list zeroes gym 101's count and clears the global flag, which is what
        // removes the badge.
        assertEquals(0, Preferences.getNotificationsCount(context, "101"));
        assertFalse(Preferences.doesNewNotificationExist(context));
    }
}
