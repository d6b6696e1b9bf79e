/*
 * Saves, deletes and reads the book_it rows of one gym through Room; a save only overwrites rows
 * whose keys clash, so the gym's other rows stay unless deleteBookItData runs first.
 */
package com.syterel.com.android.migym.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syterel.com.android.migym.data.room.entity.BookIt;

import java.util.List;

/**
 * Room DAO for book_it rows.
 */
@Dao
public interface BookItDao {

    /**
     * REPLACE drops an existing row with a clashing key before inserting, so with a repeated key
     * in the list the later element is the one kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveAllBookIt(List<BookIt> bookItList);

    @Query("DELETE FROM book_it WHERE gym_id = :gymId")
    public void deleteBookItData(String gymId);

    @Query("SELECT * FROM book_it WHERE gym_id = :gymId")
    public List<BookIt> getBookItList(String gymId);
}
