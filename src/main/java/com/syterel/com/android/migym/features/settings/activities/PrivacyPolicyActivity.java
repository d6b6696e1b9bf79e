package com.syterel.com.android.migym.features.settings.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.LinearLayout;

import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.PrivacyPolicyActivityBinding;

/**
 * Activities for the Privacy policy UI
 */
public class PrivacyPolicyActivity extends BaseSherlockActivity implements InternetConnectionListener {

  private InternetConnectionChecker internetConnectionChecker;
  private PrivacyPolicyActivityBinding binding;

  @Override
  public void refreshScreen() {
    // no need to implement anything
  }

  /**
   * Called when the activity is starting. Initializes the background, text color and the
   * privacy policy text.
   */
  @Override
  public void activityInitialization() {
    /*
     * Inflates the activity.
		 */
    binding = PrivacyPolicyActivityBinding.inflate(getLayoutInflater());
    LinearLayout linearLayout = binding.getRoot();
    // Inserting at index 0 places this screen before any children the drawer layout already has,
    // rather than on top of them.
    mDrawerLayout.addView(linearLayout, 0);

    binding.privacyPolicyTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
    // set the color to the text view
    binding.textPrivacyPolicyDetails.setTextColor(appTextColor);

    /**
     * setting up the privacy policy text from the gym config
     */
    if (BaseSherlockActivity.gymConfig.getPrivacyPolicy() != null
            && !BaseSherlockActivity.gymConfig.getPrivacyPolicy().isEmpty()) {
      String s = BaseSherlockActivity.gymConfig.getPrivacyPolicy();
      // Html.fromHtml folds plain newlines into spaces, so each one becomes a break tag first. For
      // example, "Terms\nFees" renders on two lines. API 24 and later use the flags overload;
      // older versions use the single-argument form.
      Spanned sb = s == null ? new SpannableString("")
              : Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(s.replace("\n", "<br />"),
              Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(s.replace("\n", "<br />"));
      // This runs only when the policy text is non-empty; otherwise the text view keeps its layout
      // default.
      binding.textPrivacyPolicyDetails.setText(sb);
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    super.init(this);

    /*
     * assigns class name to a static variable currentOpenActivity so that this
     * could be used later when click on push notification to open app pertaining
     * the same activity.
     */
    GymManager.currentOpenActivity = this.getClass().getName();
    // binding is assigned only in activityInitialization, which must have run before this toolbar
    // and the offline banner below are set up.
    this.setPageTitleWithDoneText();
    PushNotificationUtil.redirectToNotificationsPageIfAny(this);
    internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.privacyPolicyPageNetworkOfflineBanner.getRoot());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters the checker created in onCreate so it does not keep reporting to a destroyed
    // activity.
    NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
  }

  @Override
  public void onInternetConnectionChanged(boolean isConnected) {
    NetworkHelper.showOrHideOfflineBanner(binding.privacyPolicyPageNetworkOfflineBanner.getRoot(), isConnected);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Sets page title for the Privacy Policy with Done action Text.
   */
  protected void setPageTitleWithDoneText() {
    String doneText = getResources().getString(R.string.done);
    String titleText = getResources().getString(R.string.title_text_privacy_policy);

    // The back arrow and the Done action share one handler, so both return to settings.
    ToolbarController.createToolbarWithBackArrowAndActionButton(binding.toolbarView.appbarLayout, titleText, doneText, null, v -> shouldGoHomeOnBackPress(),
            v -> shouldGoHomeOnBackPress(), this, true);
  }

  @Override
  protected boolean shouldGoHomeOnBackPress() {
    // Navigation to settings happens here directly, and the method returns false.
    Intent intent = new Intent(this, SettingsActivity.class);
    startActivity(intent);
    finish();
    // Called after finish() so that the exit uses the top and bottom slide animation.
    overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
    return false;
  }
}
