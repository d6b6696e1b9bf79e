/*
 * Holds one name-value pair of text for a gym; with gym_id and feature_name as the key, each gym
 * keeps at most one value per feature name.
 */
package com.syterel.com.android.migym.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * One chain or location feature flag, stored as text under its feature name for a gym.
 */
@Entity(tableName = ChainFeature.TABLE_NAME, primaryKeys = {"gym_id", "feature_name"})
public class ChainFeature {

    public static final String TABLE_NAME = "chain_feature";

    @NonNull
    @ColumnInfo(name = "gym_id")
    private String gymId = "";

    // Like gymId, it starts empty so both key columns meet Room's non-null rule before the setters
    // run.
    @NonNull
    @ColumnInfo(name = "feature_name")
    private String featureName = "";

    // The only column outside the key, and the only one here that may be null.
    @ColumnInfo(name = "feature_value")
    private String featureValue;

    @NonNull
    public String getGymId() {
        return gymId;
    }

    public void setGymId(@NonNull String gymId) {
        this.gymId = gymId;
    }

    @NonNull
    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(@NonNull String featureName) {
        this.featureName = featureName;
    }

    public String getFeatureValue() {
        return featureValue;
    }

    public void setFeatureValue(String featureValue) {
        this.featureValue = featureValue;
    }
}
