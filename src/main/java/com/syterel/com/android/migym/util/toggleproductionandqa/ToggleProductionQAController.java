/*
 * Lets a user switch the app between its production and QA server settings after a yes/no
 * confirmation. createProductionQaToggleAlert reads the stored QA flag to word the prompt. On
 * confirm it clears the default AWS client, flips the environment through one of the two setters,
 * resets the repository and local database, and restarts the app from its entry screen in a fresh
 * task. Each setter rewrites the shared static base URL and notification channel and also saves
 * the flag, so these values change together.
 */
package com.syterel.com.android.migym.util.toggleproductionandqa;

import android.app.Activity;
import android.content.Intent;

import com.syterel.com.android.migym.constants.ApiConstants;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.realm.util.RealmUtil;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.features.splashscreen.activities.GymConfigLoadingActivity;
import com.syterel.com.android.migym.features.splashscreen.activities.SplashScreenActivity;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.android.migym.util.amazonaws.mobile.AWSMobileClient;
import com.syterel.com.migym.memberme.R;

public class ToggleProductionQAController {

    public static void createProductionQaToggleAlert(Activity activity) {
        boolean isCurrentDevelopmentEnvironmentInQa = Preferences.isCurrentDevelopmentSettingsInQA(activity);
        // The prompt names the direction of the switch: QA to production when the flag is set,
        // production to QA otherwise.
        String source = activity.getString(isCurrentDevelopmentEnvironmentInQa ? R.string.qa_to_production : R.string.production_to_qa);
        String alertMessage = String.format(activity.getResources().getString(R.string.production_qa_toggle_alert_message), source);

        AlertDialogController.AlertDialogListener alertDialogListener = new AlertDialogController.AlertDialogListener() {
            @Override
            public void onPositiveClick(int requestCode) {
                AWSMobileClient.setDefaultMobileClient(null);
                if (isCurrentDevelopmentEnvironmentInQa)
                    setCurrentEnvironmentAsProduction(activity);
                else setCurrentEnvironmentAsQA(activity);
                // These run after the setter, so the repository reset and database setup happen
                // once the new environment values are in place.
                MiGymRepository.resetRepository();
                RealmUtil.initialiseRealmDB(activity);

                Intent intent;
                // Aggregate apps restart at the gym config loading screen and all others at the
                // splash screen.
                if (Preferences.isAggregateApp(activity)) intent = new Intent(activity, GymConfigLoadingActivity.class);
                else
                    intent = new Intent(activity, SplashScreenActivity.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the current task,
                // so no screen opened under the old environment stays on the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }

            @Override
            public void onNegativeClick(int requestCode) {
                // Do nothing here;
            }

            @Override
            public void onNeutralClick(int requestCode) {
            }
        };
        AlertDialogController alertDialogController = new AlertDialogController(activity, alertDialogListener);
        // The title is empty. "Yes" runs the switch above, and "no" leaves the settings unchanged.
        alertDialogController.showAlertDialog("", alertMessage, activity.getResources().getString(R.string.yes), activity.getResources().getString(R.string.no));
    }

    public static void setCurrentEnvironmentAsProduction(Activity activity) {
        // The static fields hold the new values only in the running process, while the preference
        // saves the QA flag as false.
        ApiConstants.miGymApiBaseUrl = "https://api.fitness-platform.example/v2.5/";
        GymConstants.adminNotificationChannel = "adminNotificationChannel";
        Preferences.setCurrentDevelopmentSettingInQA(activity, false);
    }

    public static void setCurrentEnvironmentAsQA(Activity activity) {
        // This mirrors the production setter, but with the QA base URL, the QA channel name and
        // the flag saved as true.
        ApiConstants.miGymApiBaseUrl = "https://api-test.fitness-platform.example/v2.5/";
        GymConstants.adminNotificationChannel = "adminNotificationChannelQA";
        Preferences.setCurrentDevelopmentSettingInQA(activity, true);
    }
}
