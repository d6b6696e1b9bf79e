/*
 * Turns a JSON object of feature names and values into ChainFeature records, each tagged with the
 * caller's gym id. It also turns such a list back into a map from name to value. If the pairs are
 * wrapped under "chain_features", the inner object is used. Otherwise each top-level key of the
 * response becomes a feature.
 */
package com.syterel.com.android.migym.data.room.helper;

import com.syterel.com.android.migym.data.room.entity.ChainFeature;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.json.JsonController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChainFeatureHelper {

    private static final String CHAIN_FEATURES = "chain_features";


    public static List<ChainFeature> getChainFeatureListFromJson(String chainFeatureListJson,
                                                                 String gymId) {
        List<ChainFeature> chainFeatureList = new ArrayList<>();
        try {
            JSONObject chainFJsonObject = JsonController.getNewJsonObject(chainFeatureListJson);
            if (JsonController
                    .doesJsonKeyExist(chainFJsonObject, CHAIN_FEATURES)) {
                // Reassigning the variable makes the key loop below walk the inner object. Without
                // this step, "chain_features" itself would become a single feature.
                chainFJsonObject = JsonController
                        .getJsonObjectFromObject(chainFJsonObject, CHAIN_FEATURES);
            }

            Iterator<String> keys = chainFJsonObject.keys();

            while (keys.hasNext()) {
                String featureName = keys.next();
                // Every value is read through getStringFromJson, whatever its type in the JSON.
                String featureValue = JsonController
                        .getStringFromJson(chainFJsonObject, featureName);
                ChainFeature chainFeature = new ChainFeature();
                chainFeature.setFeatureName(featureName);
                chainFeature.setFeatureValue(featureValue);
                chainFeature.setGymId(gymId);
                chainFeatureList.add(chainFeature);
            }
        } catch (JSONException e) {
            // A failure partway through the key loop keeps the features already added.
            FirebaseController.recordException(e);
        }
        return chainFeatureList;
    }


    public static Map<String, String> getChainFeatureMapFromList(
            List<ChainFeature> chainFeatureList) {
        // A null list gives an empty map. If two entries share a name, put overwrites the earlier
        // value, so the later entry wins.
        Map<String, String> chainFeatureMap = new HashMap<>();
        if (chainFeatureList != null) {
            for (ChainFeature chainFeature : chainFeatureList) {
                chainFeatureMap.put(chainFeature.getFeatureName(), chainFeature.getFeatureValue());
            }
        }
        return chainFeatureMap;
    }
}
