/*
 * Shows one article in full. onCreate reads the selected article id, the list of article ids and
 * the single-article flag from the intent, loads the article from the repository and closes at
 * once if none is found. It then builds the toolbar title and calls setContentsToAllViews, which
 * fills in the date, the title and the HTML body. That work uses the binding that
 * activityInitialization inflates and adds to the drawer layout. onKeyDown replaces this screen
 * with the home screen or the article list, passing the id list back.
 */
package com.syterel.com.android.migym.features.articles.activities;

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
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Article;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.home.activities.HomeActivity;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.datetime.DateTimeUtil;
import com.syterel.com.android.migym.util.image.LoadImageWithinTextView;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.toolbar.controller.ToolbarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityArticleDetailsBinding;

/**
 * Shows one article's date, title and HTML body. The back key leaves this screen for either the
 * home screen or the article list.
 */
public class ArticlesDetailActivity extends BaseSherlockActivity {
    /**
     * Stays null when the intent has no extras or the repository has no article for the id;
     * onCreate then finishes before any view is filled.
     */
    Article selectedArticle;
    /**
     * Handed back to the article list on back so it can rebuild the same list. getStringExtra
     * returns null when the extra is missing, replacing this empty default.
     */
    String articlesIdList = "";
    /**
     * Chooses where the back key leads: home when true, the article list otherwise.
     */
    boolean haveOnlyOneArticle;
    private ActivityArticleDetailsBinding binding;

    private void setContentsToAllViews() {
        String date = DateTimeUtil.formattedDateForNewsDetailPage(selectedArticle.getStartDate());
        binding.newsdetailsDateTextview.setText(date);
        binding.newsdetailsHeaderTextview.setText(selectedArticle.getTitle());

        // The body is HTML and is parsed below, not shown as plain text.
        String htmlText = selectedArticle.getContent();

        Spanned spannableText;
        // A null body becomes an empty span, so the content view is cleared instead of receiving
        // null.
        if (htmlText == null) {
            spannableText = new SpannableString("");

        } else {
            // From Android N the flag-taking fromHtml overload is used; older versions fall back
            // to the older overload. Both branches use the same image getter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spannableText = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY,
                        source -> {
                            // Each img tag gets a LevelListDrawable holding the placeholder. Its
                            // bounds are set to the placeholder's size so the text can be laid out
                            // before LoadImageWithinTextView, which gets this drawable, the source
                            // and the content view, runs.
                            LevelListDrawable d = new LevelListDrawable();
                            Drawable empty = Utilities.getDrawable(this, R.drawable.generic_placeholder_image_one_width);

                            d.addLevel(0, 0, empty);
                            d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

                            new LoadImageWithinTextView(this, source, d,
                                    binding.newsdetailsContentTextview, 0)
                                    .execute();
                            return d;
                        }, null);

            } else {
                spannableText = Html.fromHtml(htmlText,
                        source -> {
                            // Same placeholder and loader setup as the branch above, for older
                            // Android versions.
                            LevelListDrawable d = new LevelListDrawable();
                            Drawable empty = Utilities.getDrawable(this, R.drawable.generic_placeholder_image_one_width);
                            d.addLevel(0, 0, empty);
                            d.setBounds(0, 0, empty.getIntrinsicWidth(),
                                    empty.getIntrinsicHeight());

                            new LoadImageWithinTextView(this, source, d,
                                    binding.newsdetailsContentTextview, 0).execute();
                            return d;
                        }, null);
            }
        }

        binding.newsdetailsContentTextview.setText(spannableText);
        // Without LinkMovementMethod, links in the parsed HTML would show but not respond to taps.
        binding.newsdetailsContentTextview.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void activityInitialization() {
        binding = ActivityArticleDetailsBinding.inflate(getLayoutInflater());
        LinearLayout layout = binding.getRoot();

        // Index 0 places this screen's layout as the first child of the drawer layout.
        mDrawerLayout.addView(layout, 0);

        binding.newsdetailsTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        // The date, title and body share the theme text colour, but their sizes differ: 16sp, 20sp
        // and 16sp.
        int themeTextColor = GymConfig.getInstance().getThemeTextColor();
        binding.newsdetailsDateTextview.setTextColor(themeTextColor);
        binding.newsdetailsDateTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        binding.newsdetailsHeaderTextview.setTextColor(themeTextColor);
        binding.newsdetailsHeaderTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        binding.newsdetailsContentTextview.setTextColor(themeTextColor);
        binding.newsdetailsContentTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
    }

    /**
     * Called when the activity is starting.
     * This method is invoked when the activity is created, and it performs necessary initialization tasks.
     *
     * @param savedInstanceState The saved instance state, if available.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
        // Records this screen as the currently open activity in the shared GymManager field.
        GymManager.currentOpenActivity = this.getClass().getName();

        if(getIntent().getExtras() != null)
        {
            articlesIdList = getIntent().getStringExtra(ArticlesActivity.ARTICLE_IDS_LIST);
            haveOnlyOneArticle = getIntent().getBooleanExtra(ArticlesActivity.HAVE_ONLY_ONE_ARTICLE, false);
            // A missing id falls back to 0, and the repository lookup decides whether an article
            // exists for it.
            int articleId =  getIntent().getIntExtra(ArticlesActivity.SELECTED_ARTICLE_ID,0);
            selectedArticle = MiGymRepository.getInstance(this).getArticleData(articleId);
        }
        // Finishing and returning here keeps the toolbar and content code from dereferencing a
        // null article.
        if(selectedArticle == null){
            finish();
            return;
        }
        String toolbarTitle;
        // The gym name is added only when the app has more than one gym and the selected gym has a
        // short name. For example, gym "Central" and title "Open Day" give "Central, Open Day".
        if (selectedGym != null && selectedGym.getShortName() != null && !GymConfig.getInstance().isOnlyOneGym()) {
            toolbarTitle = selectedGym.getName() + ", " + selectedArticle.getTitle();
        } else {
            toolbarTitle = selectedArticle.getTitle();
        }

        ToolbarController.createToolbarWithTitleAndBackButton(binding.toolbarView.appbarLayout,
                toolbarTitle,null,this,true);
        // Runs after the toolbar is built and before the content is filled.
        PushNotificationUtil.redirectToNotificationsPageIfAny(this);
        setContentsToAllViews();
    }

    /**
     * Handles the event when a key is pressed.
     * The back key navigates back to the home screen when there is only one article,
     * otherwise to the article list. Other keys go to the base handler.
     *
     * @param keyCode The key code of the pressed key.
     * @param event   The KeyEvent object containing information about the key press.
     * @return true for the back key, which is handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back go to the base handler unchanged.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        Intent intent;
        if(haveOnlyOneArticle) {
            intent = new Intent(this,HomeActivity.class);
        } else {
            intent = new Intent(this,ArticlesActivity.class);
            // The list below this page is closed and rebuilt, so lists do not pile up.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The flag tells the list it was reopened from this page, and the id list lets it show
            // the same articles.
            intent.putExtra(ArticlesActivity.INTENT_FROM_ARTICLES_DETAIL_PAGE,true);
            intent.putExtra(ArticlesActivity.ARTICLE_IDS_LIST,articlesIdList);
        }

        startActivity(intent);
        // This screen is finished after starting the next one, so back does not return here.
        finish();
        // The slide-right animation replaces the default transition for this exit.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        return true;
    }

    @Override
    protected boolean shouldGoHomeOnBackPress() {
        return false;
    }

    @Override
    public void refreshScreen() {

    }


}
