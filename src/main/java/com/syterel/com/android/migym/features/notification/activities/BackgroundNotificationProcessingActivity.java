/*
 * Handles a push payload passed as JSON in the intent extras. It first decides whether the push
 * targets the chain and the gym already selected, and records the answers in two flags. It then
 * stores the push's chain name and a selected gym ID, and saves either a page ID or an
 * admin-notification marker in GymConstants. The two flags, plus whether the screen was opened
 * from a notification click, then choose between starting a synchronization, opening the
 * config-loading screen, or redirecting to notifications. JSON errors are reported to Firebase,
 * and the activity finishes whenever it stops.
 */
package com.syterel.com.android.migym.features.notification.activities;

import android.content.Context;
import android.os.Bundle;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.features.splashscreen.asynctasks.SynchronizationTask;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundNotificationProcessingActivity extends BaseSherlockActivity {
    public static final String BUNDLE_KEY_IS_FROM_NOTIFICATION_CLICK = "isFromForegroundAlert";
    public static final String BUNDLE_KEY_PUSH_JSON = "push_json";
    private static final String JSON_KEY_CHAIN_ID = "chainId";
    private static final String JSON_KEY_GYM_ID = "gymId";
    private static final String JSON_KEY_GYM_NAME = "gymName";
    private static final String JSON_KEY_PAGE = "page";
    private static final String JSON_KEY_TARGET_GYMS = "targetGyms";
    private boolean isFromNotificationClick;
    /**
     * Both flags start false and are set only while onCreate parses the payload; together they
     * pick the final navigation.
     */
    boolean isPushReceivedForSameChain = false;
    boolean isPushReceivedForSameLocation = false;

    @Override
    public void activityInitialization() {
    }

    @Override
    public void refreshScreen() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(this);
        Utilities.currentActivity = this;
        Bundle bundle = getIntent().getExtras();
        // Read before any write below, so every comparison uses the gym that was selected before
        // this push arrived.
        String selectedGymIDFromPreference = Preferences.getSelectedGymIDFromPreference(this);
        String pushReceivedString = "";
        if (bundle == null || bundle.getString(BUNDLE_KEY_PUSH_JSON) == null) {
            PushNotificationUtil.redirectToNotificationsPageNow(this);
        } else {
            pushReceivedString = bundle.getString(BUNDLE_KEY_PUSH_JSON);
        }
        if (bundle != null && bundle.containsKey(BUNDLE_KEY_IS_FROM_NOTIFICATION_CLICK)) {
            this.isFromNotificationClick = bundle.getBoolean(BUNDLE_KEY_IS_FROM_NOTIFICATION_CLICK);
        }
        try {
            JSONObject pushNotification = JsonController.getNewJsonObject(pushReceivedString);
            if (JsonController.doesJsonKeyExist(pushNotification, JSON_KEY_CHAIN_ID)) {
                // An aggregate app compares against the stored previous chain name; otherwise it
                // compares against the chain name held in GymConfig.
                String currentChainId = Preferences.isAggregateApp(this) ? Preferences.getPreviousChainNameFromPreference(this)
                        : GymConfig.getInstance().getCurrentChainName();
                if (JsonController.getStringFromJson(pushNotification, JSON_KEY_CHAIN_ID).equals(currentChainId)) {
                    this.isPushReceivedForSameChain = true;
                }
                String pushChainId = JsonController.getStringFromJson(pushNotification, JSON_KEY_CHAIN_ID);
                // The same-chain check above ran against the old chain, so overwriting it here
                // does not affect that result; an empty chainId leaves GymConfig unchanged.
                if (!pushChainId.isEmpty()) {
                    GymConfig.getInstance().currentChainName(pushChainId);
                }
                // With no targetGyms and the same chain, the push counts as the same location, and
                // the stored gym ID is left as it is.
                if (!JsonController.doesJsonKeyExist(pushNotification, JSON_KEY_TARGET_GYMS) && this.isPushReceivedForSameChain) {
                    this.isPushReceivedForSameLocation = true;
                } else if (JsonController.doesJsonKeyExist(pushNotification, JSON_KEY_TARGET_GYMS)) {
                    JSONArray jsonArray = JsonController.getJsonArrayFromObject(pushNotification, JSON_KEY_TARGET_GYMS);
                    // A null or empty target list falls back to the push's top-level gymId.
                    if (jsonArray == null || jsonArray.length() <= 0) {
                        Preferences.setSelectedGymIDInPreference(this, JsonController.getStringFromJson(pushNotification, JSON_KEY_GYM_ID));
                    } else {
                        int indexCount = 0;
                        // Scans the targets for the previously selected gym: with targets [A, B]
                        // and B selected, index 0 misses, index 1 matches, the location flag is
                        // set and the scan stops.
                        while (true) {
                            if (indexCount < jsonArray.length()) {
                                JSONObject jsonObject = JsonController.getJsonObjectFromArray(jsonArray, indexCount);
                                if (!jsonObject.getString(JSON_KEY_GYM_ID).equals(selectedGymIDFromPreference)) {
                                    indexCount++;
                                } else {
                                    this.isPushReceivedForSameLocation = true;
                                    Preferences.setSelectedGymIDInPreference(this, jsonObject.getString(JSON_KEY_GYM_ID));
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        // No target matched: within the same chain the first target becomes the
                        // selected gym, while a different chain takes the push's top-level gymId.
                        if (!this.isPushReceivedForSameLocation && this.isPushReceivedForSameChain) {
                            Preferences.setSelectedGymIDInPreference(this, JsonController.getJsonObjectFromArray(jsonArray, 0).getString(JSON_KEY_GYM_ID));
                        } else if (!this.isPushReceivedForSameLocation) {
                            Preferences.setSelectedGymIDInPreference(this, JsonController.getStringFromJson(pushNotification, JSON_KEY_GYM_ID));
                        }
                    }
                } else if (this.isPushReceivedForSameChain) {
                    Preferences.setSelectedGymIDInPreference(this, selectedGymIDFromPreference);
                } else {
                    // Different chain with no targetGyms: the push's own gymId becomes the
                    // selected gym.
                    Preferences.setSelectedGymIDInPreference(this, JsonController.getStringFromJson(pushNotification, JSON_KEY_GYM_ID));
                }
                if (JsonController.doesJsonKeyExist(pushNotification, JSON_KEY_PAGE)) {
                    // The page value arrives as a string and is parsed to an int; without a page,
                    // the admin-notification marker is set instead.
                    GymConstants.pageId = Integer.parseInt(JsonController.getStringFromJson(pushNotification, JSON_KEY_PAGE));
                } else {
                    GymConstants.adminNotification = "adminNotification";
                }
                // A synchronization runs when opened from a notification click in a non-aggregate
                // app, or when the chain matches but the gym does not.
                if ((this.isFromNotificationClick && !Preferences.isAggregateApp(this)) || (this.isPushReceivedForSameChain && !this.isPushReceivedForSameLocation)) {
                    startSynchronizationTaskNow(this);
                } else if (!this.isPushReceivedForSameLocation || !this.isPushReceivedForSameChain) {
                    if (!this.isPushReceivedForSameChain || !Preferences.getSelectedGymIDFromPreference(this).equals("0")) {
                        PushNotificationUtil.gotoConfigLoadingActivity(this);
                    } else {
                        PushNotificationUtil.redirectToNotificationsPageIfAny(this);
                    }
                } else {
                    // Same chain and same gym: no reload is needed, so only the notifications
                    // redirect happens.
                    PushNotificationUtil.redirectToNotificationsPageIfAny(this);
                }
            }
        } catch (JSONException jsonExc) {
            FirebaseController.recordException(jsonExc);
        }
    }

    /**
     * Drops push subscriptions of earlier locations, then looks up the gym now stored as selected,
     * subscribes to its topic and syncs it; if the repository has no such gym, only the
     * unsubscribe step happens.
     */
    private void startSynchronizationTaskNow(Context applicationContext) {
        PushNotificationUtil.removePushSubscriptionOfPreviousLocations(applicationContext);
        Gym gym = MiGymRepository.getInstance(this).getSelectedGym(Preferences.getSelectedGymIDFromPreference(applicationContext));
        if (gym != null) {
            String gymId = gym.getId();
            PushNotificationUtil.subscribeOrUnsubscribeAWSTopic(applicationContext, gymId, true);
            new SynchronizationTask(gymId, applicationContext).execute();
        }
    }

    @Override
    protected void onStop() {
        // Finishing on stop keeps this transient screen off the back stack once another screen
        // covers it.
        finish();
        super.onStop();
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return false;
    }
}
