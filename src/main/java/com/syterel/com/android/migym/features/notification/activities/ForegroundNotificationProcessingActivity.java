/*
 * Shows an alert when a push arrives while the app is in the foreground. It reads the JSON payload
 * from the extras and picks a location name to mention: a matching target gym's name, the first
 * target's name, the push's gymName or the selected gym's own name. It falls back to the chain id
 * when none is found. The message and the raw payload are passed to PushNotificationUtil. A
 * payload without chainId, or one that fails to parse, closes the screen, and parse errors are
 * reported to Firebase.
 */
package com.syterel.com.android.migym.features.notification.activities;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForegroundNotificationProcessingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up once before parsing; gym is null when no stored gym matches the selected ID,
        // and every use below checks for that.
        Gym gym = MiGymRepository.getInstance(this).getSelectedGym(Preferences.getSelectedGymIDFromPreference(this));
        // Portrait is locked only below Android O (API 26); newer versions keep the requested
        // orientation unchanged here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Bundle bundle = this.getIntent().getExtras();

        String pushJson = bundle.getString("push_json");
        //JSON is parsed, and notification is shown.
        try {
            JSONObject pushNotification = JsonController.getNewJsonObject(pushJson);
            if (JsonController.doesJsonKeyExist(pushNotification, "chainId")) {
                // Used only to test whether the selected gym's name equals the current chain.
                String currentChainId;
                if (Preferences.isAggregateApp(this)) {
                    currentChainId = Preferences.getPreviousChainNameFromPreference(this);
                } else {
                    currentChainId = GymConfig.getInstance().getCurrentChainName();
                }

                String pushChainId = JsonController.getStringFromJson(pushNotification, "chainId");
                String chainName = "";
                if(JsonController.doesJsonKeyExist(pushNotification,"targetGyms")) {
                    JSONArray targetArray = JsonController.getJsonArrayFromObject(pushNotification, "targetGyms");
                    // A null or empty target list skips matching and uses the push's gymName if
                    // present.
                    if(targetArray != null && targetArray.length() > 0) {
                        String selectedGymID;
                        if(gym != null) {
                            selectedGymID = gym.getId();
                        }else{
                            // No selected gym.
                            selectedGymID = "0";
                        }

                        // Takes the gymName of the first target whose gymId equals the selected
                        // gym: with targets [A, B] and B selected, B's name is used.
                        for(int i = 0; i < targetArray.length() ; i++) {
                            JSONObject targetObject = JsonController.getJsonObjectFromArray(targetArray, i);
                            if (selectedGymID.equals(JsonController.getStringFromJson(targetObject, "gymId"))) {
                                chainName = JsonController.getStringFromJson(targetObject, "gymName");
                                break;
                            }
                        }

                        // No matching target gym: the first target is shown when the selected gym is the chain itself,
                        // otherwise the gym name of the notification.
                        if(chainName.isEmpty()){
                            if(gym != null && gym.getName() != null && gym.getName().equals(currentChainId)) {
                                chainName = JsonController.getStringFromJson(JsonController.getJsonObjectFromArray(targetArray, 0), "gymName");
                            }else if(JsonController.doesJsonKeyExist(pushNotification, "gymName")){
                                chainName = JsonController.getStringFromJson(pushNotification, "gymName");
                            }
                        }
                    }else if(JsonController.doesJsonKeyExist(pushNotification, "gymName")){
                        chainName = JsonController.getStringFromJson(pushNotification, "gymName");
                    }
                }else{
                    // Without targetGyms, the selected gym's name is shown when it equals the
                    // chain; otherwise the push's gymName is used, and with neither chainName
                    // stays empty.
                    if(gym != null && gym.getName() != null && gym.getName().equals(currentChainId)){
                        chainName = gym.getName();
                    }else if(JsonController.doesJsonKeyExist(pushNotification,"gymName")){
                        chainName = JsonController.getStringFromJson(pushNotification, "gymName");
                    }
                }

                // hasPage picks between the news and the notification wording and is also passed
                // on with the raw payload.
                boolean hasPage = JsonController.doesJsonKeyExist(pushNotification, "page");
                //When chain name/Gym is not specified in notification then chain id is shown.
                String locationMsg = chainName == null || chainName.isEmpty() ? pushChainId : chainName;
                if (hasPage)
                    PushNotificationUtil.createForegroundNotificationAlert("You have a new news from " + locationMsg + ", do you want to show the news?", "", this, pushJson, hasPage);
                else
                    PushNotificationUtil.createForegroundNotificationAlert("You have a new notification from " + locationMsg + ", do you want to show the notification?", "", this, pushJson, hasPage);
            } else {
                // Without a chain there is no alert to show, so the screen closes.
                finish();
            }
        } catch (JSONException jsonExc) {
            FirebaseController.recordException(jsonExc);
            finish();
        }
    }
}
