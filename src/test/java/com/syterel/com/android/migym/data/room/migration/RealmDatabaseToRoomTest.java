/*
 * Checks that RealmDatabaseToRoom.migrate copies every Realm membership card and free trial pass
 * into the Room repository, empties both Realm classes, and moves nothing on later calls. setUp
 * resets the repository, initialises Realm and deletes both classes, so the rows written by the
 * card and pass helpers are the only input. The test seeds Realm, migrates, reads Room through
 * MiGymRepository, then seeds again and migrates a second time. trialPassesInRoom flattens each
 * pass into one string so a whole pass can be compared in a single assertion.
 */
package com.syterel.com.android.migym.data.room.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syterel.com.android.migym.data.realm.model.RealmFreeTrialPass;
import com.syterel.com.android.migym.data.realm.model.RealmMembershipCard;
import com.syterel.com.android.migym.data.realm.util.RealmUtil;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.FreeTrialPass;
import com.syterel.com.android.migym.data.room.entity.MembershipCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * JOBS.md 25: legacy membership cards and trial passes in the Realm store end up in Room, once.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmDatabaseToRoomTest {

    private Context context;

    @Before
    public void setUp() {
        // One application context serves Realm, the migration and the repository, so all of them
        // see the same stores.
        context = RuntimeEnvironment.getApplication();
        // Reset before seeding, so the repository fetched in the test is obtained only after
        // migrate has run.
        MiGymRepository.resetRepository();
        // Realm must be initialised before getDefaultInstance is used in the clearing transaction
        // below.
        RealmUtil.initialiseRealmDB(context);
        // The Realm stand-in keeps one store per process: start every test from an empty one.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(RealmMembershipCard.class);
            realm.delete(RealmFreeTrialPass.class);
        });
    }

    @Test
    public void legacyCardsAndTrialPassesMoveToRoomOnce() {
        // Two cards under different gyms and one pass for gym 101, so the test can check that each
        // card keeps its own gym id.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.insert(card(1, "101", "A1234", "My card"));
            realm.insert(card(2, "102", "B777", "Partner"));
            realm.insert(pass("101", "Jo Smith", "217-555-0199", "Downtown", "2019-03-04"));
        });

        RealmDatabaseToRoom.migrate(context);

        MiGymRepository repository = MiGymRepository.getInstance(context);
        List<MembershipCard> cards = repository.getAllMembershipCards("101");
        // Only card 1 belongs to gym 101, so exactly one card is expected; card 2 is looked up
        // under 102 two lines below.
        assertEquals(1, cards.size());
        assertEquals("A1234", cards.get(0).getMembershipCardNumber());
        assertEquals("My card", cards.get(0).getMembershipCardName());
        assertEquals("B777", repository.getAllMembershipCards("102").get(0).getMembershipCardNumber());
        assertEquals(List.of("Jo Smith|217-555-0199|Downtown|2019-03-04"), trialPassesInRoom(repository));
        // Both Realm classes must be empty after the move, so the second phase can tell rows added
        // later from rows already moved.
        assertTrue(Realm.getDefaultInstance().where(RealmMembershipCard.class).findAll().isEmpty());
        assertTrue(Realm.getDefaultInstance().where(RealmFreeTrialPass.class).findAll().isEmpty());

        // Every later start calls migrate again: what reaches Realm afterwards is not moved.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.insert(card(3, "101", "C5", "Late"));
            realm.insert(pass("101", "Al Late", "217-555-0123", "Downtown", "2019-05-06"));
        });
        // Second call, with one new card and one new pass waiting in Realm.
        RealmDatabaseToRoom.migrate(context);

        // Room still holds one card for 101 and one pass, while the late card stays in Realm,
        // where the count is 1.
        assertEquals(1, repository.getAllMembershipCards("101").size());
        assertEquals(1, trialPassesInRoom(repository).size());
        assertEquals(1, Realm.getDefaultInstance().where(RealmMembershipCard.class).findAll().size());
    }

    /** The passes as TryUsActivity reads them. */
    private static List<String> trialPassesInRoom(MiGymRepository repository) {
        List<String> passes = new ArrayList<>();
        for (FreeTrialPass pass : repository.getFreeTrialPasses("101")) {
            // Fields joined with "|" in the order name, phone, location, date, matching the
            // expected string in the first phase.
            passes.add(pass.getNameOfUser() + "|" + pass.getPhoneNumberOfUser() + "|" + pass.getLocationOfGym() + "|" + pass.getFreePassRequestedDate());
        }
        return passes;
    }

    /**
     * Fills a Realm card with id, gym, number and name for realm.insert inside the seeding
     * transaction.
     */
    private static RealmMembershipCard card(int id, String gymId, String number, String name) {
        RealmMembershipCard card = new RealmMembershipCard();
        card.setId(id);
        card.setGymId(gymId);
        card.setMembershipCardNumber(number);
        card.setMembershipCardName(name);
        return card;
    }

    /**
     * Builds a pass with no id, unlike card; only gym, user, phone, location and requested date
     * are set.
     */
    private static RealmFreeTrialPass pass(String gymId, String name, String phone, String location, String date) {
        RealmFreeTrialPass pass = new RealmFreeTrialPass();
        pass.setGymId(gymId);
        pass.setNameOfUser(name);
        pass.setPhoneNumberOfUser(phone);
        pass.setLocationOfGym(location);
        pass.setFreePassRequestedDate(date);
        return pass;
    }
}
