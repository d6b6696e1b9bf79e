/*
 * Gives the rest of the app one shared entry point for reading and clearing stored membership
 * cards and free trial passes. getInstance creates the single manager lazily under a lock, and the
 * constructor binds it to RealmMasterDao.getInstance(). Every other method passes its call
 * straight to that object and returns its result unchanged.
 */
package com.syterel.com.android.migym.data.realm.manager;

import com.syterel.com.android.migym.data.realm.dao.RealmMasterDao;
import com.syterel.com.android.migym.data.realm.model.RealmFreeTrialPass;
import com.syterel.com.android.migym.data.realm.model.RealmMembershipCard;

import java.util.List;

public class RealmGymManager {

    private static RealmGymManager gymManager;
    private final RealmMasterDao realmMasterDao;
    private static final Object sLock = new Object();
    public static String currentOpenActivity = "";

    private RealmGymManager() {
        realmMasterDao = RealmMasterDao.getInstance();
    }

    public static RealmGymManager getInstance() {
        // Both the null check and the assignment sit inside the lock, so two threads calling at
        // once cannot build two managers.
        synchronized (sLock) {
            if (gymManager == null) {
                gymManager = new RealmGymManager();
            }
        }
        return gymManager;
    }

    //membership cards
    public List<RealmMembershipCard> getMembershipCardsFromRealmDb() {
        return realmMasterDao.getAllMembershipCardsFromRealm();
    }

    public void deleteMembershipCardsFromRealmDb() {
        realmMasterDao.deleteAllMembershipCardsFromRealm();
    }

    public void deleteMembershipCardTableFromRealmDb() {
        realmMasterDao.deleteMembershipCardTableFromRealmDb();
    }

    //free trial pass
    public void deleteTrialPassDataFromRealmDb() {
        realmMasterDao.deleteAllFreeTrialPassFromRealmDb();
    }

    public void deleteTrialPassTableFromRealmDb() {
        realmMasterDao.deleteTrialPassTableFromRealmDb();
    }

    public List<RealmFreeTrialPass> getAllTrialPassesFromRealmDb() {
        return realmMasterDao.getAllFreeTrialPassFromRealmDb();
    }

}
