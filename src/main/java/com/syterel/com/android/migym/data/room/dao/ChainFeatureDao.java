/*
 * Declares the chain_feature operations, all keyed by one gym id: a bulk save, a delete of every
 * row for a gym, and a read of those rows.
 */
package com.syterel.com.android.migym.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syterel.com.android.migym.data.room.entity.ChainFeature;

import java.util.List;

/**
 * Room DAO for chain_feature rows.
 */
@Dao
public interface ChainFeatureDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveChainFeatureList(List<ChainFeature> chainFeatureList);

    @Query("DELETE FROM chain_feature WHERE gym_id = :gymId")
    public void deleteChainFeatures(String gymId);

    /**
     * Rows come back in no guaranteed order, because the query has no ORDER BY.
     */
    @Query("SELECT * FROM chain_feature WHERE gym_id = :gymId")
    public List<ChainFeature> getChainFeatures(String gymId);
}
