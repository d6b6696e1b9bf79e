/*
 * Lists a gym's news and info as expandable category headers with their pages, and can open one
 * page in a web dialog. onCreate shows the spinner and asks NewsAndInfoCategoriesService for
 * categories. Its handler re-reads the repository and, when anything is stored, asks
 * NewsAndinfoPagesService for pages, whose handler re-reads it again. Both chains end in
 * showLoadedNews, which hides the spinner, groups the entries for the adapter or shows a
 * placeholder, and consumes any page id left in GymConstants.pageId. The handlers and
 * showLoadedNews share the entry list field, which holds categories and pages mixed together.
 */
package com.syterel.com.android.migym.features.newsandinfo.activities;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.NewsAndInfoCategory;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.newsandinfo.adapter.NewsAndInfoExpandableRecyclerAdapter;
import com.syterel.com.android.migym.features.newsandinfo.service.NewsAndInfoCategoriesService;
import com.syterel.com.android.migym.features.newsandinfo.service.NewsAndinfoPagesService;
import com.syterel.com.android.migym.features.newsandinfo.viewholder.ExpandableNewsAndInfoHeaderModel;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.util.alertdialog.AlertDialogController;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.network.CheckConnectivity;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.android.migym.util.recyclerview.RecyclerviewUtil;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityNewsBinding;
import com.syterel.com.migym.memberme.databinding.DialogNewsWebviewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NewsActivity extends BaseSherlockActivity implements InternetConnectionListener {

    /**
     * Extra keys read by NewsDetailActivity for the page name, content and start date.
     */
    public static final String INTENT_NEWS_INFO_NAME = "NewsAndInfoName";
    /**
     * Despite its string value, this key carries the page's HTML content, and NewsDetailActivity
     * reads it into its content field, not as a title.
     */
    public static final String INTENT_NEWS_INFO_CONTENT = "NewsAndInfoTitle";
    public static final String INTENT_NEWS_INFO_START_DATE = "NewsAndInfoStartDate";
    /**
     * Boolean extra that NewsDetailActivity's back key sets; this screen forwards it to both
     * service requests.
     */
    public static final String INTENT_FROM_NEWS_DETAIL_PAGE = "intent_from_news_detail_page";
    private RecyclerView newsRecyclerView;
    private ProgressBar progressBar;
    /**
     * Repository entries for the selected gym, categories and pages in one list, told apart by
     * isCategory(). Each repository read replaces the list rather than merging into it.
     */
    List<NewsAndInfoCategory> allNewsDataIncludingPages = new ArrayList<>();
    /**
     * After setDataToRecyclerview it holds only category entries; the categories handler first
     * fills it with every entry just to test for emptiness.
     */
    List<NewsAndInfoCategory> categoryList = new ArrayList<>();
    /**
     * Page to open once loading ends, copied from GymConstants.pageId; zero means none.
     */
    int pageId;
    /**
     * Header models for the adapter, one per category, in repository order.
     */
    final List<ExpandableNewsAndInfoHeaderModel> expandableHeaderList = new ArrayList<>();
    private ActivityNewsBinding binding;
    /**
     * Stays false unless the starting intent carries the from-detail extra.
     */
    private boolean isFromNewsDetailPage = false;
    private InternetConnectionChecker internetConnectionChecker;

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return true;
    }

    @Override
    public void refreshScreen() {

    }

    /**
     * Second step. On any non-null result it re-reads the repository. The finally block always
     * calls showLoadedNews, so the spinner is dismissed even when the read throws. A null result
     * keeps the list loaded by the categories step.
     */
    private class NewsAndInfoPagesHandler implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            if (!isFinishing()) {
                try {
                    if (data != null) {
                        allNewsDataIncludingPages = MiGymRepository.getInstance(NewsActivity.this)
                                .getAllNewsAndInfoCategoriesData(selectedGym.getId());
                    }
                } catch (Exception exception) {
                    FirebaseController.recordException(exception);
                } finally {
                    showLoadedNews();
                }
            }
        }
    }

    /**
     * First step. Pages are requested only when at least one entry exists. Null data, an empty
     * result and exceptions all go to showLoadedNews, so every path hides the spinner.
     */
    private class NewsAndInfoCategoriesHandler implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            if (!isFinishing()) {
                try {
                    if (data != null) {
                        allNewsDataIncludingPages = MiGymRepository.getInstance(NewsActivity.this)
                                .getAllNewsAndInfoCategoriesData(selectedGym.getId());
                        categoryList = new ArrayList<>();
                        categoryList.addAll(allNewsDataIncludingPages);
                        if (categoryList != null && !categoryList.isEmpty()) {
                            getNewsAndInfoPagesFromAPI();
                        } else {
                            showLoadedNews();
                        }
                    } else {
                        showLoadedNews();
                    }
                } catch (Exception exception) {
                    FirebaseController.recordException(exception);
                    showLoadedNews();
                }
            }
        }
    }

    /**
     * Requests the news & info pages from the API. The result is handled by
     * NewsAndInfoPagesHandler, which then displays the data.
     */
    private void getNewsAndInfoPagesFromAPI() {

        // A new service is built per request, and its observers are cleared before the handler is
        // added, so that handler is the only receiver of the result.
        NewsAndinfoPagesService serviceNewsAndInfo = new NewsAndinfoPagesService(NewsActivity.this);
        if (serviceNewsAndInfo.countObservers() > 0) serviceNewsAndInfo.deleteObservers();
        NewsAndInfoPagesHandler newsAndInfoPagesHandler = new NewsAndInfoPagesHandler();
        serviceNewsAndInfo.addObserver(newsAndInfoPagesHandler);
        // The gym id sent here comes from preferences, while both handlers read the repository
        // with selectedGym's id.
        serviceNewsAndInfo.getNewsInfoPages(Preferences.getSelectedGymIDFromPreference(NewsActivity.this), isFromNewsDetailPage);
    }

    /**
     * Shows the progress bar and requests the news & info categories from the API. The result is
     * handled by NewsAndInfoCategoriesHandler.
     */
    private void getNewsAndInfocategoriesFromAPI() {

        // Hidden in showLoadedNews, which every handler path reaches.
        showCircularProgressDialog();
        NewsAndInfoCategoriesService service = new NewsAndInfoCategoriesService(NewsActivity.this);
        if (service.countObservers() > 0) service.deleteObservers();
        NewsAndInfoCategoriesHandler newsAndInfoCategoriesHandler = new NewsAndInfoCategoriesHandler();
        service.addObserver(newsAndInfoCategoriesHandler);
        service.getNewsAndInfoCategories(Preferences.getSelectedGymIDFromPreference(NewsActivity.this), isFromNewsDetailPage);
    }

    /**
     * Displays the loaded news data, or a placeholder if there is none, and opens the
     * requested page if a page id was set.
     */
    private void showLoadedNews() {
        dismissCircularProgressDialog();
        // The pending id is copied and then reset to 0 so the page opens only once: with pageId
        // 42, this load opens page 42's dialog, and a later load sees 0 and opens nothing.
        pageId = GymConstants.pageId;
        GymConstants.pageId=0;
        // A null or empty list takes the placeholder branch instead of the adapter.
        if (allNewsDataIncludingPages != null && !allNewsDataIncludingPages.isEmpty()) {
            setDataToRecyclerview(allNewsDataIncludingPages);
        } else {
            newsRecyclerView.setVisibility(View.GONE);
            binding.placeholderFrame.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
            binding.placeholderFrame.setVisibility(View.VISIBLE);
            binding.textviewPlaceholder.setVisibility(View.VISIBLE);
            binding.textviewPlaceholder.setTextColor(GymConfig.getInstance().getThemeTextColor());
            binding.textviewPlaceholder.setText(getResources().getString(R.string.no_news_available));
        }

        // Runs after the list or placeholder is set; with an empty list the search below finds
        // nothing.
        if (pageId != 0) {
           callWebview();
        }
    }

    private void callWebview() {
        // Linear scan over every entry. Null entries and id 0 are skipped, so an id of 0 never
        // matches. Each entry whose id equals pageId opens its own dialog, and category entries
        // are checked too, since both kinds share this list.
        for (int i = 0; i <  allNewsDataIncludingPages.size(); i++) {
            if (allNewsDataIncludingPages.get(i) != null
                    && allNewsDataIncludingPages.get(i).getId() != 0) {

                if (allNewsDataIncludingPages.get(i).getId() == pageId) {
                    showWebViewDialog(allNewsDataIncludingPages.get(i).getContent());
                }
            }
        }
    }

    /**
     * Displays the given news page content in a webview dialog.
     */
    private void showWebViewDialog(String newsinfoContent) {
        // Offline, only an alert is shown and the content is not loaded.
        if (new CheckConnectivity().checkNow(this)) {
            DialogNewsWebviewBinding dialogNewsWebviewBinding = DialogNewsWebviewBinding.inflate(getLayoutInflater());
            final Dialog dialog = new Dialog(NewsActivity.this);
            // Must come before setContentView, because Android requires window features to be
            // requested before content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogNewsWebviewBinding.getRoot());
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            dialogNewsWebviewBinding.webview.getSettings().setJavaScriptEnabled(true); // enable javascript
            // Loaded as markup, not as a data URL, so a '#' or '%' in the page stays text.
            dialogNewsWebviewBinding.webview.loadDataWithBaseURL(null, newsinfoContent, "text/html", "UTF-8", null);

            // Both overloads load the tapped URL into the same WebView and return true, so links
            // open inside the dialog. The String overload serves devices below API 24, and the
            // request overload serves API 24 and up.
            dialogNewsWebviewBinding.webview.setWebViewClient(new WebViewClient() {
                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
            });

            // The close icon cancels the dialog; setCancelable(true) lets the back key and outside
            // taps cancel it as well.
            dialogNewsWebviewBinding.ivClose.setOnClickListener(v -> dialog.cancel());
            dialog.setCancelable(true);
            // A dialog shown on a finishing activity can fail to attach to its window, so it is
            // dropped in that case.
            if (!isFinishing())
                dialog.show();
        } else {
            AlertDialogController alertDialogController = new AlertDialogController(NewsActivity.this);
            // Empty title; the alert has only the offline message and an OK button.
            alertDialogController.showAlertDialog("", getResources().getString(R.string.
                            alert_text_unavailable_while_offline),
                    getResources().getString(R.string.ok));
        }
    }

    @Override
    public void activityInitialization() {
        // binding is assigned only here, and onCreate reads it right after init(this), so this
        // method must have run by then.
        binding = ActivityNewsBinding.inflate(getLayoutInflater());
        LinearLayout contentView = binding.getRoot();
        newsRecyclerView = RecyclerviewUtil.initializeRecyclerView(binding.newsRecyclerView, this, true);
        binding.totalLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        // The screen's layout is inserted as the drawer layout's first child.
        mDrawerLayout.addView(contentView, 0);
    }

    public void showCircularProgressDialog() {
        // The whole content is hidden while loading; dismissCircularProgressDialog makes it
        // visible again.
        binding.newsParentLayout.setVisibility(View.GONE);
        // The styled bar is kept so the dismiss method can hide it; until this runs the field is
        // null, which the dismiss method checks for.
        progressBar = ProgressBarController.progressBarWithBrandColorAsBackground(
                binding.newsinfoProgressbar);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void dismissCircularProgressDialog() {
        binding.newsParentLayout.setVisibility(View.VISIBLE);
        if (progressBar != null && progressBar.isShown())
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(this);
        GymManager.currentOpenActivity = this.getClass().getName();
        createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, getResources().getString(R.string.slider_news_title), NewsActivity.this);
        if(getIntent() != null) {
            // Read before the fetch below, which passes it to both services.
            isFromNewsDetailPage = getIntent().getBooleanExtra(INTENT_FROM_NEWS_DETAIL_PAGE, false);
        }

        getNewsAndInfocategoriesFromAPI();
        PushNotificationUtil.redirectToNotificationsPageIfAny(this);
        // The checker is kept so onDestroy can unregister it.
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(NewsActivity.this,
                binding.activityNewsNetworkOfflineAlert.getRoot());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkHelper.removeInternetConnectionListener(NewsActivity.this, internetConnectionChecker);
    }

    @Override
    public void onInternetConnectionChanged(boolean isInternetAvailable) {
        // Shows the offline banner when the connection is lost and hides it when it returns.
        NetworkHelper.showOrHideOfflineBanner(binding.activityNewsNetworkOfflineAlert.getRoot(),
                isInternetAvailable);
    }

    private void setDataToRecyclerview(List<NewsAndInfoCategory> allNewsData) {

        int categoryId = 0, pageCategoryId = 0;
        String headerTitle = "";

        // The first loop keeps the entries flagged as categories. The second collects, for each
        // category, the pages whose categoryId equals that category's id. For example, categories
        // 5 and 8 with pages in 5, 8 and 9 give two headers with one page each, and the page in
        // category 9 appears under neither. Work grows as categories times entries.
        if (categoryList != null && allNewsData != null) {
            categoryList = new ArrayList<>();
            for (int i = 0; i < allNewsData.size(); i++) {
                if (allNewsData.get(i).isCategory()){
                    categoryList.add(allNewsData.get(i));
                }
            }

            for (int i = 0; i < categoryList.size(); i++) {
                List<NewsAndInfoCategory> listOfPages = new ArrayList<>();

                for (int j = 0; j < allNewsData.size(); j++) {
                    if (!allNewsData.get(j).isCategory()) {
                        categoryId = categoryList.get(i).getId();
                        pageCategoryId = allNewsData.get(j).getCategoryId();
                        if (categoryId == pageCategoryId){
                            listOfPages.add(allNewsData.get(j));
                        }
                    }
                }

                // The header shows the category's name, and its children keep the order in which
                // their pages appear in the full list.
                headerTitle = categoryList.get(i).getName();
                expandableHeaderList.add(new ExpandableNewsAndInfoHeaderModel(headerTitle, listOfPages));
            }
        }

        // Hides the list but does not show the placeholder. The placeholder appears only in
        // showLoadedNews, when nothing was loaded.
        if (expandableHeaderList != null && !expandableHeaderList.isEmpty()) {
            newsRecyclerView.setVisibility(View.VISIBLE);
            NewsAndInfoExpandableRecyclerAdapter adapter = new NewsAndInfoExpandableRecyclerAdapter(expandableHeaderList, this);
            newsRecyclerView.setAdapter(adapter);
        } else {
            newsRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged on every start, so coming back to this screen from the background counts as
        // another view.
        FlurryMetricsController.setupPageViewedMetric("View News & Info", null, this);
    }
}
