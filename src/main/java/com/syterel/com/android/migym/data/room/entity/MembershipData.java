/*
 * Holds a member's first name, member type, membership number, membership number type, photo URL
 * and encrypted auth token as mutable fields, each with a getter and setter that do no checks.
 */
package com.syterel.com.android.migym.data.room.entity;

public class MembershipData {

    public static final String TABLE_NAME = "membership_data";

    /**
     * All fields here except encryptedAuthToken start as null and stay null until their setters
     * are called.
     */
    private String firstName;
    private String memberType;
    private String membershipNumber;
    private String membershipNumberType;

    public String getPhotoUrl() {
        return photoUrl;
    }

    private String photoUrl;

    /**
     * Starts as an empty string instead of null, so the getter cannot return null unless null is
     * passed to the setter.
     */
    private String encryptedAuthToken = "";

    public String getEncryptedAuthToken() {
        return encryptedAuthToken;
    }


    public void setEncryptedAuthToken(String encryptedAuthToken) {
        this.encryptedAuthToken = encryptedAuthToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getMembershipNumber() {
        return membershipNumber;
    }


    public String getMembershipNumberType() {
        return membershipNumberType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setMembershipNumber(String membershipNumber) {
        this.membershipNumber = membershipNumber;
    }

    public void setMembershipNumberType(String membershipNumberType) {
        this.membershipNumberType = membershipNumberType;
    }

   public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

}
