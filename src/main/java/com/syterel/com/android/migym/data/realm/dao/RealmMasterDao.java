/*
 * Gives the rest of the app one shared object for reading and clearing the legacy Realm membership
 * cards and free trial passes. getInstance builds it lazily under a lock on first use. Its
 * constructor creates one membership card DAO and one free trial pass DAO, and every public method
 * forwards its call unchanged to one of them, returning whatever that DAO returns.
 */
package com.syterel.com.android.migym.data.realm.dao;

import com.syterel.com.android.migym.data.realm.model.RealmFreeTrialPass;
import com.syterel.com.android.migym.data.realm.model.RealmMembershipCard;

import java.util.List;

/**
 * Single shared entry to the Realm DAOs of this package, which are package-private.
 */
public class RealmMasterDao {

    private static RealmMasterDao realmMasterDao;
    /**
     * Guards the null check and the creation, so two threads calling getInstance at once still get
     * one instance.
     */
    private static final Object sLock = new Object();
    private final RealmMembershipCardDao realmMembershipCardDao;
    private final RealmFreeTrialPassDao realmFreeTrialPassDao;

    private RealmMasterDao() {
        realmMembershipCardDao = new RealmMembershipCardDao();
        realmFreeTrialPassDao = new RealmFreeTrialPassDao();
    }

    public static RealmMasterDao getInstance() {
        synchronized (sLock) {
            if (realmMasterDao == null) {
                realmMasterDao = new RealmMasterDao();
            }
        }
        // Read after the lock is released; once set, the field is never cleared, so every later
        // call returns the same object.
        return realmMasterDao;
    }

    //membership cards
    public List<RealmMembershipCard> getAllMembershipCardsFromRealm() {
        return realmMembershipCardDao.getAllMembershipCardsFromRealm();
    }

    public void deleteAllMembershipCardsFromRealm() {
        realmMembershipCardDao.deleteAllMembershipCardsFromRealm();
    }

    public void deleteMembershipCardTableFromRealmDb() {
        realmMembershipCardDao.deleteMembershipCardTableFromRealmDb();
    }

    //free trial pass
    public List<RealmFreeTrialPass> getAllFreeTrialPassFromRealmDb() {
        return realmFreeTrialPassDao.getAllFreeTrialPassFromRealmDb();
    }

    public void deleteAllFreeTrialPassFromRealmDb() {
        realmFreeTrialPassDao.deleteAllFreeTrialPassFromRealmDb();
    }

    public void deleteTrialPassTableFromRealmDb() {
        realmFreeTrialPassDao.deleteTrialPassTableFromRealmDb();
    }
}
