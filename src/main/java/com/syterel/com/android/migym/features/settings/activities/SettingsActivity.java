/*
 * Settings screen for the selected gym: it logs the user in or out of the booking system, offers
 * feedback or a Play Store rating, emails a personal-information request, links to the privacy
 * policy and picks the default start screen. The views come from a binding that
 * activityInitialization inflates and wires; onResume then sets the login row's text from the
 * stored auth token. A logout tap stores the user's "name|password" in userCredentialsToCheck and
 * starts a LogoutService that notifies a LogoutHandler. The handler clears the stored login, then
 * either logs out the first remaining shared client location by calling logoutUsingAPI again, or
 * shows a toast and goes home.
 */
package com.syterel.com.android.migym.features.settings.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.feedback.activities.FeedbackActivity;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.features.schedules.activities.ReservationBaseActivity;
import com.syterel.com.android.migym.features.schedules.service.LogoutService;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.android.migym.util.amazonaws.mobile.push.PushNotificationPreference;
import com.syterel.com.android.migym.util.color.schemes.list.ListItemColorScheme;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.custom.textviews.ClickableTextView;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.login.LoginUtil;
import com.syterel.com.android.migym.util.miscellaneous.DefaultScreensUtil;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.network.CheckConnectivity;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.toast.ToastController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.SettingsActivityBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class SettingsActivity extends BaseSherlockActivity implements InternetConnectionListener {
    /**
     * Inflated in activityInitialization; every other method reaches its views through it, so it
     * must be set before onCreate's later steps and onResume run.
     */
    private SettingsActivityBinding binding;

    /**
     * Kept so onDestroy can unregister the listener that onCreate registered.
     */
    private InternetConnectionChecker internetConnectionChecker;
    /**
     * Chain name, with a gym suffix when the chain has several gyms; set once in
     * activityInitialization and reused in the login labels and the logout toast.
     */
    private String loginHintLocation;

    /**
     * Cached from preferences in setupLoginTextView and joined with the password into
     * userCredentialsToCheck when logout is tapped.
     */
    private String loggedInUserName;
    private String loggedInUserPassword;
    /**
     * Empty until logout is tapped, then "name|password". The same value goes to every
     * LogoutService and to the clear and shared-location lookups, so it stays fixed across a
     * chained logout.
     */
    private String userCredentialsToCheck = "";
    /**
     * Marks the Play Store launch so onActivityResult can recognise its return.
     */
    private static final int REQ_CODE = 98;

    /**
     * Returns a block of the username, auth token and device token, one per line, using the
     * platform line separator. The token stays empty when the gym id is null, and a username not
     * yet loaded is printed as the text null by string concatenation.
     */
    private String getDeviceDetails(Gym gymResult) {
        String deviceToken = PushNotificationPreference.getDeviceToken(this);
        String authToken = "";
        if (gymResult.getId() != null) {
            authToken = Preferences.getAuthToken(this, gymResult.getId());
        }

        return "-------------------" + System.getProperty("line.separator")
                + getResources().getString(R.string.gdpr_username) + ": " + this.loggedInUserName + System.getProperty("line.separator")
                + getResources().getString(R.string.gdpr_authtoken) + ": " + authToken + System.getProperty("line.separator")
                + getResources().getString(R.string.gdpr_device_id) + ": " + deviceToken + System.getProperty("line.separator");
    }

    /**
     * Adds the gym's short name, or else its full name, to the chain name only when the current
     * chain has more than one gym and the gym name differs from the chain name, ignoring case.
     * Example: chain "Fit Club", short name "Downtown", two gyms gives "Fit Club - Downtown"; with
     * one gym it stays "Fit Club". An empty chain name with several gyms gives " - Downtown".
     */
    private String getLoginHintLocation(String chainName) {
        String gymName = "";
        if (selectedGym != null) {
            if (selectedGym.getShortName() != null) {
                gymName = selectedGym.getShortName();
            } else if (selectedGym.getName() != null) {
                gymName = selectedGym.getName();
            }
        }
        MiGymRepository migymRepository = MiGymRepository.getInstance(this);
        List<Gym> gymList = migymRepository.getAllGyms(Preferences.getCurrentChainIDFromPreference(this));

        if (gymList != null && gymList.size() > 1) {
            if (!gymName.isEmpty() && !chainName.equalsIgnoreCase(gymName)) {
                chainName += " - " + gymName;
            }
        }
        return chainName;
    }

    /**
     * When offline, only an alert is shown and no stored login is touched. When online, a new
     * handler is created for the given gym, so that gym id is what gets cleared once the service
     * reports back.
     */
    private void logoutUsingAPI(String gymId) {
        CheckConnectivity check = new CheckConnectivity();
        if (check.checkNow(this)) {
            LogoutHandler logoutHandler = new LogoutHandler(gymId);

            LogoutService logoutService = new LogoutService(this, gymId, userCredentialsToCheck);
            // Removes any observers already on the service, so only this handler receives the
            // logout result.
            if (logoutService.countObservers() > 0) {
                logoutService.deleteObservers();
            }
            logoutService.addObserver(logoutHandler);
            logoutService.logoutUser(gymId);
        } else {
            AlertDialogController alertDialogController = new AlertDialogController(this);
            alertDialogController.showAlertDialog("", getResources().getString(R.string.no_network), getResources().getString(R.string.ok));
        }
    }

    /**
     * Builds the email body from the request prompt, three line breaks and the device details
     * block, then passes it to the mail helper with the gym's feedback address and the configured
     * CC. Needs selectedGym to be non-null.
     */
    private void sendEmailRegardingPersonalInfo() {
        String emailSubject = getResources().getString(R.string.gdpr_personal_information_request);

        String emailBody = getResources().getString(R.string.gdpr_please_enter_your_personal_information_request)
                + System.getProperty("line.separator") + System.getProperty("line.separator") + System.getProperty("line.separator")
                + getDeviceDetails(selectedGym);

        // A null address, or the literal text "Null" in any case, leaves the recipient empty.
        String recipient = selectedGym.getFeedbackEmailAddress() != null
                && !selectedGym.getFeedbackEmailAddress().equalsIgnoreCase("Null")
                ? selectedGym.getFeedbackEmailAddress() : "";

        String ccEmail = gymConfig.getCcFeedbackEmail();
        Utilities.sendMail(this, emailSubject, recipient, emailBody, ccEmail, GymConstants.EMAIL_REQ_CODE);

    }

    /**
     * Login state is decided only by whether the gym's auth token is empty. With a token and
     * username "sam", the row shows the logout string followed by " (sam)". The logout click
     * listener compares this text with the login string, so the label also serves as the state
     * flag.
     */
    private void setupLoginTextView() {
        // Read on every resume, since a login on the reservation screen changes the account.
        loggedInUserName = Preferences.getEZFacilityUserName(this, selectedGym.getId());
        loggedInUserPassword = Preferences.getEZFacilityUserPassword(this, selectedGym.getId());
        boolean authTokenEmpty = Preferences.getAuthToken(this, selectedGym.getId()).isEmpty();
        String loginStr = authTokenEmpty ? getResources().getString(R.string.login)
                : getResources().getString(R.string.logout) + " (" + loggedInUserName + ")";
        String bookingSystemStr = authTokenEmpty ? getResources().getString(R.string.log_in_to) + " " + loginHintLocation
                : getResources().getString(R.string.log_out_of) + " " + loginHintLocation;
        binding.tvLogout.setText(loginStr);
        binding.tvBookingSystem.setText(bookingSystemStr);
    }

    /**
     * Receives the LogoutService result for one gym id. Each call either starts the next logout or
     * finishes the flow.
     */
    public class LogoutHandler implements Observer {

        private final String gymResultId;

        LogoutHandler(String gymResultId) {
            this.gymResultId = gymResultId;
        }

        @Override
        public void update(Observable observable, Object o) {
            // Skips all work if the screen is already closing, so no clearing, chaining or
            // navigation happens then.
            if (!isFinishing()) {
                LoginUtil.clearLoginData(SettingsActivity.this, gymResultId, userCredentialsToCheck);
                // Copies the shared locations for the same credentials into a set. A non-empty set
                // sends its first element through logoutUsingAPI again, which creates a new
                // handler for it.
                Set<String> locationsIds = new HashSet<String>(Preferences.getSharedClientLocations(SettingsActivity.this, userCredentialsToCheck));
                if (!locationsIds.isEmpty()) {
                    logoutUsingAPI(locationsIds.iterator().next());
                } else {
                    ToastController.showToast(SettingsActivity.this, getResources().getString(R.string.success_logout) + " " + loginHintLocation);
                    startHomeActivity();
                }
            }
        }
    }

    /**
     * Falls back to the current chain name with underscores turned into spaces when no chain name
     * is configured. getPackageInfo can throw, which is why this method declares Exception; the
     * send-feedback listener catches it and records it to Firebase.
     */
    private void showRateAlertDialog() throws Exception {
        String chainName = gymConfig.getChainName();
        if (TextUtils.isEmpty(chainName)) {
            chainName = gymConfig.getCurrentChainName().replace("_", " ");
        }
        // Shown as positive "contact us", negative "rate on Play" and neutral "ask me later".
        // Contact us closes this screen and opens FeedbackActivity.
        final String appPackageName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).packageName;
        final String contentChooserText = chainName + " " + getResources().getString(R.string.feedback_flow_content);
        AlertDialogController.AlertDialogListener listener = new AlertDialogController.AlertDialogListener() {
            @Override
            public void onPositiveClick(int id) {
                finish();
                startActivity(new Intent(SettingsActivity.this, FeedbackActivity.class));
            }

            @Override
            public void onNegativeClick(int id) {
                // Tries the market scheme first; if no app handles it, ActivityNotFoundException
                // triggers the web store link. Both use REQ_CODE so the return is handled in
                // onActivityResult.
                try {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)), REQ_CODE);
                } catch (ActivityNotFoundException anfe) {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)), REQ_CODE);
                }
            }

            @Override
            public void onNeutralClick(int id) {
                // "Ask me later" hands the current intent back to onNewIntent, as onActivityResult
                // does after the store returns.
                onNewIntent(getIntent());
                Utilities.getAppVersionCode(SettingsActivity.this);
            }
        };

        AlertDialogController alert = new AlertDialogController(this, listener);
        alert.showAlertDialog(
                getResources().getString(R.string.feedback_flow_title),
                contentChooserText,
                getResources().getString(R.string.feedback_flow_contact_us),
                getResources().getString(R.string.feedback_flow_play),
                getResources().getString(R.string.feedback_flow_ask_me_later),
                0,
                false);
    }

    /**
     * Puts the inflated layout at index 0 of the drawer layout, then applies the theme colours and
     * sets row visibility from the gym config. The privacy row is made INVISIBLE, keeping its
     * space, while the logout and feedback rows are GONE when disabled.
     */
    @Override
    public void activityInitialization() {
        binding = SettingsActivityBinding.inflate(getLayoutInflater());
        LinearLayout view = binding.getRootView();
        mDrawerLayout.addView(view, 0);

        binding.settingsActivityMainLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        binding.layoutLogout.setVisibility(gymConfig.isLocationFeatureLoginEnabled() ? View.VISIBLE : View.GONE);
        binding.layoutSendFeedback.setVisibility(gymConfig.isFeedbackFlowEnabled() ? View.VISIBLE : View.GONE);

        binding.tvSettingsInfo.setTextColor(appTextColor);
        binding.tvDefaultScreenTitle.setTextColor(appTextColor);
        binding.layoutPrivacy.setVisibility(!gymConfig.isPrivacyPolicyEnabled() ? View.INVISIBLE : View.VISIBLE);
        binding.tvSubmitPersonalInfo.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        MiGymColorUtil.setLowLightEffectToView(binding.tvSubmitPersonalInfo, MiGymColorUtil.getBackgroundColor());

        int accessoryColorRGB = ListItemColorScheme.getAccessoryColor();

        binding.tvLogout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        MiGymColorUtil.setColorToDrawables(binding.tvLogout, accessoryColorRGB);
        MiGymColorUtil.setLowLightEffectToView(binding.tvLogout, MiGymColorUtil.getBackgroundColor());

        binding.tvSendFeedback.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        MiGymColorUtil.setColorToDrawables(binding.tvSendFeedback, accessoryColorRGB);
        MiGymColorUtil.setLowLightEffectToView(binding.tvSendFeedback, MiGymColorUtil.getBackgroundColor());

        binding.tvDefaultScreen.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        binding.tvDefaultScreen.setTextColor(appTextColor);
        MiGymColorUtil.setColorToDrawables(binding.tvDefaultScreen, accessoryColorRGB);
        MiGymColorUtil.setLowLightEffectToView(binding.tvDefaultScreen, MiGymColorUtil.getBackgroundColor());

        String savedDefaultScreen = DefaultScreensUtil.getSavedDefaultScreenFromPreference(this);
        // A null or blank saved default screen is shown as "Home".
        savedDefaultScreen = (savedDefaultScreen == null || savedDefaultScreen.trim().isEmpty()) ? "Home" : savedDefaultScreen;
        binding.tvDefaultScreen.setText(savedDefaultScreen);

        binding.tvBookingSystem.setTextColor(appTextColor);
        binding.tvLogout.setTextColor(appTextColor);
        binding.tvSendFeedback.setTextColor(appTextColor);
        binding.tvSubmitPersonalInfo.setTextColor(appTextColor);
        binding.tvPrivacyTitle.setTextColor(appTextColor);
        binding.tvAccountTitle.setTextColor(appTextColor);
        binding.tvSendFeedbackTitle.setTextColor(appTextColor);
        binding.tvSendFeedbackDescription.setTextColor(appTextColor);
        binding.tvSettingsPrivacyDescription.setTextColor(appTextColor);

        List<ClickableTextView.ClickableWord> clickableWords = new ArrayList<>();
        // Makes the phrase "Privacy Policy" in the description a link in the brand colour. Tapping
        // it opens PrivacyPolicyActivity and closes this screen.
        clickableWords.add(new ClickableTextView.ClickableWord("Privacy Policy", new ClickableTextView.CustomClickableSpan(
                MiGymColorUtil.getBrandColorAsTextColorWithOverrideEnabled(gymConfig)) {
            @Override
            public void onClick(View view) {
                Intent siteIntent = new Intent(SettingsActivity.this, PrivacyPolicyActivity.class);
                startActivity(siteIntent);
                finish();
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
            }
        }));
        binding.tvSettingsPrivacyDescription.setTextWithClickableWords(getString(R.string.settings_privacy_description_text), clickableWords);

        // A null chain name becomes an empty string before the gym suffix logic runs.
        String loginHintLocationText = gymConfig.getChainName() != null ? gymConfig.getChainName().replace("_", " ") : "";
        this.loginHintLocation = getLoginHintLocation(loginHintLocationText);

        binding.tvSubmitPersonalInfo.setOnClickListener(v -> sendEmailRegardingPersonalInfo());

        // The logout path builds the credentials string before the first API call, because the
        // handler reads it later. The login path resets the selected event id to "-1" and opens
        // the reservation screen with isSettings set. onResume refreshes the label when the user
        // comes back.
        binding.tvLogout.setOnClickListener(v -> {
            if (!binding.tvLogout.getText().toString().equals(getResources().getString(R.string.login))) {
                userCredentialsToCheck = loggedInUserName + "|" + loggedInUserPassword;
                logoutUsingAPI(selectedGym.getId());
            } else {
                Preferences.setSelectedEventIdToPreference(this, "-1");
                Intent intent = new Intent(this, ReservationBaseActivity.class);
                intent.putExtra("isSettings", true);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        binding.tvSendFeedback.setOnClickListener(v -> {
            try {
                showRateAlertDialog();
            } catch (Exception ex) {
                FirebaseController.recordException(ex);
            }
        });

        // Opens the default screen picker and closes this screen, so after the choice the user
        // comes back to a new settings screen.
        binding.tvDefaultScreen.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectDefaultScreenActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return from the Play Store is passed to onNewIntent with the current intent; all other
        // request codes go to the superclass.
        if (requestCode == REQ_CODE) {
            onNewIntent(getIntent());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is used right after init, so it must already be inflated by then.
        super.init(this);

        // Records this class as the currently open activity in shared static state.
        GymManager.currentOpenActivity = this.getClass().getName();
        createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, getResources().getString(R.string.slider_settings_title), this);
        PushNotificationUtil.redirectToNotificationsPageIfAny(this);
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.settingsNetworkOfflineBanner.getRoot());
        binding.settingsActivityMainLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        // Back press goes to the home screen rather than the previous one.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the connectivity listener created in onCreate.
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    @Override
    public void refreshScreen() {

    }

    @Override
    public void onInternetConnectionChanged(boolean connected) {
        // Shows the offline banner while disconnected and hides it when the connection returns.
        NetworkHelper.showOrHideOfflineBanner(binding.settingsNetworkOfflineBanner.getRoot(), connected);
    }

    @Override
    protected void onResume() {
        // Refreshes the login labels before the superclass resume, so a login made on the
        // reservation screen shows as soon as the user returns.
        setupLoginTextView();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs a "View Settings" page view each time the screen starts, including each return to
        // it.
        FlurryMetricsController.setupPageViewedMetric("View Settings", null, this);
    }
}
