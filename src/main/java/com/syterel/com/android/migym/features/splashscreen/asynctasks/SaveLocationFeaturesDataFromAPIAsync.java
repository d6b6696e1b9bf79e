/*
 * Stores a location-features API response in the background unless it carries the failure key,
 * then announces completion. Its life cycle matches the chain-features task: the constructor
 * raises GymConstants.isReadLocationFeaturesAsyncRunning, doInBackground saves the response and
 * reloads the config from preferences with true, and onPostExecute lowers the flag and broadcasts
 * READ_LOCATION_FEATURES_ASYNC_COMPLETED.
 */
package com.syterel.com.android.migym.features.splashscreen.asynctasks;

import android.content.Context;
import android.content.Intent;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.util.asyncutil.MiGymAsyncTask;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.miscellaneous.StartUpManager;

import java.lang.ref.WeakReference;

public class SaveLocationFeaturesDataFromAPIAsync extends MiGymAsyncTask<String, Integer, String> {

    final GymManager gymManager;
    private final WeakReference<Context> mContext;
    private final String gymResultID;
    private String apiResult = "";



    public SaveLocationFeaturesDataFromAPIAsync(Context context, String apiResult, String gymResultID) {

        GymConstants.isReadLocationFeaturesAsyncRunning = true;

        mContext = new WeakReference<>(context);
        this.apiResult = apiResult;
        gymManager = GymManager.getInstance();
        this.gymResultID = gymResultID;

    }

    @Override
    protected String doInBackground(String params) {

        try {
            // A response whose JSON has the API_RESPONSE_FAILED key is skipped: nothing is saved
            // and the config is not reloaded, yet the method still returns "0" as usual.
            if (!JsonController.doesJsonKeyExist(JsonController.getNewJsonObject(apiResult),GymConstants.API_RESPONSE_FAILED)) {
                MiGymRepository miGymRepository = MiGymRepository.getInstance(mContext.get());
                miGymRepository.saveChainFeatureData(apiResult, gymResultID);
                // The context is read again after the save, so if it was collected meanwhile only
                // the reload is lost.
                Context context = mContext.get();
                if (context != null)
                    new StartUpManager(context).readGymConfigFromPreference(true);
            }
        } catch (Exception e) {
            // Any exception from parsing, saving or reloading is reported to Firebase and
            // swallowed, so doInBackground returns "0" instead of throwing.
            FirebaseController.recordException(e);
        }
        return "0";
    }


    @Override
    protected void onPostExecute(String result) {

        GymConstants.isReadLocationFeaturesAsyncRunning = false;
        Context context = mContext.get();
        if (context != null)
            context.sendBroadcast(new Intent(GymConstants.READ_LOCATION_FEATURES_ASYNC_COMPLETED));

    }

    @Override
    protected void onBackgroundError(Exception e) {

    }

}
