/*
 * Shows the selected gym's contact screen: the joined address, hours, email, website, social
 * icons, one row per phone number, and a map, each section hidden when its data is missing.
 * activityInitialization inflates the binding, places it in the drawer layout, loads the gym by
 * the stored ID and fills the views through initView, which also registers this activity for the
 * async map callback. Taps go to mail, browser, dialer or navigation helpers, and most first check
 * connectivity. The address and URL fields are shared with the click handlers, which rewrite them
 * in place, so later taps see the rewritten values. binding is assigned only in
 * activityInitialization, while onCreate, onInternetConnectionChanged and onMapReady read it.
 */
package com.syterel.com.android.migym.features.contactus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.data.room.entity.Phone;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.google.map.util.MapUtils;
import com.syterel.com.android.migym.util.logs.LogUtil;
import com.syterel.com.android.migym.util.miscellaneous.GoogleMapWithScrollFix;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.network.CheckConnectivity;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ContactUsActivityBinding;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.List;

public class ContactUsActivity extends BaseSherlockActivity implements OnMapReadyCallback, InternetConnectionListener {
    /**
     * Assigned in activityInitialization; every other method that touches views reads it from
     * here.
     */
    private ContactUsActivityBinding binding;

    /**
     * URI scheme prefix that toAddress puts in front of the address; the contains check there
     * keeps it from being added twice.
     */
    private static final String GOOGLE_NAVIGATION_Q = "google.navigation:q=";

    /**
     * Built by initView from street, city, state and zip, then rewritten in place by toAddress on
     * each tap.
     */
    private String address = "";
    private String facebookUrl;
    private String youtubeUrl;
    private String twitterUrl;
    private String instagramUrl;
    private String webSite = "";

    private Gym currentGym;
    private InternetConnectionChecker internetConnectionChecker;

    private void eMail(String ePost) {
        // Offline taps do nothing; a failure from sendMail is recorded to Firebase instead of
        // reaching the click handler.
        if (CheckConnectivity.internetOn(getCurrentContext())) {
            try {
                Utilities.sendMail(getCurrentContext(), "", ePost, "", "", GymConstants.EMAIL_REQ_CODE);
            } catch (Exception e) {
                FirebaseController.recordException(e);
            }
        }
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return true;
    }

    /**
     * Shared by both text views in each phone row; the view's tag holds the dial string ("number"
     * or "number,extension") built in initView, so tapping either the department label or the
     * number dials.
     */
    final View.OnClickListener phoneClickListener = view -> makeCalltoNumber(view.getTag().toString());

    /**
     * Number view for a phone row, styled as a brand-colored link; textString becomes its tag, the
     * value phoneClickListener dials, not its displayed text.
     */
    private TextView getBrandColorTextView(String textString) {
        TextView brandColorTextView = Utilities.formatTextViewAsMiGymClickableLink(new TextView(getCurrentContext()), BaseSherlockActivity.gymConfig);
        brandColorTextView.setClickable(true);
        brandColorTextView.setOnClickListener(phoneClickListener);
        brandColorTextView.setTag(textString);
        brandColorTextView.setPadding(0, 0, 0, 0);

        return brandColorTextView;
    }

    /**
     * Department label for a phone row in the normal text color; it carries the same tag and
     * listener, so it dials the same number.
     */
    private TextView getDynamicTextView(String textString) {
        TextView dynamicTextView = new TextView(getCurrentContext());
        dynamicTextView.setTextColor(appTextColor);
        dynamicTextView.setClickable(true);
        dynamicTextView.setOnClickListener(phoneClickListener);
        dynamicTextView.setTag(textString);
        dynamicTextView.setPadding(0, 0, 0, 0);

        return dynamicTextView;
    }

    /**
     * Horizontal row that holds a department label followed by its number.
     */
    private LinearLayout getLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(0, 0, 0, 0);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return linearLayout;
    }

    private boolean isUrlExists(String url) {
        // Rejects null, empty, and the literal "Null" in any case around whitespace: "  null "
        // gives false, while "   " passes because only the "Null" check trims.
        return url != null && !TextUtils.isEmpty(url) && !"Null".equalsIgnoreCase(url.trim());
    }

    protected final void goToWebsite(String url) {
        Utilities.openWebsiteInFullBrowser(url, getCurrentContext());
    }

    @Override
    public void refreshScreen() {

    }

    @Override
    public void activityInitialization() {
        final LinearLayout contactUsActivityMainLayout;
        binding = ContactUsActivityBinding.inflate(getLayoutInflater());
        contactUsActivityMainLayout = binding.getRoot();

        mDrawerLayout = navigationDrawerMainLayoutBinding.drawerLayout;
        binding.mainLayoutview.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        // DrawerLayout takes its first child as the main content, so the screen goes in ahead of
        // the drawer views.
        mDrawerLayout.addView(contactUsActivityMainLayout, 0); // Add at index zero of drawer_layout
        currentGym = MiGymRepository.getInstance(this).getSelectedGym(Preferences.getSelectedGymIDFromPreference(this));

        // With no gym or no short name, initView is skipped: nothing is filled in and getMapAsync
        // is never called.
        if (currentGym != null && currentGym.getShortName() != null) {
            initView(currentGym);
        }
        CheckConnectivity.internetOn(getCurrentContext());
    }

    public void initView(Gym gymData) throws NullPointerException {

        // Worked example: street "12 Main St", city "Reno", state "NV", zip "89501" give "12 Main
        // St, Reno, NV 89501". Once address is non-empty, a missing part still gets its separator,
        // so a blank city gives "12 Main St, , NV 89501".
        String tmpAddress = gymData.getAddress();

        // The literal "Null", in any case, counts as missing, like null.
        if (tmpAddress == null || "Null".equalsIgnoreCase(tmpAddress.trim())) {
            address = "";
        } else {
            address = tmpAddress;
        }

        tmpAddress = gymData.getCity();

        if (tmpAddress == null || "Null".equalsIgnoreCase(tmpAddress.trim())) {
            tmpAddress = "";
        }

        if (!address.isEmpty()) {
            address = address + ", " + tmpAddress;
        } else {
            address = tmpAddress;
        }

        tmpAddress = gymData.getState();

        if (tmpAddress == null || "Null".equalsIgnoreCase(tmpAddress.trim())) {
            tmpAddress = "";
        }

        if (address != null && !address.isEmpty()) {
            address = address + ", " + tmpAddress;
        } else {
            address = tmpAddress;
        }

        tmpAddress = gymData.getZip();

        if (tmpAddress == null || "Null".equalsIgnoreCase(tmpAddress.trim())) {
            tmpAddress = "";
        }

        if (address != null && !address.isEmpty()) {
            address = address + " " + tmpAddress;
        } else {
            address = tmpAddress;
        }

        // Raw values are kept; isUrlExists decides visibility, and the click handlers tidy them
        // later.
        webSite = gymData.getWebsiteUrl();
        final String email = gymData.getEmail();
        facebookUrl = gymData.getFacebookUrl();
        youtubeUrl = gymData.getYoutubeUrl();
        twitterUrl = gymData.getTwitterUrl();
        instagramUrl = gymData.getInstagramUrl();

        binding.gymName.setText(gymData.getName());
        binding.gymName.setTextColor(appTextColor);
        binding.facebookImage.setColorFilter(BaseSherlockActivity.gymConfig.getIconTintColor());
        binding.twitterImage.setColorFilter(BaseSherlockActivity.gymConfig.getIconTintColor());
        binding.youtubeImage.setColorFilter(BaseSherlockActivity.gymConfig.getIconTintColor());
        binding.instagramImage.setColorFilter(BaseSherlockActivity.gymConfig.getIconTintColor());
        binding.hoursIcon.setColorFilter(BaseSherlockActivity.gymConfig.getIconTintColor());
        binding.locationIcon.setColorFilter(BaseSherlockActivity.gymConfig.getIconTintColor());
        binding.desktopIcon.setColorFilter(BaseSherlockActivity.gymConfig.getIconTintColor());
        binding.emailIcon.setColorFilter(BaseSherlockActivity.gymConfig.getIconTintColor());
        binding.phoneIcon.setColorFilter(BaseSherlockActivity.gymConfig.getIconTintColor());

        binding.hours.setTextColor(appTextColor);
        binding.hours.setTextColor(MiGymColorUtil.getBrandColorAsTextColorWithOverrideEnabled(BaseSherlockActivity.gymConfig));

        // Each icon is shown only when its URL passes isUrlExists.
        binding.twitterImage.setVisibility(isUrlExists(twitterUrl) ? View.VISIBLE : View.GONE);
        binding.facebookImage.setVisibility(isUrlExists(facebookUrl) ? View.VISIBLE : View.GONE);
        binding.youtubeImage.setVisibility(isUrlExists(youtubeUrl) ? View.VISIBLE : View.GONE);
        binding.instagramImage.setVisibility(isUrlExists(instagramUrl) ? View.VISIBLE : View.GONE);

        binding.phoneSectionHeader.setTextColor(appTextColor);
        binding.emailSectionHeader.setTextColor(appTextColor);
        binding.webSectionHeader.setTextColor(appTextColor);
        binding.hoursSectionHeader.setTextColor(appTextColor);
        binding.address.setTextColor(appTextColor);
        binding.contactSectionHeader.setTextColor(appTextColor);
        binding.followText.setTextColor(appTextColor);

        // With all four links missing, the icon row and follow text are hidden; otherwise only the
        // row is forced visible.
        if (!isUrlExists(twitterUrl) && !isUrlExists(facebookUrl) && !isUrlExists(youtubeUrl) && !isUrlExists(instagramUrl)) {
            binding.iconRow.setVisibility(View.GONE);
            binding.followText.setVisibility(View.GONE);
        } else {
            binding.iconRow.setVisibility(View.VISIBLE);
        }
        // One chain uses the "like us" wording instead of "follow us"
        binding.followText.setText("City_Of_Edmonton".equalsIgnoreCase(BaseSherlockActivity.gymConfig.getCurrentChainName()) ? getResources().getString(R.string.contact_us_like) : getResources().getString(R.string.contact_us_follow));


        final GoogleMapWithScrollFix mapFragment =
                (GoogleMapWithScrollFix) getSupportFragmentManager()
                        .findFragmentById(R.id.map_with_scroll_fix);
        // The map fills in later through onMapReady, which reads currentGym rather than gymData.
        mapFragment.getMapAsync(this);

        binding.emailText.setTextColor(appTextColor);
        binding.website.setTextColor(appTextColor);

        // Hours show only when present, not "Null" and not empty; otherwise the whole hours block
        // is hidden.
        if (gymData.getHours() != null && !gymData.getHours().equalsIgnoreCase("Null") && !TextUtils.isEmpty(gymData.getHours())) {
            binding.hours.setText(gymData.getHours());
        } else {
            binding.hours.setVisibility(View.GONE);
            binding.hoursLayout.setVisibility(View.GONE);
        }

        // Runs even when the hours view is hidden, turning any web addresses in the hours text
        // into tappable links.
        Linkify.addLinks(binding.hours, Linkify.WEB_URLS);

        // Only the layout is hidden; the text below is still set on the hidden view.
        if (email == null || TextUtils.isEmpty(email) || email.equalsIgnoreCase("Null")) {
            binding.contactEmailLayout.setVisibility(View.GONE);
        }

        if (webSite == null || TextUtils.isEmpty(webSite) || webSite.equalsIgnoreCase("Null")) {
            binding.contactWebLayout.setVisibility(View.GONE);
        }

        binding.emailText.setText(email);
        Utilities.formatTextViewAsMiGymClickableLink(binding.emailText, BaseSherlockActivity.gymConfig);
        binding.website.setText(webSite);
        Utilities.formatTextViewAsMiGymClickableLink(binding.website, BaseSherlockActivity.gymConfig);
        binding.addressTextOverlay.setText(address);

        final MiGymRepository miGymRepository = MiGymRepository.getInstance(this);
        // Numbers are read from the repository by gym ID, not from gymData, and each becomes one
        // row under phoneNumberMainLayout.
        List<Phone> phoneList = miGymRepository.getAllPhoneNumbers(gymData.getId());

        if (phoneList != null && phoneList.size() > 0) {
            for (int j = 0; j < phoneList.size(); j++) {
                LinearLayout phoneSubLayout = getLinearLayout();
                Phone phoneData = phoneList.get(j);
                String ext = phoneData.getExtension();
                String departmentName = (phoneData.getDepartmentName() + ": ");

                String phoneToDisplay = "" + phoneData.getPhoneNumber();
                // Display rule: with extension "12", "555-0100" shows as "555-0100 <extension
                // label> 12". A stored "555-0100,34" shows as "555-0100 <extension label> 34", and
                // the part after the comma replaces any stored extension for display.
                if (!ext.trim().isEmpty() || phoneToDisplay.contains(",")) {
                    // A number like "number,extension" carries its own extension
                    if (phoneToDisplay.contains(",")) {
                        // The limit keeps an empty extension after a trailing comma.
                        String[] phoneArray = phoneToDisplay.split(",", -1);
                        phoneToDisplay = phoneArray[0];
                        // The contains check guarantees at least two parts, and split with limit
                        // -1 turns "555-0100," into an empty extension instead of a one-element
                        // array.
                        ext = phoneArray[1];
                    }
                    phoneToDisplay = phoneToDisplay + " " + getResources().getString(R.string.phone_extension) + " " + ext;
                }

                // The dial string is built separately from the display text: the stored number,
                // plus "," and the stored extension when that is non-blank, so "555-0100,34" with
                // extension "12" dials "555-0100,34,12".
                String phoneNumberToCall = phoneData.getPhoneNumber();
                if (!phoneData.getExtension().trim().isEmpty()) {
                    phoneNumberToCall = phoneNumberToCall + "," + phoneData.getExtension();
                }

                TextView departmentNameTextView = getDynamicTextView(phoneNumberToCall);
                departmentNameTextView.setText(departmentName);
                TextView phoneDisplayTextView = getBrandColorTextView(phoneNumberToCall);
                phoneDisplayTextView.setText(phoneToDisplay);

                phoneSubLayout.addView(departmentNameTextView);
                phoneSubLayout.addView(phoneDisplayTextView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // Rows are appended, not replaced, so each call to initView adds another full set.
                binding.phoneNumberMainLayout.addView(phoneSubLayout);
            }
        } else {
            binding.contactTelephoneLayout.setVisibility(View.GONE);
        }

        // The contact header goes only when email, web and phone sections are all hidden, so the
        // visibility checks above must run first.
        if (binding.contactEmailLayout.getVisibility() == View.GONE && binding.contactWebLayout.getVisibility() == View.GONE && binding.contactTelephoneLayout.getVisibility() == View.GONE) {
            binding.contactSectionHeader.setVisibility(View.GONE);
        }

        // handler for address overlay
        binding.addressTextOverlay.setOnClickListener(view -> {
            LogUtil.d("overlay", "in onclick");
            toAddress();
        });

        // handler for email
        binding.emailText.setOnClickListener(view -> eMail(email));

        binding.website.setOnClickListener(view -> {
            if (CheckConnectivity.internetOn(getCurrentContext())) {

                LogUtil.d("Website", "website -------------------" + webSite);

                if (!webSite.trim().equalsIgnoreCase("")) {

                    if (!webSite.contains("http")) {

                        webSite = "http://" + webSite;
                    }
                    Utilities.openWebsiteInFullBrowser(webSite, getCurrentContext());
                }
            }
        });

        // The Facebook handler also strips every space before adding the prefix, but only when
        // "http" is absent; errors such as a null URL are recorded to Firebase.
        binding.facebookImage.setOnClickListener(view -> {
            if (CheckConnectivity.internetOn(getCurrentContext())) {

                try {
                    if (!"".equalsIgnoreCase(facebookUrl.trim())) {

                        if (!facebookUrl.contains("http")) {
                            facebookUrl = facebookUrl.replace(" ", "");
                            facebookUrl = "http://" + facebookUrl;
                        }
                        Utilities.openWebsiteInFullBrowser(facebookUrl, getCurrentContext());
                    }
                } catch (Exception e) {
                    FirebaseController.recordException(e);
                }
            }
        });

        // Same prefixing as the website handler, with exceptions recorded to Firebase.
        binding.twitterImage.setOnClickListener(view -> {
            if (CheckConnectivity.internetOn(getCurrentContext())) {

                try {
                    if (!"".equalsIgnoreCase(twitterUrl.trim())) {

                        if (!twitterUrl.contains("http")) {

                            twitterUrl = "http://" + twitterUrl;
                        }
                        Utilities.openWebsiteInFullBrowser(twitterUrl, getCurrentContext());
                    }
                } catch (Exception e) {
                    FirebaseController.recordException(e);
                }
            }
        });

        // Same prefixing as the Twitter handler, with exceptions recorded to Firebase.
        binding.instagramImage.setOnClickListener(view -> {
            if (CheckConnectivity.internetOn(getCurrentContext())) {

                try {
                    if (!"".equalsIgnoreCase(instagramUrl.trim())) {

                        if (!instagramUrl.contains("http")) {

                            instagramUrl = "http://" + instagramUrl;
                        }
                        Utilities.openWebsiteInFullBrowser(instagramUrl, getCurrentContext());
                    }
                } catch (Exception e) {
                    FirebaseController.recordException(e);
                }
            }
        });

        binding.youtubeImage.setOnClickListener(view -> {
            if (CheckConnectivity.internetOn(getCurrentContext())) {

                try {
                    if ("".equalsIgnoreCase(youtubeUrl.trim()) || BaseSherlockActivity.gymConfig.isYoutubeEnabled()) {
                        if (!youtubeUrl.trim().equalsIgnoreCase("")) {

                            Utilities.openWebsiteInFullBrowser(youtubeUrl, this);
                        }
                    } else {

                        if (youtubeUrl.contains("/user")) {
                            youtubeUrl = youtubeUrl.replace("/user", "");
                        }
                        Utilities.openWebsiteInFullBrowser(youtubeUrl, getCurrentContext());
                    }
                } catch (Exception e) {
                    FirebaseController.recordException(e);
                }
            }
        });
    }

    // Navigate to address specified
    protected void toAddress() {
        // Example: "12 Main St, Reno" becomes "google.navigation:q=12+Main+St,+Reno". The field
        // keeps the rewritten value, so a second tap finds no spaces and the prefix already
        // present, and leaves it unchanged.
        if (CheckConnectivity.internetOn(getCurrentContext())) {
            try {
                // Replace all spaces in address and pass to google map.
                address = address.replace(" ", "+");

                if (!address.contains(GOOGLE_NAVIGATION_Q)) { // If google navigation is already there, don't add it again
                    address = GOOGLE_NAVIGATION_Q + address; // example google.navigation:q=saltlakecity
                }
                Utilities.startIntent(getCurrentContext(), address, Intent.ACTION_VIEW);
            } catch (Exception e) {
                FirebaseController.recordException(e);
            }
        }
    }

    public void makeCalltoNumber(String phoneNumber) {
        // Hands the tag string, including any ",extension", to Utilities to place the call.
        Utilities.callPhoneNumber(getCurrentContext(), phoneNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
        // Records this screen as the open activity in shared static state on GymManager;
        // Utilities.currentActivity below is set the same way.
        GymManager.currentOpenActivity = getClass().getName();

        createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, getResources().getString(R.string.title_activity_contact_us_activity), this);
        Utilities.currentActivity = this;
        // After the toolbar is built, a pending notification may redirect to the notifications
        // page; the offline listener is then attached to this screen's banner.
        PushNotificationUtil.redirectToNotificationsPageIfAny(this);

        //Add network offline listener
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.contactUsActivityNetworkOfflineAlert.getRoot());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the connection listener registered in onCreate.
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    @Override
    public void onInternetConnectionChanged(boolean isConnected) {
        // Shows the offline banner when disconnected and hides it when connected.
        NetworkHelper.showOrHideOfflineBanner(binding.contactUsActivityNetworkOfflineAlert.getRoot(), isConnected);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        GoogleMapWithScrollFix googleMapWithScrollFix = (GoogleMapWithScrollFix) getSupportFragmentManager().findFragmentById(R.id.map_with_scroll_fix);
        // While the map is touched, the outer scroll view is told not to intercept, so drags pan
        // the map instead of scrolling the page.
        googleMapWithScrollFix.setListener(() -> binding.contactUsScroll.requestDisallowInterceptTouchEvent(true));

        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Marker and centering need a gym with both coordinates non-zero, so a gym lying exactly
        // on the equator or prime meridian gets no marker.
        if (currentGym != null && currentGym.getLatitude() != 0.0 && currentGym.getLongitude() != 0.0) {
            MapUtils.setupMarkerAndInfoWindows(currentGym, null, this, BaseSherlockActivity.gymConfig.getThemeTextColor(), MiGymColorUtil.getPrimaryColor(),
                    MiGymColorUtil.brandColor(), googleMap, null, null, false);
            MapUtils.setCenter(this, googleMap, currentGym.getLatitude(), currentGym.getLongitude());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        final String flurryProductKey = BaseSherlockActivity.gymConfig.getFlurryProductKey();
        // A Flurry session starts only when the gym config has a product key, while onStop ends
        // the session either way.
        if (flurryProductKey != null && !TextUtils.isEmpty(flurryProductKey)) {
            FlurryMetricsController.startSession(this, flurryProductKey);
            FlurryMetricsController.setupPageViewedMetric("View Contact & Hours", null,
                    this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryMetricsController.endFlurrySession(this);
    }
}
