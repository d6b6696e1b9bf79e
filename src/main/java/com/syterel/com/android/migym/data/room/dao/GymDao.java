/*
 * Reads and writes gym rows, either all the gyms of one chain or a single gym by id, and counts
 * the gyms per chain.
 */
package com.syterel.com.android.migym.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syterel.com.android.migym.data.room.entity.Gym;

import java.util.List;

/**
 * Room DAO for gym rows.
 */
@Dao
public interface GymDao {

    /**
     * Both save methods replace any existing row that clashes on a unique key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveAllGyms(List<Gym> gymList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveGym(Gym gym);

    @Query("SELECT * FROM gym WHERE chain_id = :chainId")
    public List<Gym> getAllGyms(String chainId);

    /**
     * Counts what getAllGyms would return for the same chainId without loading the rows.
     */
    @Query("SELECT COUNT(*) FROM gym WHERE chain_id = :chainId")
    public long getAllGymsCount(String chainId);

    /**
     * Returns null when no gym has the id.
     */
    @Query("SELECT * FROM gym WHERE id = :gymId LIMIT 1")
    public Gym getSelectedGym(String gymId);
}
