/*
 * Runs the free trial pass screen inside the base activity's drawer layout. activityInitialization
 * inflates the binding, colors the views and fills the location spinner with the current chain's
 * gyms. It then wires each button to showStep and opens either the request page or the latest
 * stored pass for the selected gym. showStep is the only place that swaps the visible section, and
 * the step it records in currentStep is what shouldGoHomeOnBackPress reads to walk back one step.
 * Submitting the form checks name and phone, numbers and stores a FreeTrialPass through
 * MiGymRepository, and shows it; onDestroy unregisters the connection listener that onCreate set
 * up.
 */
package com.syterel.com.android.migym.features.tryus.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.FreeTrialPass;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.util.color.schemes.button.PrimaryButtonColoScheme;
import com.syterel.com.android.migym.util.color.schemes.list.ListItemColorScheme;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityTryUsBinding;
import com.syterel.com.migym.memberme.databinding.ListItemTryUsSpinnerBinding;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Free trial pass request. The screen walks through the GymConstants.TRYUS_* steps: the request
 * page, the registration form (location from the chain's gyms, name and phone), the pass itself,
 * and the terms and conditions reached from the form or the pass. A pass already requested for the
 * selected gym is shown straight away.
 */
public class TryUsActivity extends BaseSherlockActivity implements InternetConnectionListener {

    /**
     * Inflated in activityInitialization; every other method reads its views from here, so it must
     * be set before onCreate reaches the toolbar setup.
     */
    private ActivityTryUsBinding binding;
    private InternetConnectionChecker internetConnectionChecker;
    /**
     * The same list backs the spinner adapter, so a spinner position is also an index into this
     * list when the form is submitted.
     */
    private List<Gym> gyms;
    /**
     * Written only by showStep and read by shouldGoHomeOnBackPress to choose where back leads.
     */
    private int currentStep;

    @Override
    public void activityInitialization() {
        binding = ActivityTryUsBinding.inflate(getLayoutInflater());
        // Index 0 places the screen's content ahead of any child already in mDrawerLayout.
        mDrawerLayout.addView(binding.getRoot(), 0);

        binding.tryUsTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        binding.tryUsRequestDescription.setTextColor(appTextColor);
        binding.tryUsLocationLabel.setTextColor(appTextColor);
        binding.tryUsPassTitle.setTextColor(appTextColor);
        binding.tryUsPassName.setTextColor(appTextColor);
        binding.tryUsPassPhone.setTextColor(appTextColor);
        binding.tryUsPassLocation.setTextColor(appTextColor);
        binding.tryUsPassDate.setTextColor(appTextColor);
        binding.tryUsTermsText.setTextColor(appTextColor);
        Utilities.formatTextViewAsMiGymClickableLink(binding.tryUsRegistrationTerms, gymConfig);
        Utilities.formatTextViewAsMiGymClickableLink(binding.tryUsPassTerms, gymConfig);
        PrimaryButtonColoScheme.setPrimaryBackgroundColorSchemeForTheView(binding.tryUsRequestButton, binding.tryUsRequestButton, gymConfig);
        PrimaryButtonColoScheme.setPrimaryBackgroundColorSchemeForTheView(binding.tryUsSubmitButton, binding.tryUsSubmitButton, gymConfig);

        // The spinner offers every gym of the current chain, starting at the selected one.
        gyms = MiGymRepository.getInstance(this).getAllGyms(Preferences.getCurrentChainIDFromPreference(this));
        binding.tryUsGymSpinner.setAdapter(new GymSpinnerAdapter(this, gyms));
        // The loop matches by gym id. With three gyms and the selected one at index 2, item 2 is
        // preselected; when the selected gym is not in the list, the loop ends without a selection
        // and the spinner keeps its first item.
        for (int i = 0; i < gyms.size(); i++) {
            if (gyms.get(i).getId().equals(selectedGym.getId())) {
                binding.tryUsGymSpinner.setSelection(i);
                break;
            }
        }

        // Each of these buttons only switches the visible step; nothing is stored until the submit
        // button runs requestFreeTrialPass.
        binding.tryUsRequestButton.setOnClickListener(v -> showStep(GymConstants.TRYUS_REGISTRATION));
        binding.tryUsRegistrationTerms.setOnClickListener(v -> showStep(GymConstants.TRYUS_REG_TERMS_AND_CONDITIONS));
        binding.tryUsPassTerms.setOnClickListener(v -> showStep(GymConstants.TRYUS_GOT_TERMS_AND_CONDITIONS));
        binding.tryUsSubmitButton.setOnClickListener(this::requestFreeTrialPass);

        // A stored pass for the selected gym skips the request page, so reopening the screen after
        // a request shows the pass again.
        FreeTrialPass latestPass = getLatestFreeTrialPass(selectedGym.getId());
        if (latestPass == null) {
            showStep(GymConstants.TRYUS_REQUEST_FREETRIAL);
        } else {
            showFreeTrialPass(latestPass);
        }
    }

    /**
     * The gym's pass with the highest id, which is the one requested last; null when the gym has
     * none.
     */
    private FreeTrialPass getLatestFreeTrialPass(String gymId) {
        FreeTrialPass latestPass = null;
        for (FreeTrialPass freeTrialPass : MiGymRepository.getInstance(this).getFreeTrialPasses(gymId)) {
            // Strictly greater keeps the first of equal ids, and an empty list leaves null. For
            // ids 1, 3 and 2 the loop ends holding 3.
            if (latestPass == null || freeTrialPass.getId() > latestPass.getId()) {
                latestPass = freeTrialPass;
            }
        }
        return latestPass;
    }

    /**
     * Stores the pass for the gym chosen in the spinner and shows it. Name and phone are both
     * needed; the phone number is part of the pass's key.
     */
    private void requestFreeTrialPass(View view) {
        String name = binding.tryUsEditName.getText().toString().trim();
        String phone = binding.tryUsEditPhone.getText().toString().trim();
        // Trimming first makes input of only spaces count as missing; the method returns before
        // anything is stored or the keyboard is hidden.
        if (name.isEmpty() || phone.isEmpty()) {
            showAlertDialog("", getResources().getString(R.string.try_us_required_fields_message));
            return;
        }
        Utilities.hideKeyboard(this, view);

        // The location chosen in the spinner, which may differ from selectedGym, decides the gym
        // id, the location name and the numbering of the new pass.
        Gym gym = gyms.get(binding.tryUsGymSpinner.getSelectedItemPosition());
        // Numbering reads this gym's stored passes. With passes 1 and 2 stored, latestPass is 2
        // and the new pass gets id 3; with none, it gets 1.
        FreeTrialPass latestPass = getLatestFreeTrialPass(gym.getId());

        FreeTrialPass freeTrialPass = new FreeTrialPass();
        // Passes are numbered per gym in the order they were requested, from 1. A repeated request
        // with the same phone number replaces the earlier pass and takes the next number.
        freeTrialPass.setId(latestPass == null ? 1 : latestPass.getId() + 1);
        freeTrialPass.setGymId(gym.getId());
        freeTrialPass.setNameOfUser(name);
        freeTrialPass.setPhoneNumberOfUser(phone);
        freeTrialPass.setLocationOfGym(gym.getName());
        // The request date is stored as formatted text in the device locale at submit time, and
        // showFreeTrialPass later displays that text as is.
        freeTrialPass.setFreePassRequestedDate(new SimpleDateFormat(GymConstants.DATE_FORMAT_YYYY_MM_DD, Locale.getDefault()).format(new Date()));
        // Saved as a one-element list through the repository's list save.
        MiGymRepository.getInstance(this).saveFreeTrialPassList(Collections.singletonList(freeTrialPass));

        // Shows the in-memory pass just built, with the same values a later visit reads back from
        // the repository.
        showFreeTrialPass(freeTrialPass);
    }

    private void showFreeTrialPass(FreeTrialPass freeTrialPass) {
        // Each line fills a format string resource with one pass field; all four are set before
        // the step switch makes the pass layout visible.
        binding.tryUsPassName.setText(getResources().getString(R.string.try_us_pass_name, freeTrialPass.getNameOfUser()));
        binding.tryUsPassPhone.setText(getResources().getString(R.string.try_us_pass_phone, freeTrialPass.getPhoneNumberOfUser()));
        binding.tryUsPassLocation.setText(getResources().getString(R.string.try_us_pass_location, freeTrialPass.getLocationOfGym()));
        binding.tryUsPassDate.setText(getResources().getString(R.string.try_us_pass_date, freeTrialPass.getFreePassRequestedDate()));
        showStep(GymConstants.TRYUS_GOT_TRIALPASS);
    }

    /**
     * Shows the layout of the step; both terms steps share the terms text.
     */
    private void showStep(int step) {
        // Recorded before the layouts change, so a back press always sees the step that is on
        // screen.
        currentStep = step;
        // Exactly one section is visible for a known step; any other value hides all four.
        binding.tryUsRequestLayout.setVisibility(step == GymConstants.TRYUS_REQUEST_FREETRIAL ? View.VISIBLE : View.GONE);
        binding.tryUsRegistrationLayout.setVisibility(step == GymConstants.TRYUS_REGISTRATION ? View.VISIBLE : View.GONE);
        binding.tryUsPassLayout.setVisibility(step == GymConstants.TRYUS_GOT_TRIALPASS ? View.VISIBLE : View.GONE);
        binding.tryUsTermsText.setVisibility(step == GymConstants.TRYUS_REG_TERMS_AND_CONDITIONS
                || step == GymConstants.TRYUS_GOT_TERMS_AND_CONDITIONS ? View.VISIBLE : View.GONE);
        // Resets the scroll so a newly shown step starts at its top instead of keeping the
        // previous step's scroll position.
        binding.tryUsTopLayout.scrollTo(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);

        // Records this class name in GymManager as the open screen.
        GymManager.currentOpenActivity = this.getClass().getName();
        // binding must already be inflated by activityInitialization at this point; a null binding
        // would fail here and on the lines below.
        createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, getResources().getString(R.string.nav_title_try_us), this);
        PushNotificationUtil.redirectToNotificationsPageIfAny(this);
        // Kept so that onDestroy can remove the same listener; the offline banner view is handed
        // over together with it.
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.tryUsPageNetworkOfflineAlert.getRoot());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the checker from onCreate so the destroyed activity gets no further
        // connection callbacks.
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    @Override
    public void onInternetConnectionChanged(boolean isConnected) {
        // Passes each connection change straight to the banner view that was given to the listener
        // in onCreate.
        NetworkHelper.showOrHideOfflineBanner(binding.tryUsPageNetworkOfflineAlert.getRoot(), isConnected);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged on every start, so coming back to this screen from another one counts as a new
        // view.
        FlurryMetricsController.setupPageViewedMetric("View Try Us", null, this);
    }

    @Override
    public void refreshScreen() {

    }

    /**
     * Back leaves the terms for the step they were opened from and the form for the request page;
     * from the request page or the pass it goes home.
     */
    @Override
    protected boolean shouldGoHomeOnBackPress() {
        // Returning false keeps the user on this screen after the step change here; true lets the
        // base class go home.
        switch (currentStep) {
            case GymConstants.TRYUS_REGISTRATION:
                showStep(GymConstants.TRYUS_REQUEST_FREETRIAL);
                return false;
            case GymConstants.TRYUS_REG_TERMS_AND_CONDITIONS:
                showStep(GymConstants.TRYUS_REGISTRATION);
                return false;
            case GymConstants.TRYUS_GOT_TERMS_AND_CONDITIONS:
                showStep(GymConstants.TRYUS_GOT_TRIALPASS);
                return false;
            default:
                return true;
        }
    }

    /**
     * Spinner rows of list_item_try_us_spinner: a location pin and the gym's name.
     */
    private static class GymSpinnerAdapter extends ArrayAdapter<Gym> {

        GymSpinnerAdapter(Context context, List<Gym> gyms) {
            // Resource 0 is never inflated by ArrayAdapter itself, because both view methods below
            // build their rows through getRowView.
            super(context, 0, gyms);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // The closed spinner and its drop-down use the same row layout, so the selected
            // location looks like its list row.
            return getRowView(position, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return getRowView(position, convertView, parent);
        }

        private View getRowView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound rather than inflated again; a new one is inflated against
            // parent without attaching, since the spinner attaches it itself.
            ListItemTryUsSpinnerBinding rowBinding = convertView != null ? ListItemTryUsSpinnerBinding.bind(convertView)
                    : ListItemTryUsSpinnerBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            rowBinding.spinnerTextViewGymName.setText(getItem(position).getName());
            // The text and icon colors are applied on every bind, so new and recycled rows get
            // them alike.
            rowBinding.spinnerTextViewGymName.setTextColor(ListItemColorScheme.getTextColor());
            rowBinding.tryUsSpinnerLocationIcon.setColorFilter(ListItemColorScheme.getAccessoryColor());
            return rowBinding.getRoot();
        }
    }
}
