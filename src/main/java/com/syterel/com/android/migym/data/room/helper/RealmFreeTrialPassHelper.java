/*
 * Copies each Realm free trial pass record into a new Room FreeTrialPass entity, keeping the input
 * order, with the requested date, gym id, gym location, user name and user phone number carried
 * over field by field.
 */
package com.syterel.com.android.migym.data.room.helper;

import com.syterel.com.android.migym.data.realm.model.RealmFreeTrialPass;
import com.syterel.com.android.migym.data.room.entity.FreeTrialPass;

import java.util.ArrayList;
import java.util.List;

public class RealmFreeTrialPassHelper
{
    public static List<FreeTrialPass> getFreeTrialPassData(List<RealmFreeTrialPass> realmFreeTrialPassList)
    {
        List<FreeTrialPass> freeTrialPasses=new ArrayList<>();
        // A null input list throws here, while an empty list gives an empty result.
        for(RealmFreeTrialPass realmFreeTrialPass:realmFreeTrialPassList)
        {
            FreeTrialPass pass=new FreeTrialPass();
            pass.setFreePassRequestedDate(realmFreeTrialPass.getFreePassRequestedDate());
            pass.setGymId(realmFreeTrialPass.getGymId());
            pass.setLocationOfGym(realmFreeTrialPass.getLocationOfGym());
            pass.setNameOfUser(realmFreeTrialPass.getNameOfUser());
            pass.setPhoneNumberOfUser(realmFreeTrialPass.getPhoneNumberOfUser());
            freeTrialPasses.add(pass);
        }
        return freeTrialPasses;
    }
}
