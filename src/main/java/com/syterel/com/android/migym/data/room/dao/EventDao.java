/*
 * Declares the event-table operations: a bulk save that overwrites rows clashing on the primary
 * key, a delete across several gyms at once, lookups by unique id or by gym and start time, and an
 * update of one row's booking status and free slots.
 */
package com.syterel.com.android.migym.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syterel.com.android.migym.data.room.entity.Event;

import java.util.List;

/**
 * Room DAO for event rows.
 */
@Dao
public interface EventDao {

    /**
     * Replacing rewrites every column, so a saved event also overwrites any booking status set
     * earlier through updateEventBookingStatus.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveAllEvents(List<Event> eventList);

    @Query("DELETE FROM event WHERE gym_id IN (:gymIds)")
    public void deleteEventsOfGyms(List<String> gymIds);

    /**
     * Returns null when no stored event has the unique id.
     */
    @Query("SELECT * FROM event WHERE unique_id = :uniqueId LIMIT 1")
    public Event getSelectedEvent(String uniqueId);

    /**
     * The gym's first event starting at or after currentDateTime ("yyyy-MM-dd HH:mm"), or null.
     */
    @Query("SELECT * FROM event WHERE gym_id = :gymId AND start_date_in_db >= :currentDateTime ORDER BY start_date_in_db LIMIT 1")
    public Event getNextEvent(String gymId, String currentDateTime);

    /**
     * The gym's events starting at or after fromDateTime ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm"), in
     * start order.
     */
    @Query("SELECT * FROM event WHERE gym_id = :gymId AND start_date_in_db >= :fromDateTime ORDER BY start_date_in_db")
    public List<Event> getEventsOfGym(String gymId, String fromDateTime);

    /**
     * Changes only the two named columns of the matching row; an unknown unique id updates
     * nothing.
     */
    @Query("UPDATE event SET event_booking_status = :status, slots_available = :slotsAvailable WHERE unique_id = :uniqueId")
    public void updateEventBookingStatus(String uniqueId, String status, int slotsAvailable);
}
