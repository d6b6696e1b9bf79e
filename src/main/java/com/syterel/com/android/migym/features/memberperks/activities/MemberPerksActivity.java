/*
 * Member-perks screen. activityInitialization builds the layout and starts loading the page in a
 * WebView, and onCreate adds the toolbar and an offline banner. The inner WebViewClient keeps
 * navigation inside the view and shows a progress bar for each page load. The internet listener
 * added in onCreate is removed in onDestroy.
 */
package com.syterel.com.android.migym.features.memberperks.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityMemberPerksBinding;

/**
 * Shows the member-perks page (GymConstants.MEMBER_PERKS_URL) in a WebView. Links open in the same
 * WebView, and a progress bar shows while a page loads.
 */
public class MemberPerksActivity extends BaseSherlockActivity implements InternetConnectionListener {

    private ActivityMemberPerksBinding binding;
    private InternetConnectionChecker internetConnectionChecker;

    @Override
    public void activityInitialization() {
        binding = ActivityMemberPerksBinding.inflate(getLayoutInflater());
        // Index 0 puts the content first among the drawer layout's children, beneath the drawer.
        mDrawerLayout.addView(binding.getRoot(), 0);

        WebView webView = binding.memberPerksWebview;
        webView.setWebViewClient(new MemberPerksWebViewClient());
        // JavaScript is turned on for the page. Overview mode with a wide viewport scales the page
        // to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(GymConstants.MEMBER_PERKS_URL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lines below use binding, so activityInitialization must have run by this point.
        super.init(this);

        GymManager.currentOpenActivity = this.getClass().getName();
        createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, getResources().getString(R.string.nav_title_member_perks), this);
        PushNotificationUtil.redirectToNotificationsPageIfAny(this);
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this, binding.memberPerksPageNetworkOfflineAlert.getRoot());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate.
        NetworkHelper.removeInternetConnectionListener(this, internetConnectionChecker);
    }

    @Override
    public void onInternetConnectionChanged(boolean isConnected) {
        NetworkHelper.showOrHideOfflineBanner(binding.memberPerksPageNetworkOfflineAlert.getRoot(), isConnected);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to this screen counts as another page view.
        FlurryMetricsController.setupPageViewedMetric("View Member Perks", null, this);
    }

    @Override
    public void refreshScreen() {

    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return true;
    }

    private class MemberPerksWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The link is loaded into this same view, and returning true stops the WebView from
            // also handling it.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page load, including followed links, shows the bar again; onPageFinished hides
            // it.
            binding.memberPerksProgressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            binding.memberPerksProgressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }
}
