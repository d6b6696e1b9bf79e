/*
 * Runs once at launch. It picks the server from the saved QA setting, loads the gym configuration
 * and stores the chain ID unless the app is an aggregate app. It then starts a countdown whose
 * finish opens GymConfigLoadingActivity and closes this screen. The timer is the only link from
 * onCreate to the next screen, and onDestroy cancels it.
 */
package com.syterel.com.android.migym.features.splashscreen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.util.miscellaneous.StartUpManager;
import com.syterel.com.android.migym.util.toggleproductionandqa.ToggleProductionQAController;

/**
 * The launcher. It sets the server (production or QA, as last saved), reads the gym
 * configuration (Config.plist and the features stored from earlier starts) and stores the chain's
 * ID before GymConfigLoadingActivity makes its first request, then hands on to it once the splash
 * time is over.
 */
public class SplashScreenActivity extends AppCompatActivity {

    private CountDownTimer splashTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Chosen ahead of every later step here; any answer other than true selects production.
        if (Preferences.isCurrentDevelopmentSettingsInQA(this)) {
            ToggleProductionQAController.setCurrentEnvironmentAsQA(this);
        } else {
            ToggleProductionQAController.setCurrentEnvironmentAsProduction(this);
        }
        new StartUpManager(this).readGymConfigurationsFromPlist();
        // The chain's gyms are stored and read under its ID, which the loading chain needs before
        // any screen saves it.
        if (!Preferences.isAggregateApp(this)) {
            Preferences.saveCurrentChainIDToPreference(this, GymConfig.getInstance().getChain_ID());
        }

        // onFinish fires once after MILLIS_IN_FUTURE_SPLASH milliseconds; the ticks every
        // INTERVAL_SPLASH are ignored.
        splashTimer = new CountDownTimer(GymConstants.MILLIS_IN_FUTURE_SPLASH, GymConstants.INTERVAL_SPLASH) {
            @Override
            public void onTick(long millisUntilFinished) {
                // only the end of the splash time matters
            }

            @Override
            public void onFinish() {
                startActivity(new Intent(SplashScreenActivity.this, GymConfigLoadingActivity.class));
                // Removes the splash from the back stack, so Back from the next screen does not
                // return here.
                finish();
            }
        };
        splashTimer.start();
    }

    /**
     * Leaving before the time is over starts nothing.
     */
    @Override
    protected void onDestroy() {
        splashTimer.cancel();
        super.onDestroy();
    }
}
