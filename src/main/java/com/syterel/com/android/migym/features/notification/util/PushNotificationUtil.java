package com.syterel.com.android.migym.features.notification.util;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.features.newsandinfo.activities.NewsActivity;
import com.syterel.com.android.migym.features.notification.activities.BackgroundNotificationProcessingActivity;
import com.syterel.com.android.migym.features.notification.activities.ForegroundNotificationProcessingActivity;
import com.syterel.com.android.migym.features.notification.activities.NotificationsActivity;
import com.syterel.com.android.migym.features.splashscreen.activities.GymConfigLoadingActivity;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.android.migym.util.amazonaws.mobile.AWSMobileClient;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.miscellaneous.Foreground;
import com.syterel.com.migym.memberme.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Push notification handling. A push reaches the app as a payload map (chainId, gymId, gymName,
 * page, targetGyms) handed to handlePushNotification; the Firebase/AWS services that deliver it
 * are not part of this build. The payload becomes the push JSON that the notification activities
 * read: in the foreground ForegroundNotificationProcessingActivity asks the user, in the
 * background a system notification opens BackgroundNotificationProcessingActivity. Push topics
 * (chain name, location ids) are kept by AWSMobileClient.
 */
public class PushNotificationUtil {

    private static final String PUSH_KEY_CHAIN_ID = "chainId";
    private static final String PUSH_KEY_GYM_NAME = "gymName";
    private static final String PUSH_KEY_PAGE = "page";
    private static final String PUSH_CHANNEL_ID = "migym_push_notifications";

    private PushNotificationUtil() {
    }

    /**
     * Handles a received push. The payload values are strings; a value holding a JSON array or
     * object (targetGyms) is put into the push JSON as that array or object.
     *
     * @param context any context of the app
     * @param payload the push data
     */
    public static void handlePushNotification(Context context, Map<String, String> payload) {
        String pushJson = getPushJson(payload);
        Foreground foreground = Foreground.get((Application) context.getApplicationContext());
        if (foreground.isForeground()) {
            Intent intent = new Intent(context, ForegroundNotificationProcessingActivity.class);
            intent.putExtra(BackgroundNotificationProcessingActivity.BUNDLE_KEY_PUSH_JSON, pushJson);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            showSystemNotification(context, payload, pushJson);
        }
    }

    /**
     * Asks the user whether to open a push received while the app is open. Yes hands the push to
     * BackgroundNotificationProcessingActivity; either answer closes the asking activity.
     *
     * @param hasPage whether the push carries a news page; the message already words it so, and
     *                the page itself is read from the push JSON later
     */
    public static void createForegroundNotificationAlert(String message, String title, final Activity activity, final String pushJson, boolean hasPage) {
        AlertDialogController.AlertDialogListener listener = new AlertDialogController.AlertDialogListener() {
            @Override
            public void onPositiveClick(int requestCode) {
                Intent intent = new Intent(activity, BackgroundNotificationProcessingActivity.class);
                intent.putExtra(BackgroundNotificationProcessingActivity.BUNDLE_KEY_PUSH_JSON, pushJson);
                intent.putExtra(BackgroundNotificationProcessingActivity.BUNDLE_KEY_IS_FROM_NOTIFICATION_CLICK, true);
                activity.startActivity(intent);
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
     * Reloads the gym configuration from the start of the loading chain.
     */
    public static void gotoConfigLoadingActivity(Activity activity) {
        Intent intent = new Intent(activity, GymConfigLoadingActivity.class);
        activity.startActivity(intent);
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
            if (!topic.equals(currentChainName)) {
                client.unsubscribeFromTopic(topic);
            }
        }
    }

    /**
     * Subscribes to, or unsubscribes from, the push topic of one location.
     */
    public static void subscribeOrUnsubscribeAWSTopic(Context context, String gymId, boolean subscribe) {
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
        List<String> tagList = Arrays.asList(tags);
        if (subscribe) {
            for (String topic : client.getSubscribedTopics()) {
                if (!tagList.contains(topic)) {
                    client.unsubscribeFromTopic(topic);
                }
            }
        }
        for (String tag : tags) {
            subscribeOrUnsubscribeAWSTopic(context, tag, subscribe);
        }
    }

    private static String getPushJson(Map<String, String> payload) {
        JSONObject pushJson = new JSONObject();
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            String value = entry.getValue();
            String trimmedValue = value == null ? "" : value.trim();
            try {
                if (trimmedValue.startsWith("[")) {
                    pushJson.put(entry.getKey(), new JSONArray(trimmedValue));
                } else if (trimmedValue.startsWith("{")) {
                    pushJson.put(entry.getKey(), new JSONObject(trimmedValue));
                } else {
                    pushJson.put(entry.getKey(), value);
                }
            } catch (JSONException e) {
                FirebaseController.recordException(e);
            }
        }
        return pushJson.toString();
    }

    /**
     * Posts a notification for a push received while the app is in the background. Tapping it
     * opens BackgroundNotificationProcessingActivity with the push JSON.
     */
    private static void showSystemNotification(Context context, Map<String, String> payload, String pushJson) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = context.getResources().getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(PUSH_CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }

        String from = payload.get(PUSH_KEY_GYM_NAME);
        if (TextUtils.isEmpty(from)) {
            from = payload.get(PUSH_KEY_CHAIN_ID);
        }
        String text = payload.containsKey(PUSH_KEY_PAGE)
                ? "You have a new news from " + from
                : "You have a new notification from " + from;

        Intent intent = new Intent(context, BackgroundNotificationProcessingActivity.class);
        intent.putExtra(BackgroundNotificationProcessingActivity.BUNDLE_KEY_PUSH_JSON, pushJson);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A distinct id per push keeps each notification's own push JSON.
        int notificationId = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_info;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PUSH_CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(appName)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, builder.build());
    }
}
