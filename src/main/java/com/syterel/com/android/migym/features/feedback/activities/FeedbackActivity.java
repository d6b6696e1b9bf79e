/*
 * Shows a feedback form inside the base activity's drawer layout and hands a composed mail to
 * Utilities.sendMail. activityInitialization inflates the view binding and wires up the spinner
 * and the send button. onCreate runs the base setup and then uses that binding for the toolbar and
 * the offline banner, so the binding must exist by then. A connectivity listener registered in
 * onCreate drives the offline banner and is removed in onDestroy. The chosen feedback type is
 * formatted into the mail subject.
 */
package com.syterel.com.android.migym.features.feedback.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymManager;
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
import com.syterel.com.migym.memberme.databinding.ActivityFeedbackBinding;
import com.syterel.com.migym.memberme.databinding.SpinnerItemFeedbackBinding;

import java.util.Arrays;
import java.util.List;

/**
 * Feedback form: a feedback type and a message, sent by e-mail to the selected gym's feedback
 * address with the chain's cc address, the same way Settings sends the personal-information
 * request.
 */
public class FeedbackActivity extends BaseSherlockActivity implements InternetConnectionListener {

    /**
     * Set in activityInitialization; every other method reads its views through this field.
     */
    private ActivityFeedbackBinding binding;
    /**
     * Kept from onCreate so that onDestroy can unregister the same checker.
     */
    private InternetConnectionChecker internetConnectionChecker;

    @Override
    public void activityInitialization() {
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        // Index 0 makes the form the drawer layout's first child, which is where DrawerLayout
        // expects its main content.
        mDrawerLayout.addView(binding.getRoot(), 0);

        binding.feedbackTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        binding.feedbackTypeLabel.setTextColor(appTextColor);
        binding.feedbackMessageLabel.setTextColor(appTextColor);
        Utilities.setCustomBorder(binding.feedbackEditMessage);
        PrimaryButtonColoScheme.setPrimaryBackgroundColorSchemeForTheView(binding.feedbackSendButton, binding.feedbackSendButton, gymConfig);

        // Arrays.asList gives a fixed-size list, so the spinner's options can't be added to or
        // removed through the adapter.
        binding.feedbackTypeSpinner.setAdapter(new FeedbackTypeSpinnerAdapter(this, Arrays.asList(getResources().getStringArray(R.array.feedback_types))));
        // Through the method reference, the tapped button becomes the view that sendFeedback uses
        // to hide the keyboard.
        binding.feedbackSendButton.setOnClickListener(this::sendFeedback);
    }

    private void sendFeedback(View view) {
        Utilities.hideKeyboard(this, view);
        // This is null if the spinner holds no items; in that case the subject is formatted with
        // null.
        String feedbackType = (String) binding.feedbackTypeSpinner.getSelectedItem();
        String emailSubject = getResources().getString(R.string.feedback_email_subject, feedbackType);
        // The message is sent as typed; an empty message is not blocked here.
        String emailBody = binding.feedbackEditMessage.getText().toString();

        // A missing address and the literal text "Null" (any case) both give an empty recipient.
        String recipient = selectedGym.getFeedbackEmailAddress() != null
                && !selectedGym.getFeedbackEmailAddress().equalsIgnoreCase("Null")
                ? selectedGym.getFeedbackEmailAddress() : "";

        // The flag belongs to the base activity and is set before the mail app is opened.
        isLoadingExternalApplication = true;
        // The mail goes to the gym's address, which may be empty, with the chain's cc feedback
        // address from gymConfig, and EMAIL_REQ_CODE passed along as the request code.
        Utilities.sendMail(this, emailSubject, recipient, emailBody, gymConfig.getCcFeedbackEmail(), GymConstants.EMAIL_REQ_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lines below read binding, so activityInitialization must have run by the time this
        // call returns.
        super.init(this);

        // Stores this screen's class name in a static field shared across the app.
        GymManager.currentOpenActivity = this.getClass().getName();
        createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, getResources().getString(R.string.nav_title_feedback), this);
        PushNotificationUtil.redirectToNotificationsPageIfAny(this);
        // Registers this activity for connectivity changes together with the banner view;
        // onInternetConnectionChanged later shows or hides that same banner.
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.feedbackPageNetworkOfflineAlert.getRoot());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the checker from onCreate, so no further callback reaches this destroyed
        // activity.
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    @Override
    public void onInternetConnectionChanged(boolean isConnected) {
        NetworkHelper.showOrHideOfflineBanner(binding.feedbackPageNetworkOfflineAlert.getRoot(), isConnected);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged on every onStart, so coming back from the mail app counts as another page view.
        FlurryMetricsController.setupPageViewedMetric("View Feedback", null, this);
    }

    @Override
    public void refreshScreen() {

    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return true;
    }

    /**
     * Spinner rows of spinner_item_feedback, one per feedback type.
     */
    private static class FeedbackTypeSpinnerAdapter extends ArrayAdapter<String> {

        /**
         * Resource id 0 is never inflated, because both view methods are overridden to build rows
         * from the binding.
         */
        FeedbackTypeSpinnerAdapter(Context context, List<String> feedbackTypes) {
            super(context, 0, feedbackTypes);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // The closed spinner and its dropdown rows share the same row layout.
            return getRowView(position, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return getRowView(position, convertView, parent);
        }

        private View getRowView(int position, View convertView, ViewGroup parent) {
            // A recycled row is re-bound instead of inflated again. Inflating with attachToRoot
            // false leaves adding the row to the parent to the spinner.
            SpinnerItemFeedbackBinding rowBinding = convertView != null ? SpinnerItemFeedbackBinding.bind(convertView)
                    : SpinnerItemFeedbackBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            rowBinding.spinnerTextView.setText(getItem(position));
            // Text and color are set on every call, reused rows included, so a recycled row never
            // keeps stale text.
            rowBinding.spinnerTextView.setTextColor(ListItemColorScheme.getTextColor());
            return rowBinding.getRoot();
        }
    }
}
