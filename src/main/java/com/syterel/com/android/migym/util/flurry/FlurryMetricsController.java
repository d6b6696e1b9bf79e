/*
 * Wraps the Flurry analytics agent: startSession configures it with the given key and opens a
 * session, setupPageViewedMetric logs a named event, and endFlurrySession closes the session.
 * Event parameters are enriched with the selected gym's name and, in aggregate apps, the chain
 * name.
 */
package com.syterel.com.android.migym.util.flurry;

import android.content.Context;
import android.util.Log;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryMetricsController {

    /**
     * this method sets up flurry with the given id and starts the flurry session
     *
     * @param context
     * @param flurryId
     */
    public static void startSession(Context context, String flurryId) {
        // The agent is built with the given key before the session is opened on the next line.
        new FlurryAgent.Builder().withDataSaleOptOut(false) // data sale opt-out disabled
            .withLogEnabled(true) // logging enabled
            .withLogLevel(Log.INFO)               // log level
            .build(context, flurryId);

        FlurryAgent.onStartSession(context);
    }

    /**
     * this method setups event for analytics
     *
     * @param event
     */
    public static void setupPageViewedMetric(String event, Map<String,String> params, Context context) {
        // A null map is replaced so the puts below have a target; a passed-in map is changed in
        // place, so the caller sees the added keys.
        if (params == null) {
            params = new HashMap<>();
        }
        if (context != null) {
            // The location comes from the stored selected gym ID and is left out when no gym
            // matches.
            Gym gym = MiGymRepository.getInstance(context).getSelectedGym(Preferences.getSelectedGymIDFromPreference(context));
            if (gym != null) {
                params.put("location", gym.getName());
            }
        }
        if (Preferences.isAggregateApp(context) && GymConfig.getInstance().getChainName() != null) {
            // Underscores become spaces, so "Big_City" is logged as "Big City".
            params.put("chain name", GymConfig.getInstance().getChainName().replace("_", " "));
        }
        FlurryAgent.logEvent(event, params);
    }
    public static void endFlurrySession(Context context){
        try {
            FlurryAgent.onEndSession(context);
        } catch(IllegalStateException exception){
            FirebaseController.recordException(exception);
        }
    }
}
