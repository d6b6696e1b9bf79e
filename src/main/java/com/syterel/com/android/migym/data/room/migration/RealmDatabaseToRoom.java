package com.syterel.com.android.migym.data.room.migration;

import android.content.Context;

import com.syterel.com.android.migym.data.realm.manager.RealmGymManager;
import com.syterel.com.android.migym.data.realm.model.RealmFreeTrialPass;
import com.syterel.com.android.migym.data.realm.model.RealmMembershipCard;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.FreeTrialPass;
import com.syterel.com.android.migym.data.room.entity.MembershipCard;

import java.util.List;

/**
 * This class is used to migrate the old realm based database to new room database
 */
public class RealmDatabaseToRoom
{
    /**
     * Each step checks and sets its own flag. Calling this on every start therefore repeats no
     * work, and a finished step is skipped even if another has not run yet.
     */
    public static void migrate(Context context)
    {
        migrateOldMembershipCardData(context);
        migrateOldTrialPassData(context);
        RealmDatabaseToRoom.deleteOldSQLiteDb(context);
    }

    /**
     * Deletes the old SQLite database once and remembers that it was done.
     */
    private static void deleteOldSQLiteDb(Context context)
    {
        if(!MigrationPreference.isSQLiteDbMigrated(context))
        {
            // Runs only while the flag is unset. The flag is set whether or not a database file
            // existed, so deletion is attempted only once.
            context.deleteDatabase("MiGymUserConfig.sqlite");
            MigrationPreference.setSQLiteDbMigrationStatus(context,true);
        }
    }

    private static void migrateOldMembershipCardData(Context context)
    {
        if(MigrationPreference.isMembershipCardDataMigrated(context))
        {
            return;
        }
        // Realm records are converted into Room entities and saved before they are deleted from
        // Realm, so a failed save or a killed process leaves them in Realm for the next start.
        RealmGymManager realmGymManager= RealmGymManager.getInstance();
        List<RealmMembershipCard> realmMembershipCardList=realmGymManager.getMembershipCardsFromRealmDb();
        if(realmMembershipCardList !=null && !realmMembershipCardList.isEmpty())
        {
            MiGymRepository miGymRepository= MiGymRepository.getInstance(context);
            final List<MembershipCard> membershipCards= miGymRepository.convertOldMembershipCardsToRoomData(realmMembershipCardList);
            miGymRepository.saveMemberShipCardList(membershipCards);
            realmGymManager.deleteMembershipCardsFromRealmDb();
        }
        // Set even when Realm returned null or no cards, so an empty source still counts as
        // migrated and is not checked again.
        MigrationPreference.setMembershipCardDataMigrationStatus(context,true);
    }

    private static void migrateOldTrialPassData(Context context)
    {
        if(MigrationPreference.isFreeTrialPassDataMigrated(context))
        {
            return;
        }
        // Same flow as the membership card migration: convert, save to Room, then delete from
        // Realm.
        RealmGymManager realmGymManager= RealmGymManager.getInstance();
        List<RealmFreeTrialPass> realmFreeTrialPass=realmGymManager.getAllTrialPassesFromRealmDb();
        if(realmFreeTrialPass !=null && !realmFreeTrialPass.isEmpty())
        {
            MiGymRepository miGymRepository= MiGymRepository.getInstance(context);
            List<FreeTrialPass> freeTrialPasses=miGymRepository.convertOldTrialPassToRoomData(realmFreeTrialPass);
            miGymRepository.saveFreeTrialPassList(freeTrialPasses);
            realmGymManager.deleteTrialPassDataFromRealmDb();
        }
        // Set even when there were no trial passes to move.
        MigrationPreference.setFreeTrialPassDataMigrationStatus(context,true);
    }


}
