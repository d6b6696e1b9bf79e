/*
 * Declares saving, clearing and loading of a gym's phone numbers, all keyed on gym_id; a save
 * overwrites any row whose key already exists.
 */
package com.syterel.com.android.migym.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syterel.com.android.migym.data.room.entity.Phone;

import java.util.List;

/**
 * Room DAO for phone rows.
 */
@Dao
public interface PhoneDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void savePhoneNumbers(List<Phone> phoneList);

    @Query("DELETE FROM phone WHERE gym_id = :gymId")
    public void deletePhoneNumbers(String gymId);

    /**
     * With no ORDER BY, the numbers come back in no fixed order.
     */
    @Query("SELECT * FROM phone WHERE gym_id = :gymId")
    public List<Phone> getAllPhoneNumbers(String gymId);
}
