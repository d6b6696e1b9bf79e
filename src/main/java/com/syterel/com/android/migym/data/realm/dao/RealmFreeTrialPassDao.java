/*
 * Reads and empties the stored RealmFreeTrialPass objects on the default Realm instance.
 */
package com.syterel.com.android.migym.data.realm.dao;

import com.syterel.com.android.migym.data.realm.model.RealmFreeTrialPass;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

class RealmFreeTrialPassDao {

    List<RealmFreeTrialPass> getAllFreeTrialPassFromRealmDb() {
        // Copying into an ArrayList fixes which passes the list holds, though each element is
        // still a managed Realm object.
        return new ArrayList<>(Realm.getDefaultInstance().where(RealmFreeTrialPass.class).findAll());
    }

    void deleteAllFreeTrialPassFromRealmDb() {
        // Realm allows writes only inside a transaction, so the delete runs in executeTransaction,
        // which commits on return.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.where(RealmFreeTrialPass.class).findAll().deleteAllFromRealm());
    }

    void deleteTrialPassTableFromRealmDb() {
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(RealmFreeTrialPass.class));
    }

}
