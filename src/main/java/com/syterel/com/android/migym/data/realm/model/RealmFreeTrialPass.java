/*
 * Holds one free trial pass from the legacy Realm store as five string fields with plain getters
 * and setters. No setter checks or converts its value, so every field starts as null and keeps
 * exactly what was last set.
 */
package com.syterel.com.android.migym.data.realm.model;

/**
 * A free trial pass as the old Realm store kept it. Only read back (and deleted) by the move to
 * Room, see RealmDatabaseToRoom.
 */
public class RealmFreeTrialPass {

    private String gymId;
    private String nameOfUser;
    private String phoneNumberOfUser;
    private String locationOfGym;
    /**
     * Kept as text, not a date type; nothing here parses it or checks its format.
     */
    private String freePassRequestedDate;

    public String getGymId() {
        return gymId;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public String getNameOfUser() {
        return nameOfUser;
    }

    public void setNameOfUser(String nameOfUser) {
        this.nameOfUser = nameOfUser;
    }

    public String getPhoneNumberOfUser() {
        return phoneNumberOfUser;
    }

    public void setPhoneNumberOfUser(String phoneNumberOfUser) {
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
