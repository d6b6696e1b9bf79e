/*
 * Declares the queries for membership cards, each scoped to a gym_id, with inserts that overwrite
 * an existing row on a key clash instead of failing.
 */
package com.syterel.com.android.migym.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syterel.com.android.migym.data.room.entity.MembershipCard;

import java.util.List;

/**
 * Room DAO for membership_card rows; Room's generated MembershipCardDao_Impl implements it.
 */
@Dao
public interface MembershipCardDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveMemberCard(MembershipCard card);

    /**
     * gymId comes first and the card number second here, but isMembershipCardAlreadyExist takes
     * them the other way round. Both are Strings, so swapped arguments still compile.
     */
    @Query("DELETE FROM membership_card WHERE membership_card_number =:membershipCardNumber AND gym_id=:gymId")
    public void deleteMembershipCard(String gymId, String membershipCardNumber);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveMemberShipCardList(List<MembershipCard> membershipCardList);

    /**
     * COUNT(*) with no GROUP BY always yields exactly one row, so the result is 1 when at least
     * one matching card exists and 0 otherwise.
     */
    @Query("SELECT CAST(CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END AS BIT) FROM membership_card WHERE membership_card_number =:membershipCardNumber AND gym_id=:gymId;")
    public boolean isMembershipCardAlreadyExist(String membershipCardNumber, String gymId);

    @Query("SELECT * FROM membership_card WHERE gym_id =:gymId")
    public List<MembershipCard> getAllMembershipCards(String gymId);

    @Query("SELECT COUNT(*) FROM membership_card WHERE gym_id =:gymId")
    public long getMembershipCardCount(String gymId);
}
