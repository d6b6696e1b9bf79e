/*
 * Static helpers for push notifications. They cover the yes/no prompt for a push that arrives
 * while the app is open, the per-gym unread count kept in Preferences, and redirects driven by the
 * shared GymConstants.adminNotification and pageId. They also add and remove AWS push topics. The
 * foreground prompt raises the unread count and NotificationsActivity sets it back to zero; the
 * redirect clears adminNotification, so the notifications list opens only once.
 */
package com.syterel.com.android.migym.features.notification.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.newsandinfo.activities.NewsActivity;
import com.syterel.com.android.migym.features.notification.activities.BackgroundNotificationProcessingActivity;
import com.syterel.com.android.migym.features.notification.activities.NotificationsActivity;
import com.syterel.com.android.migym.features.splashscreen.activities.GymConfigLoadingActivity;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.android.migym.util.amazonaws.mobile.AWSMobileClient;
import com.syterel.com.migym.memberme.R;

import java.util.Arrays;
import java.util.List;

/**
 * Push notification handling. The push JSON (chainId, gymId, gymName, page, targetGyms) reaches
 * ForegroundNotificationProcessingActivity while the app is open, which asks the user, or
 * BackgroundNotificationProcessingActivity when the user opens it; the Firebase/AWS services that
 * deliver it are not part of this build. An admin notification received while the app is open
 * counts as unread for the selected gym (the drawer badge; HomeActivity reloads the notifications
 * while any is unread) until NotificationsActivity shows the gym's notifications. Push topics
 * (chain name, location ids) are kept by AWSMobileClient.
 */
public class PushNotificationUtil {

    /**
     * Private so the class is only used through its static methods.
     */
    private PushNotificationUtil() {
    }

    /**
     * Asks the user whether to open a push received while the app is open. Yes hands the push to
     * BackgroundNotificationProcessingActivity; either answer closes the asking activity.
     *
     * @param hasPage whether the push carries a news page; a push without one is an admin
     *                notification, counted as unread for the selected gym until
     *                NotificationsActivity shows it
     */
    public static void createForegroundNotificationAlert(String message, String title, final Activity activity, final String pushJson, boolean hasPage) {
        // The count rises before the dialog appears, so it goes up whether the user answers yes or
        // no; for example, 2 becomes 3.
        if (!hasPage) {
            String gymId = Preferences.getSelectedGymIDFromPreference(activity);
            saveUnreadNotificationsCount(activity, gymId, Preferences.getNotificationsCount(activity, gymId) + 1);
        }
        AlertDialogController.AlertDialogListener listener = new AlertDialogController.AlertDialogListener() {
            @Override
            public void onPositiveClick(int requestCode) {
                // The push JSON is passed on unchanged, together with the flag that marks it as
                // coming from a click.
                Intent intent = new Intent(activity, BackgroundNotificationProcessingActivity.class);
                intent.putExtra(BackgroundNotificationProcessingActivity.BUNDLE_KEY_PUSH_JSON, pushJson);
                intent.putExtra(BackgroundNotificationProcessingActivity.BUNDLE_KEY_IS_FROM_NOTIFICATION_CLICK, true);
                activity.startActivity(intent);
                // Finishing after startActivity takes the asking activity off the back stack.
                activity.finish();
            }

            @Override
            public void onNegativeClick(int requestCode) {
                activity.finish();
            }

            @Override
            public void onNeutralClick(int requestCode) {
            }
        };
        // Not cancelable, so the answer always closes the asking activity.
        new AlertDialogController(activity, listener).showAlertDialog(title, message,
                activity.getResources().getString(R.string.yes), activity.getResources().getString(R.string.no),
                null, 0, false);
    }

    /**
     * Stores how many admin notifications of the gym are unread (the drawer badge) and whether any
     * is, which makes HomeActivity reload the notifications from the API when it resumes.
     */
    public static void saveUnreadNotificationsCount(Context context, String gymId, int count) {
        Preferences.setNotificationsCount(context, gymId, count);
    }

    /**
     * Reloads the gym configuration from the start of the loading chain.
     */
    public static void gotoConfigLoadingActivity(Activity activity) {
        Intent intent = new Intent(activity, GymConfigLoadingActivity.class);
        activity.startActivity(intent);
        // Finishing the caller means the user cannot go back to a screen built on the old
        // configuration.
        activity.finish();
    }

    /**
     * Opens the screen a processed push asked for, once: the notifications list for an admin
     * notification, the news screen for a news page (NewsActivity opens the page itself). Nothing
     * opens when the activity is already finishing, as it has handed over to another screen.
     */
    public static void redirectToNotificationsPageIfAny(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (GymConstants.adminNotification != null) {
            // Cleared before the screen is started, so a second call from another screen does not
            // open the list again.
            GymConstants.adminNotification = null;
            redirectToNotificationsPageNow(activity);
        } else if (GymConstants.pageId != 0 && !(activity instanceof NewsActivity)) {
            activity.startActivity(new Intent(activity, NewsActivity.class));
        }
    }

    /**
     * Opens the notifications list.
     */
    public static void redirectToNotificationsPageNow(Activity activity) {
        activity.startActivity(new Intent(activity, NotificationsActivity.class));
    }

    /**
     * Drops the push topics of the locations subscribed so far; the current chain's topic stays.
     */
    public static void removePushSubscriptionOfPreviousLocations(Context context) {
        AWSMobileClient client = AWSMobileClient.defaultMobileClient();
        String currentChainName = GymConfig.getInstance().getCurrentChainName();
        for (String topic : client.getSubscribedTopics()) {
            // Topics are compared by exact string; every topic except the current chain name is
            // removed.
            if (!topic.equals(currentChainName)) {
                client.unsubscribeFromTopic(topic);
            }
        }
    }

    /**
     * Subscribes to, or unsubscribes from, the push topic of one location.
     */
    public static void subscribeOrUnsubscribeAWSTopic(Context context, String gymId, boolean subscribe) {
        // TextUtils.isEmpty also covers null, so null and empty gym IDs are skipped.
        if (TextUtils.isEmpty(gymId)) {
            return;
        }
        AWSMobileClient client = AWSMobileClient.defaultMobileClient();
        if (subscribe) {
            client.subscribeToTopic(gymId);
        } else {
            client.unsubscribeFromTopic(gymId);
        }
    }

    /**
     * With subscribe, makes the given topics (chain name and location id) the only subscriptions:
     * topics of an earlier chain or location are dropped. Without it, drops the given topics.
     * Empty tags are skipped.
     */
    public static void subscribeOrUnsubscribeAWSTopic(Context context, String[] tags, boolean subscribe) {
        AWSMobileClient client = AWSMobileClient.defaultMobileClient();
        // contains on this list uses equals, so matching is exact and case-sensitive.
        List<String> tagList = Arrays.asList(tags);
        // For example, if "ChainA" and "12" are subscribed and the tags are "ChainA" and "15",
        // then "12" is removed here, and the loop below subscribes "ChainA" again and adds "15".
        if (subscribe) {
            for (String topic : client.getSubscribedTopics()) {
                if (!tagList.contains(topic)) {
                    client.unsubscribeFromTopic(topic);
                }
            }
        }
        // Each tag goes through the single-topic overload, which skips empty tags; when not
        // subscribing, only these tags are removed.
        for (String tag : tags) {
            subscribeOrUnsubscribeAWSTopic(context, tag, subscribe);
        }
    }
}
