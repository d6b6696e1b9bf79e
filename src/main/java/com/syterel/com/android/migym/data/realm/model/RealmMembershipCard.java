/*
 * Holds one membership card from the legacy Realm store: an int id and three strings, each with a
 * getter and setter that store the value unchecked.
 */
package com.syterel.com.android.migym.data.realm.model;

/**
 * A membership card as the old Realm store kept it. Only read back (and deleted) by the move to
 * Room, see RealmDatabaseToRoom.
 */
public class RealmMembershipCard {

    /**
     * A primitive, so it reads as 0 until setId is called, while the string fields read as null.
     */
    private int id;
    private String gymId;
    private String membershipCardNumber;
    private String membershipCardName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGymId() {
        return gymId;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public String getMembershipCardNumber() {
        return membershipCardNumber;
    }

    public void setMembershipCardNumber(String membershipCardNumber) {
        this.membershipCardNumber = membershipCardNumber;
    }

    public String getMembershipCardName() {
        return membershipCardName;
    }

    public void setMembershipCardName(String membershipCardName) {
        this.membershipCardName = membershipCardName;
    }
}
