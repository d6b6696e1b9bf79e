/*
 * Drives the membership card screens against ApiStandIn, which runs once for the whole class.
 * BarcodeCreateActivity stores an entered code under the selected gym and opens
 * MultipleBarcodeActivity. A refused code shows a dialog and starts nothing.
 * LoginEnabledBarcodeActivity shows the member's card after a login and builds a Google Pay save
 * link. Each test first runs selectGym, which repeats the app's start-up for one gym, and
 * closeDatabase resets the repository after each test.
 */
package com.syterel.com.android.migym.features.barcode.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syterel.com.android.migym.AppRunner;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.MembershipCard;
import com.syterel.com.android.migym.features.barcode.service.MemberProfileInfoService;
import com.syterel.com.android.migym.features.schedules.activities.ReservationBaseActivity;
import com.syterel.com.android.migym.features.schedules.service.LoginService;
import com.syterel.com.android.migym.features.splashscreen.service.ChainGymsService;
import com.syterel.com.android.migym.util.miscellaneous.BarcodeUtil;
import com.syterel.com.android.migym.util.miscellaneous.StartUpManager;
import com.syterel.com.android.migym.util.toggleproductionandqa.ToggleProductionQAController;
import com.syterel.com.migym.memberme.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.api.ApiStandIn;

/**
 * Jobs 14 and 15 against the API stand-in: adding a card on BarcodeCreateActivity and seeing it on
 * MultipleBarcodeActivity, the codes the form refuses, and the card of a logged-in member on
 * LoginEnabledBarcodeActivity with its Google Pay save.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipCardTest {

    /**
     * One application context is shared by the repository, Preferences and the services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startApi() throws Exception {
        // The server must be running before any selectGym fetches the chain's gyms.
        ApiStandIn.start();
    }

    @AfterClass
    public static void stopApi() {
        ApiStandIn.stop();
    }

    @After
    public void closeDatabase() {
        // Runs after every test, so the next getInstance does not reuse this test's repository.
        MiGymRepository.resetRepository();
    }

    @Test
    public void addedCardIsRegisteredStoredOnceAndListedWithItsBarcode() throws Exception {
        selectGym("103");
        // setup takes the activity through create, start and resume, so its views exist and are
        // laid out.
        BarcodeCreateActivity form = Robolectric.buildActivity(BarcodeCreateActivity.class).setup().get();
        // Both fields take text from the keyboard.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) form.findViewById(R.id.bar_code_text)).getInputType() & InputType.TYPE_MASK_CLASS);
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) form.findViewById(R.id.bar_code_text_name)).getInputType() & InputType.TYPE_MASK_CLASS);

        // A lower-case code padded with spaces; the stored form is checked next.
        submit(form, "Main card", " ab12cd ");

        // Upper-cased, trimmed, stored once under the gym, and the list is opened.
        List<MembershipCard> cards = MiGymRepository.getInstance(context).getAllMembershipCards("103");
        // Exactly one row: the code was stored once.
        assertEquals(1, cards.size());
        assertEquals("AB12CD", cards.get(0).getMembershipCardNumber());
        assertEquals("Main card", cards.get(0).getMembershipCardName());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MultipleBarcodeActivity.class.getName(), next.getComponent().getClassName());
        // The form finishes after starting the list, so back does not return to it.
        assertTrue(form.isFinishing());

        // The list is built from the same intent the form started, so it receives whatever extras
        // the form put there.
        ActivityController<MultipleBarcodeActivity> listController = Robolectric.buildActivity(MultipleBarcodeActivity.class, next).setup();
        MultipleBarcodeActivity list = listController.get();
        // Runs the main-thread work the list posted, such as drawing the barcode, before its views
        // are read.
        ShadowLooper.idleMainLooper();
        assertEquals("Main card", ((TextView) list.findViewById(R.id.barcode_card_name)).getText().toString());
        assertEquals("AB12CD", ((TextView) list.findViewById(R.id.barcode_text)).getText().toString());
        // The cast fails unless the image is a BitmapDrawable; a non-null bitmap shows that a
        // barcode was drawn.
        BitmapDrawable image = (BitmapDrawable) ((ImageView) list.findViewById(R.id.image_barcode_view)).getDrawable();
        assertNotNull(image.getBitmap());

        // Re-created from its saved state, as after the process was killed in the background.
        Bundle saved = new Bundle();
        // Pause and stop come before saving, as in a real lifecycle; the bundle then seeds a new
        // instance.
        listController.pause().stop().saveInstanceState(saved);
        // Same intent plus the saved state; the code and image must come back in the new instance.
        MultipleBarcodeActivity restored = Robolectric.buildActivity(MultipleBarcodeActivity.class, next).setup(saved).get();
        ShadowLooper.idleMainLooper();
        assertEquals("AB12CD", ((TextView) restored.findViewById(R.id.barcode_text)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) restored.findViewById(R.id.image_barcode_view)).getDrawable()).getBitmap());

        // With a card saved, the member card entry goes straight to the list.
        BarcodeCreateActivity again = Robolectric.buildActivity(BarcodeCreateActivity.class).setup().get();
        assertEquals(MultipleBarcodeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyBadlyFormedAndDuplicateCodesAreRefusedWithTheirMessages() {
        selectGym("103");
        // Seeds an existing card for gym 103, so the duplicate case has something to match.
        MiGymRepository.getInstance(context).saveMemberCardData("103", "AB12CD", "Main card");
        // Coming from the list keeps the form open although a card exists.
        Intent intent = new Intent(context, BarcodeCreateActivity.class).putExtra("from", "MultipleBarcodeActivity");
        // setup runs the form's checks at creation; the extra keeps it from moving on to the list.
        BarcodeCreateActivity form = Robolectric.buildActivity(BarcodeCreateActivity.class, intent).setup().get();

        // One shared message covers both the blank code and the code with a hyphen.
        String generic = form.getString(R.string.barcode_valid_no);
        // Only spaces: nothing is left after trimming.
        assertRefused(form, "  ", generic);
        // Letters and digits only for this chain.
        assertRefused(form, "AB-12", generic);
        // A character the gym's barcode type (Code 128) cannot encode gets the format message.
        assertRefused(form, "ÄB12", BarcodeUtil.getBarcodeFormatErrorMessage(GymConfig.getInstance()));
        // Matched after upper-casing, named with the gym.
        assertRefused(form, "ab12cd", form.getString(R.string.barcode_exist) + "-Fitness Platform Demo Lakeside "
                + form.getString(R.string.barcode_exist_gym));

        // None of the four refused codes was stored; the count stays at the one seeded card.
        assertEquals(1, MiGymRepository.getInstance(context).getMembershipCardCount("103"));
    }

    @Test
    public void loginEnabledCardShowsTheMembersNumberAfterLoginAndSavesToGooglePay() throws Exception {
        selectGym("101");
        // The controller is kept so the activity can be paused and resumed after login.
        ActivityController<LoginEnabledBarcodeActivity> controller = Robolectric.buildActivity(LoginEnabledBarcodeActivity.class).setup();
        LoginEnabledBarcodeActivity card = controller.get();

        // Not logged in: the login of the gym is offered.
        assertEquals(View.VISIBLE, card.findViewById(R.id.login_message_layout).getVisibility());
        card.findViewById(R.id.login_button).performClick();
        Intent login = shadowOf(card).getNextStartedActivity();
        assertEquals(ReservationBaseActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with isSettings set to true.
        assertTrue(login.getBooleanExtra("isSettings", false));

        // Logs in for gym 101; the call answers asynchronously, so the next line waits for a token
        // stored under that gym.
        new LoginService(context, "alex.morgan", "Passw0rd!", "101").authenticateUser("alex.morgan", "Passw0rd!", "101", false);
        AppRunner.await(() -> !Preferences.getAuthToken(context, "101").isEmpty());
        // One profile service asked twice answers twice.
        MemberProfileInfoService profiles = new MemberProfileInfoService(context);
        // Running total of answers across both rounds; each round waits until the total reaches
        // the round number, 1 and then 2.
        AtomicInteger answers = new AtomicInteger();
        for (int round = 1; round <= 2; round++) {
            profiles.addObserver((observable, profile) -> answers.incrementAndGet());
            profiles.getMemberProfileDetails(Preferences.getAuthToken(context, "101"));
            int expected = round;
            AppRunner.await(() -> answers.get() == expected);
        }
        // Runs the activity's onPause and onResume again now that login and profile calls have
        // finished.
        controller.pause().resume();

        AppRunner.await(() -> card.findViewById(R.id.member_card_layout).getVisibility() == View.VISIBLE);
        // Runs pending main-thread work, so every view update is done before the texts are read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, card.findViewById(R.id.login_message_layout).getVisibility());
        assertEquals("Alex Morgan", ((TextView) card.findViewById(R.id.member_name_text)).getText().toString());
        assertEquals("Premium", ((TextView) card.findViewById(R.id.member_type_text)).getText().toString());
        assertEquals("100234", ((TextView) card.findViewById(R.id.barcode_text)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.image_barcode_view)).getDrawable()).getBitmap());

        // Google Pay opens its save page with the server's JWT for this card.
        card.findViewById(R.id.google_pay_button).performClick();
        // The pay intent is started after asynchronous work; peek leaves it queued for the read on
        // the next line.
        AppRunner.await(() -> shadowOf(card).peekNextStartedActivity() != null);
        Intent pay = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        String url = pay.getData().toString();
        String prefix = "https://www.android.com/payapp/savetoandroidpay/";
        assertTrue(url, url.startsWith(prefix));
        // The part after the prefix is a JWT: splitting on "." and taking index 1 gives the
        // payload segment, which is URL-safe Base64 and is decoded to JSON text.
        String payload = new String(Base64.decode(url.substring(prefix.length()).split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
        assertTrue(payload, payload.contains("\"id\":\"3388000000001234567.101_100234\""));
        assertTrue(payload, payload.contains("\"accountName\":\"Alex Morgan\""));
    }

    /**
     * Chooses the production server, selects the gym, reads Config.plist and stores the chain's
     * gyms from the stand-in, as the start of the app does.
     */
    private void selectGym(String gymId) {
        // The environment is chosen before the gym and configuration steps below, which follow it.
        ToggleProductionQAController.setCurrentEnvironmentAsProduction(Robolectric.buildActivity(Activity.class).get());
        Preferences.setSelectedGymIDInPreference(context, gymId);
        // Reads the plist configuration, which GymConfig later reflects, as in the format message
        // check.
        new StartUpManager(context).readGymConfigurationsFromPlist();
        // Four empty arguments and an empty list; the gyms arrive asynchronously, so the next line
        // waits until the selected gym is in the repository.
        new ChainGymsService(context, new ArrayList<>()).getChainGymFromApi("", "", "", "");
        AppRunner.await(() -> MiGymRepository.getInstance(context).getSelectedGym(gymId) != null);
    }

    private static void submit(BarcodeCreateActivity form, String name, String barcode) {
        ((EditText) form.findViewById(R.id.bar_code_text_name)).setText(name);
        ((EditText) form.findViewById(R.id.bar_code_text)).setText(barcode);
        form.findViewById(R.id.add_bar_code_button).performClick();
        // Runs the click's main-thread work, so a dialog or started activity exists when the
        // caller checks.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Submits with an empty name, so only the code decides whether the form refuses.
     */
    private static void assertRefused(BarcodeCreateActivity form, String barcode, String message) {
        submit(form, "", barcode);
        // The latest dialog is the one this submit opened; dismissing it lets the next call read a
        // new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The code is used as the assertion message, so a failure names which code was accepted.
        assertEquals(barcode, message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        // A refusal must not start another screen.
        assertNull(barcode, shadowOf((Activity) form).getNextStartedActivity());
    }
}
