/*
 * Stores free trial passes singly or as a list and reads back from free_trial_pass only the passes
 * whose gym_id matches.
 */
package com.syterel.com.android.migym.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syterel.com.android.migym.data.room.entity.FreeTrialPass;

import java.util.List;

/**
 * Room DAO for free_trial_pass rows; Room's generated FreeTrialPassDao_Impl implements it.
 */
@Dao
public interface FreeTrialPassDao {

    /**
     * Takes a single pass; a row that clashes with it on a unique key is deleted and replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveAllFreeTrialPassData(FreeTrialPass freePass);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveFreeTrialPassList(List<FreeTrialPass> listFreeTrialPass);

    /**
     * Returns an empty list when no pass has the gym id; a null gymId matches nothing, since
     * gym_id = NULL is never true in SQL.
     */
    @Query("SELECT * FROM free_trial_pass WHERE gym_id =:gymId")
    public List<FreeTrialPass> getFreeTrialPasses(String gymId);
}
