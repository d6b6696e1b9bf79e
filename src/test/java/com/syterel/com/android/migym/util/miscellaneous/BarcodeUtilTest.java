/*
 * Checks BarcodeUtil's card number rules and whether a card stored in MiGymRepository for a gym
 * passes them. The rules depend on the barcode_type chain feature and on the current chain name,
 * both held in the GymConfig singleton. Because GymConfig and the repository are shared, setUp
 * clears the repository, empties the location features and sets the chain name before each test.
 * barcodeType then sets the chain features for the case at hand.
 */
package com.syterel.com.android.migym.util.miscellaneous;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The card number checks of BarcodeCreateActivity (JOBS.md 14) that MembershipCardTest does not
 * reach: isAlphaCAC's characters and the other barcode types.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeUtilTest {

    /**
     * This is the singleton itself, so every change made here is what BarcodeUtil reads.
     */
    private final GymConfig gymConfig = GymConfig.getInstance();

    @Before
    public void setUp() {
        // Reset so that cards saved by an earlier test cannot make the first
        // isAnyValidBarcodeExist check pass.
        MiGymRepository.resetRepository();
        gymConfig.setLocationFeatures(Map.of());
        gymConfig.currentChainName("Fitness Platform Demo");
    }

    @Test
    public void cardNumberCharactersFollowTheChainAndTheBarcodeType() {
        // A hyphen passes isAlphaCAC but a space does not.
        assertTrue(BarcodeUtil.isAlphaCAC("AB-12"));
        assertFalse(BarcodeUtil.isAlphaCAC("AB 12"));

        barcodeType("CODE_39");
        // CODE_39 takes upper-case letters, digits, the space and symbols such as - and $, but not
        // lower case.
        assertTrue(BarcodeUtil.isValidBarcodeCharacter(gymConfig, "AB-12 $"));
        assertFalse(BarcodeUtil.isValidBarcodeCharacter(gymConfig, "ab12"));

        barcodeType("EAN_13");
        // EAN_13 takes digits only, and its error message says so.
        assertTrue(BarcodeUtil.isValidBarcodeCharacter(gymConfig, "4006381333931"));
        assertFalse(BarcodeUtil.isValidBarcodeCharacter(gymConfig, "40063A"));
        assertTrue(BarcodeUtil.getBarcodeFormatErrorMessage(gymConfig).contains("digits"));

        barcodeType("QR_CODE");
        // QR_CODE also takes a non-ASCII letter.
        assertTrue(BarcodeUtil.isValidBarcodeCharacter(gymConfig, "\u00c41"));
    }

    /** With a valid stored card the card screen goes straight to the card list. */
    @Test
    public void aStoredCardCountsOnlyWhenItPassesTheSameChecks() {
        Context context = RuntimeEnvironment.getApplication();
        barcodeType("CODE_128");
        Gym gym = new Gym();
        gym.setId("101");
        // Gym 101 has no saved card yet, so the answer is false.
        assertFalse(BarcodeUtil.isAnyValidBarcodeExist(context, gymConfig, gym));

        MiGymRepository.getInstance(context).saveMemberCardData("101", "AB-12", "Old card");
        // Under CODE_128 the hyphen in AB-12 fails for the demo chain but passes once the chain
        // name is switched. The same stored card counts or not by chain alone.
        assertFalse(BarcodeUtil.isAnyValidBarcodeExist(context, gymConfig, gym));
        gymConfig.currentChainName("Chicago_Athletic_Clubs");
        assertTrue(BarcodeUtil.isAnyValidBarcodeExist(context, gymConfig, gym));

        gymConfig.currentChainName("Fitness Platform Demo");
        // AB12 has only letters and digits, so after this save gym 101 has a card that passes for
        // the demo chain too.
        MiGymRepository.getInstance(context).saveMemberCardData("101", "AB12", "New card");
        assertTrue(BarcodeUtil.isAnyValidBarcodeExist(context, gymConfig, gym));
        // A null gym gives false even though cards are saved.
        assertFalse(BarcodeUtil.isAnyValidBarcodeExist(context, gymConfig, null));
    }

    /**
     * Map.of replaces all chain features with barcode_type alone, so each call drops the previous
     * type.
     */
    private void barcodeType(String type) {
        gymConfig.setChainFeatures(Map.of("barcode_type", type));
    }
}
