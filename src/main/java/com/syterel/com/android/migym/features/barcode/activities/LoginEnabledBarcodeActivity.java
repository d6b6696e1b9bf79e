/*
 * Control flow: each onResume loads the card while no membership number is known and no profile
 * request is pending. loadMemberCard shows the login prompt when there is no token, and otherwise
 * requests the profile. MemberProfileInfoHandler fills membershipNumber and accountName and then
 * shows either the card or the prompt. The Google Pay button sends those same values in a JWT
 * request, and MembershipCardJwtHandler hands the answer to GooglePayUtility.
 */
package com.syterel.com.android.migym.features.barcode.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.features.barcode.fragments.MultipleBarcodeFragment;
import com.syterel.com.android.migym.features.barcode.service.MemberProfileInfoService;
import com.syterel.com.android.migym.features.barcode.service.MembershipCardJwtService;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.features.schedules.activities.ReservationBaseActivity;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.google.pay.util.GooglePayUtility;
import com.syterel.com.android.migym.util.json.JsonController;
import com.syterel.com.android.migym.util.miscellaneous.BarcodeUtil;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityLoginEnabledBarcodeBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Observable;
import java.util.Observer;

/**
 * The membership card of the member logged in to the selected gym, for gyms where login and
 * automatic membership cards are both on. The card comes from the member profile
 * (MemberProfileInfoService): the member's name and type above the barcode of the membership
 * number. Where the configuration enables Android Pay, the card can be saved to Google Pay. A
 * member who isn't logged in is asked to log in first.
 */
public class LoginEnabledBarcodeActivity extends BaseSherlockActivity implements InternetConnectionListener {
    // Member profile fields
    private static final String API_FIRST_NAME = "first_name";
    private static final String API_LAST_NAME = "last_name";
    private static final String API_MEMBER_TYPE = "member_type";
    private static final String API_MEMBERSHIP_NUMBER = "membership_number";

    private ActivityLoginEnabledBarcodeBinding binding;
    /**
     * Kept so onDestroy can unregister the listener created in onCreate.
     */
    private InternetConnectionChecker internetConnectionChecker;
    private ProgressBarController mProgressBarController;
    /**
     * Empty until a profile with a membership number has arrived; the card is loaded on resume
     * while it is empty, e.g. after the member has logged in.
     */
    private String membershipNumber = "";
    /**
     * First and last name joined and trimmed. It is shown on the card and also sent as the account
     * name in the JWT request.
     */
    private String accountName = "";
    /**
     * True from the profile request until its handler runs. It keeps onResume from starting a
     * second request while one is still pending.
     */
    private boolean isMemberProfileLoading;

    /**
     * Shows the member's card from the profile, or asks for a login when the member isn't logged
     * in to the selected gym.
     */
    private void loadMemberCard() {
        // The token is stored per gym id. An empty token means the member is not logged in to this
        // gym, so the prompt is shown and no request is sent.
        String authToken = Preferences.getAuthToken(this, selectedGym.getId());
        if (authToken.isEmpty()) {
            showLoginMessage();
            return;
        }
        // Set before the request so that a resume during the request does not start another one.
        isMemberProfileLoading = true;
        mProgressBarController.show(getResources().getString(R.string.please_wait));

        MemberProfileInfoService memberProfileInfoService = new MemberProfileInfoService(this);
        // The handler is attached before the request starts, so the response cannot arrive
        // unobserved.
        memberProfileInfoService.addObserver(new MemberProfileInfoHandler());
        memberProfileInfoService.getMemberProfileDetails(authToken);
    }

    /**
     * Opens the login of the selected gym the way Settings does; the login screen closes itself
     * after a successful login, and this screen then loads the card.
     */
    private void openLogin() {
        Preferences.setSelectedEventIdToPreference(this, "-1");
        Intent intent = new Intent(this, ReservationBaseActivity.class);
        intent.putExtra("isSettings", true);
        // The login screen opens on top and this activity stays alive. When the member returns,
        // onResume finds membershipNumber still empty and loads the card.
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * Asks the server for the card's Google Pay JWT; MembershipCardJwtHandler opens the save page.
     */
    private void saveCardToGooglePay() {
        // Dismissed by MembershipCardJwtHandler when the answer arrives.
        mProgressBarController.show(getResources().getString(R.string.please_wait));

        MembershipCardJwtService membershipCardJwtService = new MembershipCardJwtService(this);
        membershipCardJwtService.addObserver(new MembershipCardJwtHandler());
        // Sends the gym id, the membership number in three argument positions, and accountName,
        // all taken from the last profile answer.
        membershipCardJwtService.getMembershipCardJwt(selectedGym.getId(), membershipNumber, membershipNumber, accountName, membershipNumber);
    }

    /**
     * Used both when there is no token and when the profile has no membership number.
     */
    private void showLoginMessage() {
        binding.memberCardLayout.setVisibility(View.GONE);
        binding.loginMessageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the card: name and member type, then the membership number drawn in the gym's barcode
     * type with the number below it.
     */
    private void showMemberCard(String memberType) {
        binding.loginMessageLayout.setVisibility(View.GONE);
        binding.memberCardLayout.setVisibility(View.VISIBLE);
        binding.memberNameText.setText(accountName);
        binding.memberTypeText.setText(memberType);

        int width = getResources().getDisplayMetrics().widthPixels;
        // The barcode spans the screen width and is one third as tall. For example, a 1080 px wide
        // screen gives a 1080×360 bitmap.
        Bitmap barcodeImage = BarcodeUtil.getBarcodeBitmap(gymConfig, membershipNumber, width, width / 3);
        // The profile arrives asynchronously, possibly after the state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.member_barcode_container, new MultipleBarcodeFragment(barcodeImage, membershipNumber))
                .commitAllowingStateLoss();

        // Hidden with GONE, so it takes no space, unless the gym configuration enables
        // ANDROID_PAY_ENABLED.
        binding.googlePayButton.setVisibility(gymConfig.isFeatureEnabled(GymConstants.ANDROID_PAY_ENABLED) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void activityInitialization() {
        binding = ActivityLoginEnabledBarcodeBinding.inflate(getLayoutInflater());
        // DrawerLayout expects its main content as the first child.
        mDrawerLayout.addView(binding.getRoot(), 0);

        binding.loginEnabledBarcodeTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        binding.memberNameText.setTextColor(appTextColor);
        binding.memberTypeText.setTextColor(appTextColor);
        binding.loginMessageText.setTextColor(appTextColor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
        // Records this screen in the static GymManager.currentOpenActivity field, which is shared
        // across the app.
        GymManager.currentOpenActivity = this.getClass().getName();

        createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, getResources().getString(R.string.title_activity_bar_code_activity), this);

        binding.loginButton.setOnClickListener(v -> openLogin());
        // Styles the Google Pay button with a black and a white colour before its click handler is
        // attached.
        GooglePayUtility.setupGooglePayButton(this, binding.googlePayButton, Color.BLACK, Color.WHITE);
        binding.googlePayButton.setOnClickListener(v -> saveCardToGooglePay());

        mProgressBarController = new ProgressBarController(this);

        PushNotificationUtil.redirectToNotificationsPageIfAny(this);

        // Released in onDestroy.
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.loginEnabledBarcodePageNetworkOfflineAlert.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on the first resume and again after a login. When a number is already known, as on
        // returning from Google Pay, or a request is pending, nothing is reloaded.
        if (membershipNumber.isEmpty() && !isMemberProfileLoading) {
            loadMemberCard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    @Override
    public void onInternetConnectionChanged(boolean isConnected) {
        // Only shows or hides the offline banner. Reconnecting does not reload the card.
        NetworkHelper.showOrHideOfflineBanner(binding.loginEnabledBarcodePageNetworkOfflineAlert.getRoot(), isConnected);
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return true;
    }

    @Override
    public void refreshScreen() {

    }

    /**
     * Receives the member profile response (the DAO has already stored it). Without a membership
     * number, e.g. after an error answer for an expired login, the member is asked to log in.
     */
    private class MemberProfileInfoHandler implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            // Cleared first, even when the activity is finishing, so that the flag never stays set
            // after an answer.
            isMemberProfileLoading = false;
            // A finishing activity returns before touching any views, and in that case the
            // progress bar is not dismissed.
            if (LoginEnabledBarcodeActivity.this.isFinishing()) {
                return;
            }
            mProgressBarController.dismiss();
            // Stays "" if parsing fails before the member type is read.
            String memberType = "";
            try {
                JSONObject profile = JsonController.getNewJsonObject(data.toString());
                membershipNumber = JsonController.getStringFromJson(profile, API_MEMBERSHIP_NUMBER);
                // Missing names collapse cleanly. For example, first name "Ann" and last name ""
                // give "Ann " and then "Ann" after trim.
                accountName = (JsonController.getStringFromJson(profile, API_FIRST_NAME) + " "
                        + JsonController.getStringFromJson(profile, API_LAST_NAME)).trim();
                memberType = JsonController.getStringFromJson(profile, API_MEMBER_TYPE);
            } catch (JSONException e) {
                // The error is recorded, and control falls through to the empty-number check,
                // which then decides what to show.
                FirebaseController.recordException(e);
            }
            // An empty number, from a missing key or a failed parse, shows the login prompt.
            // Because the number stays empty, the next resume tries the load again.
            if (membershipNumber.isEmpty()) {
                showLoginMessage();
            } else {
                showMemberCard(memberType);
            }
        }
    }

    /**
     * Opens the Google Pay save page with the JWT; GooglePayUtility opens nothing when the server
     * gave none.
     */
    private class MembershipCardJwtHandler implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            // Skips the progress bar and Google Pay once the activity is finishing.
            if (LoginEnabledBarcodeActivity.this.isFinishing()) {
                return;
            }
            mProgressBarController.dismiss();
            // Google Pay opens outside the app, so the next resume skips the configuration check.
            isLoadingExternalApplication = true;
            // The JWT answer is passed on exactly as received.
            GooglePayUtility.saveCardToAndroidPay(data, LoginEnabledBarcodeActivity.this);
        }
    }
}
