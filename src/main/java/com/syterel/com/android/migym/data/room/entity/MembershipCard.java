/*
 * Room entity for one membership card. Rows are keyed by uniqueId and not by id, so two cards
 * count as the same card only when both gym and card number match.
 */
package com.syterel.com.android.migym.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A membership card (barcode) the member added for a gym.
 */
@Entity(tableName = MembershipCard.TABLE_NAME)
public class MembershipCard {

    public static final String TABLE_NAME = "membership_card";

    /**
     * The gym id and the card number joined by "_".
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "unique_id")
    private String uniqueId = "";

    /**
     * Not part of the key. MultipleBarcodeActivity sorts a gym's cards by this value in ascending
     * order, which sets their page order.
     */
    @ColumnInfo(name = "id")
    private int id;

    /**
     * Nullable, since it is not part of the key here, unlike in the entities that key on the gym.
     */
    @ColumnInfo(name = "gym_id")
    private String gymId;

    /**
     * The value that MultipleBarcodeActivity draws as the barcode and prints beneath it.
     */
    @ColumnInfo(name = "membership_card_number")
    private String membershipCardNumber;

    /**
     * The label shown above the barcode on the card's page.
     */
    @ColumnInfo(name = "membership_card_name")
    private String membershipCardName;

    @NonNull
    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(@NonNull String uniqueId) {
        this.uniqueId = uniqueId;
    }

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
