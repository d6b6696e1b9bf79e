/*
 * Saves a chain-features API response in the background and announces when it is done. The
 * constructor raises a static GymConstants flag, doInBackground stores the response through
 * MiGymRepository and then reloads the gym config from preferences, and onPostExecute lowers the
 * flag and broadcasts READ_CHAINFEATURES_ASYNC_COMPLETED. Other code can either check the flag or
 * listen for the broadcast.
 */
package com.syterel.com.android.migym.features.splashscreen.asynctasks;

import android.content.Context;
import android.content.Intent;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.util.asyncutil.MiGymAsyncTask;
import com.syterel.com.android.migym.util.miscellaneous.StartUpManager;

import java.lang.ref.WeakReference;

public class SaveChainFeaturesDataFromAPIAsync extends MiGymAsyncTask<String, Integer, String> {

    final GymManager gymManager;
    private final WeakReference<Context> mContext;
    private final String gymResultID;
    private String apiResult = "";


    public SaveChainFeaturesDataFromAPIAsync(Context context, String apiResult, String gymResultID) {

        // The flag is raised when the object is built, not when it runs, so it reads true from the
        // task's creation until onPostExecute.
        GymConstants.isReadChainfeaturesAsyncRunning = true;

        mContext = new WeakReference<>(context);
        this.apiResult = apiResult;
        gymManager = GymManager.getInstance();
        this.gymResultID = gymResultID;

    }

    @Override
    protected String doInBackground(String params) {

        Context context = mContext.get();

        MiGymRepository repo = MiGymRepository.getInstance(context);
        repo.saveChainFeatureData(apiResult, gymResultID);
        // The reload is skipped if the context has been collected, but the data saved just above
        // stays stored.
        if (context != null)
            new StartUpManager(context).readGymConfigFromPreference(false);

        return "0";
    }


    @Override
    protected void onPostExecute(String result) {

        GymConstants.isReadChainfeaturesAsyncRunning = false;
        Context context = mContext.get();
        if (context != null)
            context.sendBroadcast(new Intent(GymConstants.READ_CHAINFEATURES_ASYNC_COMPLETED));
    }

    @Override
    protected void onBackgroundError(Exception e) {

    }

}
