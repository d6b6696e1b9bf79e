/*
 * Switches the app to a chosen gym and opens its start screen behind a loading dialog.
 * onPreExecute shows the dialog and records the gym ID in files and preferences, doInBackground
 * does no work, and onPostExecute picks the start activity from the gym config and the
 * aggregate-app setting, launches it and finishes the calling activity. Each step runs only while
 * the activity behind the weak reference still exists.
 */
package com.syterel.com.android.migym.features.splashscreen.asynctasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.util.asyncutil.MiGymAsyncTask;
import com.syterel.com.android.migym.util.file.FileUtil;
import com.syterel.com.android.migym.util.logs.LogUtil;
import com.syterel.com.android.migym.util.miscellaneous.DefaultScreensUtil;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.migym.memberme.R;

import java.lang.ref.WeakReference;

//Async Task for selected gym
public class SynchronizationTask extends MiGymAsyncTask<String, Integer, String> {

    private final WeakReference<Activity> activity;
    private final String gymId;
    private ProgressBarController mProgressBarController;


    public SynchronizationTask(String gymId,Context context) {
        this.gymId = gymId;
        // The cast throws ClassCastException if the context is not an Activity, which the task
        // needs to show the dialog and start the next screen.
        activity = new WeakReference<>((Activity) context);
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        final Activity activity = this.activity.get();
        if (activity != null) {
            mProgressBarController = new ProgressBarController(activity);
            String loading = activity.getResources().getString(R.string.loading);
            mProgressBarController.show(loading);

            FileUtil.saveStringsToFile(gymId, "resultid", activity);
            Preferences.setLastSelectedGymIDToPreference(activity, gymId);
            FileUtil.saveStringsToFile("true", "favoriteUpdated", activity);

        }
    }

    @Override
    protected String doInBackground(String params) {
        return "";
    }

    @Override
    protected void onPostExecute(String s) {

        final Activity activity = this.activity.get();
        if (activity != null) {
            Preferences.setInformationAlertOption(activity,
                    GymConstants.ALERT_TYPE_NEW_LOCATION_SELECTED, GymConstants.SHOW_THE_INFORMATION_ALERT);
            GymConfig gymConfig = GymConfig.getInstance();
            //set to preference as a location id
            Preferences.setSelectedGymIDInPreference(activity, gymId);

            // className is the activity finally launched and gymDefaultClassName the one the gym
            // config asks for, and both start as the home screen. Example: a non-aggregate app
            // whose config default screen matches SCHEDULE_SCREEN ignoring case ends with
            // SCHEDULE_CLASS_NAME, while an aggregate app with no saved default screen stays on
            // home whatever the config says.
            String className = GymConstants.HOME_CLASS_NAME;
            String gymDefaultClassName = GymConstants.HOME_CLASS_NAME;

            if (gymConfig != null) {
                String defaultActivity = gymConfig.getDefaultScreen();
                if (GymConstants.SCHEDULE_SCREEN.equalsIgnoreCase(defaultActivity)) {
                    gymDefaultClassName = GymConstants.SCHEDULE_CLASS_NAME;
                }
            }

            // In an aggregate app the config's default screen is ignored; only a non-empty saved
            // choice from preferences replaces home, resolved through DefaultScreensUtil with the
            // current config.
            if (Preferences.isAggregateApp(activity)) {
                String savedDefaultScreen =  DefaultScreensUtil.getSavedDefaultScreenFromPreference(activity);
                if (!TextUtils.isEmpty(savedDefaultScreen))
                    className = DefaultScreensUtil.getDefaultActivity(savedDefaultScreen, gymConfig, activity);
            } else {
                className = gymDefaultClassName;
            }

            try {
                // mProgressBarController is always set when this branch runs, because a weak
                // reference found null in onPreExecute stays null here. The dialog is dismissed
                // before the class lookup, so on ClassNotFoundException it is gone but the current
                // activity stays open.
                mProgressBarController.dismiss();
                Intent intentObj = new Intent(activity, Class.forName(className));
                activity.startActivity(intentObj);
                activity.overridePendingTransition(R.anim.hold, R.anim.slide_left_out);
                activity.finish();
            } catch (ClassNotFoundException e) {
                String error = String.valueOf(e);
                LogUtil.d(SynchronizationTask.class,"ClassNotFoundException SynchronizationTask onPostExecute: " + error);
            } catch (IllegalArgumentException e) {
                String error = String.valueOf(e);
                LogUtil.d(SynchronizationTask.class,"IllegalArgumentException SynchronizationTask onPostExecute: " + error);
            }

        }

    }

    @Override
    protected void onBackgroundError(Exception e) {
    }
}
