/*
 * Saves a schedule API response into the local repository on a background thread, then announces
 * completion with a broadcast. The constructor raises the shared
 * GymConstants.isReadSchedulesAsyncRunning flag. doInBackground passes the stored response and
 * favorite gym ids to the repository. onPostExecute clears the flag and sends
 * READ_SCHEDULES_ASYNC_COMPLETED. The context is held weakly, so if it is gone both the save and
 * the broadcast are skipped.
 */
package com.syterel.com.android.migym.features.favorites.asynctasks;

import android.content.Context;
import android.content.Intent;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.util.asyncutil.MiGymAsyncTask;
import com.syterel.com.android.migym.util.firebase.FirebaseController;

import java.lang.ref.WeakReference;
import java.util.List;

public class SaveEventsDataAsynchronously extends MiGymAsyncTask<String, Integer, String> {

    /**
     * Each use reads the reference again and checks it for null.
     */
    private final WeakReference<Context> mContext;
    private String apiResult = "";
    private final List<String> currentFavoriteGymIds;

    public SaveEventsDataAsynchronously(Context context, String apiResult,
                                        List<String> currentFavoriteGymIds) {
        // Raised when the task is built, not when it runs, so FavoriteEventListFragment's check
        // treats the save as pending from construction on.
        GymConstants.isReadSchedulesAsyncRunning = true;
        mContext = new WeakReference<>(context);
        this.apiResult = apiResult;
        this.currentFavoriteGymIds = currentFavoriteGymIds;
    }


    @Override
    protected String doInBackground(String params) {
        Context context = mContext.get();
        if (context != null) {
            try {
                MiGymRepository.getInstance(context).saveAllEventsData(apiResult, context, currentFavoriteGymIds);
            } catch (Exception e) {
                // The exception is reported and swallowed, so doInBackground still returns
                // normally.
                FirebaseController.recordException(e);
            }
        }
        // A fixed result; onPostExecute does not read it.
        return "0";
    }


    @Override
    protected void onPostExecute(String result) {
        // Cleared before the context check, so the flag drops even when the context is gone.
        GymConstants.isReadSchedulesAsyncRunning = false;
        Context context = mContext.get();
        if (context != null) {
            context.sendBroadcast(new Intent(GymConstants.READ_SCHEDULES_ASYNC_COMPLETED));
        }
    }

    @Override
    protected void onBackgroundError(Exception e) {

    }
}
