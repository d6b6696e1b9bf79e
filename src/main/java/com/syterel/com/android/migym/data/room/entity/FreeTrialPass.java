/*
 * Holds one row of free_trial_pass: who asked, by name and phone, for which gym and location, and
 * when, all as text except the int id; Room maps each private field to its named column through
 * the getters and setters.
 */
package com.syterel.com.android.migym.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A free trial pass requested on the Try Us screen. One pass is kept per phone number and gym.
 */
@Entity(tableName = FreeTrialPass.TABLE_NAME, primaryKeys = {"gym_id", "phone_number_of_user"})
public class FreeTrialPass {

    public static final String TABLE_NAME = "free_trial_pass";

    // Stored but outside the key, so it need not be unique; left unset it stores 0.
    @ColumnInfo(name = "id")
    private int id;

    @NonNull
    @ColumnInfo(name = "gym_id")
    private String gymId = "";

    @ColumnInfo(name = "name_of_user")
    private String nameOfUser;

    // Matched as exact text within the key, so "12 34" and "1234" count as two users of the same
    // gym.
    @NonNull
    @ColumnInfo(name = "phone_number_of_user")
    private String phoneNumberOfUser = "";

    // Plain text beside gym_id with no link to the gym table, so it keeps whatever was written
    // when the pass was saved.
    @ColumnInfo(name = "location_of_gym")
    private String locationOfGym;

    @ColumnInfo(name = "free_pass_requested_date")
    private String freePassRequestedDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getGymId() {
        return gymId;
    }

    public void setGymId(@NonNull String gymId) {
        this.gymId = gymId;
    }

    public String getNameOfUser() {
        return nameOfUser;
    }

    public void setNameOfUser(String nameOfUser) {
        this.nameOfUser = nameOfUser;
    }

    @NonNull
    public String getPhoneNumberOfUser() {
        return phoneNumberOfUser;
    }

    public void setPhoneNumberOfUser(@NonNull String phoneNumberOfUser) {
        this.phoneNumberOfUser = phoneNumberOfUser;
    }

    public String getLocationOfGym() {
        return locationOfGym;
    }

    public void setLocationOfGym(String locationOfGym) {
        this.locationOfGym = locationOfGym;
    }

    public String getFreePassRequestedDate() {
        return freePassRequestedDate;
    }

    public void setFreePassRequestedDate(String freePassRequestedDate) {
        this.freePassRequestedDate = freePassRequestedDate;
    }
}
