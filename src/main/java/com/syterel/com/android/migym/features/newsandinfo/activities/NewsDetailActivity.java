/*
 * Renders one news page as styled text. onCreate reads the extras, builds the toolbar, starts the
 * offline banner listener and then calls setContentsToAllViews, after activityInitialization has
 * themed the views with the gym's colours and sizes. The HTML is parsed into spans, and each image
 * gets a placeholder drawable at once while a LoadImageWithinTextView task receives that drawable,
 * the content view and the divider's width. Links in the text respond to taps, and the offline
 * banner follows connectivity until onDestroy unregisters it.
 */
package com.syterel.com.android.migym.features.newsandinfo.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.android.migym.util.image.LoadImageWithinTextView;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityNewsDetailsBinding;

/**
 * Shows one news page: its name, formatted start date and HTML content, all taken from intent
 * extras. The back key returns to NewsActivity.
 */
public class NewsDetailActivity extends BaseSherlockActivity implements InternetConnectionListener {

    /**
     * These stay null when the intent has no extras; null content yields blank text, and the name
     * becomes the toolbar title.
     */
    private String selectedNewsName, selectedNewsStartDate, selectedNewsContent;
    private ActivityNewsDetailsBinding binding;
    private InternetConnectionChecker internetConnectionChecker;

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return false;
    }

    @Override
    public void refreshScreen() {

    }

    private void setContentsToAllViews() {
        String date = DateTimeUtil.formattedDateForNewsDetailPage(selectedNewsStartDate);
        binding.newsdetailsDateTextview.setText(date);
        binding.newsdetailsHeaderTextview.setText(selectedNewsName);

        Spanned htmlAsSpanned;

        // Null content becomes an empty span, so fromHtml never receives null.
        if (selectedNewsContent == null) {
            htmlAsSpanned = new SpannableString("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlAsSpanned = Html.fromHtml(
                    selectedNewsContent,
                    Html.FROM_HTML_MODE_LEGACY,
                    source -> {
                        // Image getter, called for each image in the HTML. It returns a level-list
                        // drawable whose level 0 is the stroke placeholder, sized to that
                        // placeholder's intrinsic size so the text can lay out now. The same
                        // drawable object is handed to LoadImageWithinTextView together with the
                        // content view and the divider's width.
                        LevelListDrawable d = new LevelListDrawable();
                        Drawable empty = Utilities.getDrawable(this, R.drawable.generic_textview_bg_with_white_stroke);
                        d.addLevel(0, 0, empty);
                        d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

                        new LoadImageWithinTextView(this, source,
                                d, binding.newsdetailsContentTextview, binding.verticalLine.getWidth()).execute();
                        return d;
                    },
                    null);
        } else {
            // Overload for devices below API 24; its image getter matches the one above, so any
            // change to one must be made to both.
            htmlAsSpanned = Html.fromHtml(
                    selectedNewsContent,
                    source -> {
                        LevelListDrawable d = new LevelListDrawable();
                        Drawable empty = Utilities.getDrawable(this, R.drawable.generic_textview_bg_with_white_stroke);
                        d.addLevel(0, 0, empty);
                        d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

                        new LoadImageWithinTextView(this, source,
                                d, binding.newsdetailsContentTextview, binding.verticalLine.getWidth()).execute();
                        return d;
                    },
                    null);
        }

        binding.newsdetailsContentTextview.setText(htmlAsSpanned);
        // LinkMovementMethod makes the URL spans in the content respond to taps.
        binding.newsdetailsContentTextview.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void activityInitialization() {
        binding = ActivityNewsDetailsBinding.inflate(getLayoutInflater());
        LinearLayout contentView = binding.getRoot();
        // Colours and text sizes are set here, before onCreate fills in the text.
        binding.newsdetailsTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());

        int textColor = GymConfig.getInstance().getThemeTextColor();

        binding.verticalLine.setBackgroundColor(textColor);

        binding.newsdetailsDateTextview.setTextColor(textColor);
        // Sizes are in sp so they follow the user's font scale: 16 for the date and the content,
        // 20 for the heading.
        binding.newsdetailsDateTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.newsdetailsHeaderTextview.setTextColor(textColor);
        binding.newsdetailsHeaderTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        binding.newsdetailsContentTextview.setTextColor(textColor);
        binding.newsdetailsContentTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mDrawerLayout.addView(contentView, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(this);
        GymManager.currentOpenActivity = this.getClass().getName();

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            selectedNewsName = extras.getString(NewsActivity.INTENT_NEWS_INFO_NAME);
            selectedNewsContent = extras.getString(NewsActivity.INTENT_NEWS_INFO_CONTENT);
            selectedNewsStartDate = extras.getString(NewsActivity.INTENT_NEWS_INFO_START_DATE);
        }
        // Built after the extras are read so the title is the page name; the title is null if no
        // extras arrived.
        ToolbarController.createToolbarWithTitleAndBackButton(binding.toolbarView.appbarLayout,
                selectedNewsName, null, NewsDetailActivity.this, true);
        PushNotificationUtil.redirectToNotificationsPageIfAny(this);
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(NewsDetailActivity.this,
                binding.newsDetailsPageNetworkOfflineAlert.getRoot());

        // Called last, once the binding and the extras are ready.
        setContentsToAllViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the checker that onCreate stored.
        NetworkHelper.removeInternetConnectionListener(NewsDetailActivity.this, internetConnectionChecker);
    }

    @Override
    public void onInternetConnectionChanged(boolean isInternetAvailable) {
        NetworkHelper.showOrHideOfflineBanner(binding.newsDetailsPageNetworkOfflineAlert.getRoot(),
                isInternetAvailable);
    }

    /**
     * The back key reopens NewsActivity with the from-detail flag and finishes this screen; the
     * list below is closed with it, so lists do not pile up. Returning true stops default key
     * handling. Other keys go to the base handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        Intent newsPageIntent = new Intent(NewsDetailActivity.this, NewsActivity.class);
        // CLEAR_TOP removes any screens above an existing NewsActivity in the task instead of
        // stacking a new list on top.
        newsPageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NewsActivity forwards this flag to both of its service requests.
        newsPageIntent.putExtra(NewsActivity.INTENT_FROM_NEWS_DETAIL_PAGE, true);
        startActivity(newsPageIntent);
        finish();
        // Sets the slide-right animation for this exit, right after finish().
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        return true;
    }
}
