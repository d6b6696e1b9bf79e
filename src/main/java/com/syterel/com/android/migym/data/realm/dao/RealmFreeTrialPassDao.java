package com.syterel.com.android.migym.data.realm.dao;

import com.syterel.com.android.migym.data.realm.model.RealmFreeTrialPass;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

class RealmFreeTrialPassDao {

    List<RealmFreeTrialPass> getAllFreeTrialPassFromRealmDb() {
        // The copy into a new ArrayList gives callers a plain list of their own to hold and
        // modify.
        return new ArrayList<>(Realm.o0().t0(RealmFreeTrialPass.class).c());
    }

    void deleteAllFreeTrialPassFromRealmDb() {
        Realm.o0().l0(realm -> realm.t0(RealmFreeTrialPass.class).c().b());
    }

    void deleteTrialPassTableFromRealmDb() {
        Realm.o0().l0(realm -> realm.k0(RealmFreeTrialPass.class));
    }

}
