/*
 * Reads and empties the stored RealmMembershipCard objects on the default Realm, in the same way
 * as RealmFreeTrialPassDao.
 */
package com.syterel.com.android.migym.data.realm.dao;

import com.syterel.com.android.migym.data.realm.model.RealmMembershipCard;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

class RealmMembershipCardDao {

    List<RealmMembershipCard> getAllMembershipCardsFromRealm() {
        // Copying into an ArrayList fixes which cards the list holds, though each element remains
        // a managed Realm object.
        return new ArrayList<>(Realm.getDefaultInstance().where(RealmMembershipCard.class).findAll());
    }

    void deleteAllMembershipCardsFromRealm() {
        Realm.getDefaultInstance().executeTransaction(realm -> realm.where(RealmMembershipCard.class).findAll().deleteAllFromRealm());
    }

    void deleteMembershipCardTableFromRealmDb() {
        // realm.delete(Class) removes every RealmMembershipCard object inside one transaction, the
        // same outcome as the query-based delete above.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(RealmMembershipCard.class));
    }
}
