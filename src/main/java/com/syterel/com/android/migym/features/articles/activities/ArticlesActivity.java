/*
 * Shows a list of articles, optionally limited to the article IDs passed in the launching intent.
 * onCreate reads the intent extras, shows a progress view and starts GetArticlesService with an
 * observer. When the observer gets non-null data, it turns the ID string into integers and loads
 * matching articles from the repository. Exactly one article opens the detail page at once;
 * otherwise the list, or a placeholder when it is empty, is shown. A connectivity listener toggles
 * an offline banner and is removed in onDestroy.
 */
package com.syterel.com.android.migym.features.articles.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Article;
import com.syterel.com.android.migym.features.articles.adapter.ArticleListRecyclerAdapter;
import com.syterel.com.android.migym.features.articles.service.GetArticlesService;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.recyclerview.RecyclerviewUtil;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityArticlesBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * ArticlesActivity is used to show list all articles
 */
public class ArticlesActivity extends BaseSherlockActivity implements ArticleListRecyclerAdapter.ArticleListListener, InternetConnectionListener
{

    public static final String HAVE_ONLY_ONE_ARTICLE="have_only_one_article";
    public static final String INTENT_FROM_ARTICLES_DETAIL_PAGE="intent_from_articles_detail_page";
    public static final String ARTICLE_IDS_LIST="ARTICLE_IDS_LIST";
    public static final String SELECTED_ARTICLE_ID="SELECTED_ARTICLE_ID";
    
    private ActivityArticlesBinding binding;
    List<Article> articleList=new ArrayList<>();
    private boolean isFromArticleDetailPage=false;
    /**
     * Starts empty, meaning no ID filter; the same string goes unchanged to the service and to the
     * detail page.
     */
    private String articlesIdListString="";
    private InternetConnectionChecker internetConnectionChecker;
    ArticleListRecyclerAdapter adapter;
    RecyclerView mainList;

    @Override
    public void activityInitialization()
    {
        binding = ActivityArticlesBinding.inflate(getLayoutInflater());
        LinearLayout rootView = binding.getRoot();

        mainList = RecyclerviewUtil.initializeRecyclerView(binding.articlesRecyclerView,this,true);
        binding.articlesActivityMainLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        // Inserts the inflated layout at index 0 of the drawer layout, ahead of its existing
        // children.
        mDrawerLayout.addView(rootView,0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // binding is read right after this call, so this relies on activityInitialization having
        // run by then.
        super.init(this);
        GymManager.currentOpenActivity = this.getClass().getName();
        createToolbarWithSingleTitle(binding.toolbarView.appbarLayout,getResources().getString(R.string.slider_articles_title),this);

        if (getIntent().getExtras() != null)
        {
            // getStringExtra returns null when extras exist but this key is absent, replacing the
            // empty default; the handler checks for null before parsing.
            articlesIdListString = getIntent().getStringExtra(ARTICLE_IDS_LIST);
            isFromArticleDetailPage=getIntent().getBooleanExtra(INTENT_FROM_ARTICLES_DETAIL_PAGE,false);
        }

        getArticlesFromAPI();
        PushNotificationUtil.redirectToNotificationsPageIfAny(this);
        internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(this,binding.articlesActivityNetworkOfflineAlert.getRoot());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        NetworkHelper.removeInternetConnectionListener(this,internetConnectionChecker);
    }

    private void getArticlesFromAPI()
    {
        showCircularProgressDialog();
        GetArticlesService service = new GetArticlesService(this);

        // Clears any observers so that only this activity's handler receives the result.
        if(service.countObservers() >0)
        {
            service.deleteObservers();
        }
        service.addObserver(new ArticleDetailsAPIHandler());
        service.getArticles(articlesIdListString, isFromArticleDetailPage);
    }

    private class ArticleDetailsAPIHandler implements Observer
    {

        @Override
        public void update(Observable observable, Object data)
        {
            // Drops results that arrive once the activity is finishing, so no navigation or view
            // changes happen on a closing screen.
            if (isFinishing())
            {
                return;
            }

            if (data != null)
            {
                try
                {
                    List<Integer> articleIds=new ArrayList<>();
                    if(articlesIdListString != null && !articlesIdListString.isEmpty())
                    {
                        // Each "&" is removed, then the string is split on
                        // GymConstants.PAGE_ID_STRING; a string starting with the separator yields
                        // an empty first piece, which the isEmpty check skips. A non-numeric piece
                        // makes parseInt throw, which the catch below handles.
                        String articleIdsString=articlesIdListString.replace("&","");
                        String[] posts= articleIdsString.split(GymConstants.PAGE_ID_STRING);
                        for(String post: posts)
                        {
                            if(!post.isEmpty())
                            {
                                articleIds.add(Integer.parseInt(post));
                            }
                        }
                    }
                    MiGymRepository miGymRepository=MiGymRepository.getInstance(ArticlesActivity.this);
                    List<Article> articles=miGymRepository.getAllArticleData(articleIds);
                    // The field is replaced only after the repository call returns, so a failure
                    // before this point leaves the previous list in place.
                    articleList=new ArrayList<>();
                    articleList.addAll(articles);
                    int articlesCount=articleList.size();
                    // One article skips the list and opens its detail page with haveOnlyOneArticle
                    // set to true; this activity is not finished, so it stays underneath. Zero
                    // articles goes to showArticleList, which shows the placeholder.
                    if(articlesCount==1)
                    {
                        openArticleDetailsPage(articleList.get(0),true);
                    }
                    else
                    {
                        showArticleList();
                    }
                }
                catch (Exception e)
                {
                    FirebaseController.recordException(e);
                    showArticleList();
                }
            }
        }
    }

    public void showCircularProgressDialog()
    {
        binding.articlesParentLayout.setVisibility(View.GONE);
        binding.articlesProgressbar.setVisibility(View.VISIBLE);
    }


    public void dismissCircularProgressDialog()
    {
        binding.articlesParentLayout.setVisibility(View.VISIBLE);
        binding.articlesProgressbar.setVisibility(View.GONE);
    }

    private void showArticleList() {
        dismissCircularProgressDialog();
        // Empty or null data hides the recycler view and shows the placeholder text in the theme
        // colors.
        if (articleList == null || articleList.isEmpty()) {
            binding.articlesRecyclerView.setVisibility(View.GONE);
            binding.articlesPlaceholderFrame.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
            binding.articlesPlaceholderFrame.setVisibility(View.VISIBLE);
            binding.articlesTextviewPlaceholder.setVisibility(View.VISIBLE);
            binding.articlesTextviewPlaceholder.setTextColor(GymConfig.getInstance().getThemeTextColor());
            binding.articlesTextviewPlaceholder.setText(getResources().getString(R.string.no_articles_available));
        } else {
            // A fresh adapter is built from the current list each time instead of updating an
            // existing one.
            adapter = new ArticleListRecyclerAdapter(this, articleList, this);
            mainList.setAdapter(adapter);
        }
    }

    private void openArticleDetailsPage(Article article,boolean haveOnlyOneArticle)
    {
        Intent intent=new Intent(this,ArticlesDetailActivity.class);
        intent.putExtra(HAVE_ONLY_ONE_ARTICLE,haveOnlyOneArticle);
        intent.putExtra(ARTICLE_IDS_LIST,articlesIdListString);
        // The detail page gets the chosen article's id along with the same ID string this activity
        // received.
        intent.putExtra(SELECTED_ARTICLE_ID,article.getId());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    public void onArticleListClicked(boolean actionFromImage, Article article, int clickedPosition)
    {
        // Opening from a list tap always marks the detail page as not having only one article,
        // unlike the automatic single-article path.
        openArticleDetailsPage(article,false);
    }

    @Override
    public void refreshScreen()
    {
    }

    @Override
    protected boolean shouldGoHomeOnBackPress()
    {
        return true;
    }

    @Override
    public void onInternetConnectionChanged(boolean connected)
    {
        // Shows the offline banner when connectivity is lost and hides it when connectivity
        // returns, using the same view passed when the listener was set up.
        NetworkHelper.showOrHideOfflineBanner(binding.articlesActivityNetworkOfflineAlert.getRoot(),connected);
    }
}
