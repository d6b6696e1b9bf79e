/*
 * Declares looking up one membership record by an auth token and saving a list of records.
 */
package com.syterel.com.android.migym.data.room.dao;

import com.syterel.com.android.migym.data.room.entity.MembershipData;

import java.util.List;

public interface MembershipDataDao {

    public MembershipData getMembershipData(String authToken);

    public void saveAllMembershipData(List<MembershipData> membershipDataList);

}
