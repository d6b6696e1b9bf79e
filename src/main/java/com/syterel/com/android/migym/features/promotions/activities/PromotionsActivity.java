/*
 * Builds the announcements screen. onCreate shows the progress bar and starts the base class's
 * announcements request; its result arrives in promotionsDataLoadComplete. That method reads the
 * selected gym's stored announcements and shows either a placeholder or the endless image pager.
 * Page changes come back through onPageSelected, which updates the text and its link under the
 * pager. onCreate also runs any pending push redirect and attaches the offline banner listener,
 * which onDestroy removes.
 */
package com.syterel.com.android.migym.features.promotions.activities;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Promotion;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.android.migym.util.viewpager2.ViewPager2WithInfiniteScrollSupport;
import com.syterel.com.android.migym.util.viewpager2.ViewPagerCallback;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityPromotionsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the selected gym's announcements (promotions) as a pager of their images, with the text
 * of the one shown below. They are fetched again on opening (PromotionsService stores those
 * inside their date window, PromotionHelper). An announcement with a target
 * opens it from its text.
 */
public class PromotionsActivity extends BaseSherlockActivity implements ViewPagerCallback, InternetConnectionListener {

    /**
     * Set in activityInitialization and read by every other method here, so it must exist before
     * onCreate builds the toolbar.
     */
    private ActivityPromotionsBinding binding;
    private InternetConnectionChecker internetConnectionChecker;

    @Override
    public void activityInitialization() {
        binding = ActivityPromotionsBinding.inflate(getLayoutInflater());
        LinearLayout rootView = binding.getRoot();
        binding.promotionsActivityMainLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        // The previous and next arrows are tinted once, with the gym's icon colour.
        int iconTintColor = GymConfig.getInstance().getIconTintColor();
        binding.promotionsPreviousButton.setColorFilter(iconTintColor);
        binding.promotionsNextButton.setColorFilter(iconTintColor);
        // Index 0 puts this screen first among the drawer layout's children, so the children added
        // after it are drawn over it.
        mDrawerLayout.addView(rootView, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
        GymManager.currentOpenActivity = this.getClass().getName();
        createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, getResources().getString(R.string.nav_title_promotions), this);

        // Hides the parent layout until the stored announcements are read.
        showCircularProgressDialog();
        // Answered in promotionsDataLoadComplete once the announcements are stored.
        getPromotionsDataFromAPI();
        // Runs right after the request starts, so a pending admin push opens the notifications
        // list on top of this screen while the announcements load.
        PushNotificationUtil.redirectToNotificationsPageIfAny(this);
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.promotionsNetworkOfflineAlert.getRoot());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    /**
     * Reads the stored announcements, also after a failed request (the ones stored earlier stay).
     */
    @Override
    protected void promotionsDataLoadComplete() {
        // The completion can arrive after the user has left; the views are then left alone.
        if (isFinishing()) {
            return;
        }
        // This makes the parent layout visible again; the empty branch below hides it once more
        // and shows the placeholder frame instead.
        dismissCircularProgressDialog();
        // PromotionsDAO stores only the announcements inside their date window.
        List<Promotion> validPromotions = MiGymRepository.getInstance(this).getAllPromotionsData(Preferences.getSelectedGymIDFromPreference(this));

        if (validPromotions.isEmpty()) {
            binding.promotionsParentLayout.setVisibility(View.GONE);
            binding.promotionsPlaceholderFrame.setVisibility(View.VISIBLE);
            binding.promotionsTextviewPlaceholder.setTextColor(GymConfig.getInstance().getThemeTextColor());
            binding.promotionsTextviewPlaceholder.setText(getResources().getString(R.string.dynamic_text_for_announcements_tile_null));
        } else {
            binding.promotionsPlaceholderFrame.setVisibility(View.GONE);
            // The pager pads this list for its endless scrolling, so it gets its own copy.
            List<Object> pagerItems = new ArrayList<>(validPromotions);
            new ViewPager2WithInfiniteScrollSupport(this).initialiseInfiniteScrollPager(pagerItems,
                    binding.promotionsViewPager, binding.promotionsLayoutDots,
                    binding.promotionsPreviousButton, binding.promotionsNextButton);
            // The pager reports only later page changes, so the first announcement's text is set
            // here.
            showPromotionText(validPromotions.get(0));
        }
    }

    @Override
    public void onPageSelected(int position, Object item) {
        // The pager hands back plain Objects; an item that is not a Promotion leaves the current
        // text as it is.
        if (item instanceof Promotion) {
            showPromotionText((Promotion) item);
        }
    }

    private void showPromotionText(Promotion promotion) {
        binding.promotionsText.setText(promotion.getText());
        final String target = promotion.getTarget();
        // The same TextView is reused for every page, so the link styling, underline and click
        // listener of an earlier page are undone here. The "& ~" clears only the underline bit and
        // keeps the other paint flags.
        if (TextUtils.isEmpty(target)) {
            binding.promotionsText.setTextColor(GymConfig.getInstance().getThemeTextColor());
            binding.promotionsText.setPaintFlags(binding.promotionsText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            binding.promotionsText.setOnClickListener(null);
        } else {
            Utilities.formatTextViewAsMiGymClickableLink(binding.promotionsText, GymConfig.getInstance());
            // The lambda holds this page's target, so a click opens the announcement that was
            // shown when the listener was set.
            binding.promotionsText.setOnClickListener(v -> Utilities.openWebsiteInFullBrowser(target, this));
        }
    }

    public void showCircularProgressDialog() {
        // Hides the whole content area, pager and text together, while loading.
        binding.promotionsParentLayout.setVisibility(View.GONE);
        ProgressBarController.progressBarWithBrandColorAsBackground(binding.promotionsProgressbar).setVisibility(View.VISIBLE);
    }

    public void dismissCircularProgressDialog() {
        binding.promotionsParentLayout.setVisibility(View.VISIBLE);
        binding.promotionsProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void refreshScreen() {
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return true;
    }

    @Override
    public void onInternetConnectionChanged(boolean isInternetAvailable) {
        // Called whenever connectivity changes; the banner is shown while offline and hidden again
        // when the connection returns.
        NetworkHelper.showOrHideOfflineBanner(binding.promotionsNetworkOfflineAlert.getRoot(), isInternetAvailable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the screen records another page view.
        FlurryMetricsController.setupPageViewedMetric("View Announcements", null, this);
    }
}
