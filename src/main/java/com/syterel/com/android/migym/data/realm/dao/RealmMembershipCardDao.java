package com.syterel.com.android.migym.data.realm.dao;

import com.syterel.com.android.migym.data.realm.model.RealmMembershipCard;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

class RealmMembershipCardDao {

    List<RealmMembershipCard> getAllMembershipCardsFromRealm() {
        // The copy into a new ArrayList gives callers a plain list of their own to hold and
        // modify.
        return new ArrayList<>(Realm.o0().t0(RealmMembershipCard.class).c());
    }

    void deleteAllMembershipCardsFromRealm() {
        Realm.o0().l0(realm -> realm.t0(RealmMembershipCard.class).c().b());
    }

    void deleteMembershipCardTableFromRealmDb() {
        Realm.o0().l0(realm -> realm.k0(RealmMembershipCard.class));
    }
}
