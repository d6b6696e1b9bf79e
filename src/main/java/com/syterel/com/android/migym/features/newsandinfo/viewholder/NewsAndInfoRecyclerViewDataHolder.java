/*
 * Colors and the arrow are applied once in the constructor, since they are the same for every
 * page. setupNewsAndInfoListRow runs on each bind to set the label and the tap target. A tap puts
 * the page's name, content and start date under NewsActivity's keys and starts NewsDetailActivity,
 * with a slide transition when the context is an Activity.
 */
package com.syterel.com.android.migym.features.newsandinfo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.data.room.entity.NewsAndInfoCategory;
import com.syterel.com.android.migym.features.newsandinfo.activities.NewsActivity;
import com.syterel.com.android.migym.features.newsandinfo.activities.NewsDetailActivity;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.NewsAndInfoListChildLayoutBinding;

/**
 * Row of one News & Info page under its category. A tap opens the page in NewsDetailActivity,
 * which reads the page's name, content and start date from the NewsActivity extras.
 */
public class NewsAndInfoRecyclerViewDataHolder extends RecyclerView.ViewHolder {
    private final NewsAndInfoListChildLayoutBinding binding;
    /**
     * May be any Context; only an Activity gets the custom transition.
     */
    private final Context context;

    public NewsAndInfoRecyclerViewDataHolder(NewsAndInfoListChildLayoutBinding newsAndInfoListChildLayoutBinding, int textColor, int backgroundColor, Context context, int accessoryColor) {
        super(newsAndInfoListChildLayoutBinding.getRoot());
        this.binding = newsAndInfoListChildLayoutBinding;
        this.context = context;
        // Set once here because a recycled holder keeps the same colors for every page it shows.
        this.binding.mainLayoutview.setBackgroundColor(backgroundColor);
        this.binding.listItemSingleLabel.setTextColor(textColor);
        // The left caret turned half way round points right, to the page it opens.
        this.binding.listItemRightArrow.setImageResource(R.drawable.generic_carret_left);
        // Half a turn about its centre.
        this.binding.listItemRightArrow.setRotation(180.0f);
        this.binding.listItemRightArrow.setColorFilter(accessoryColor);
    }

    /**
     * Shows the page name; the listener is set on every bind so a recycled row opens its current
     * page.
     */
    public void setupNewsAndInfoListRow(NewsAndInfoCategory page) {
        this.binding.listItemSingleLabel.setText(page.getName());
        this.binding.mainLayoutview.setOnClickListener(v -> openNewsDetailPage(page));
    }

    private void openNewsDetailPage(NewsAndInfoCategory page) {
        // The adapter holds its context weakly, so it can be gone by the time of the tap.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(NewsActivity.INTENT_NEWS_INFO_NAME, page.getName());
        intent.putExtra(NewsActivity.INTENT_NEWS_INFO_CONTENT, page.getContent());
        intent.putExtra(NewsActivity.INTENT_NEWS_INFO_START_DATE, page.getStartDate());
        context.startActivity(intent);
        // Any other context opens the page with the default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }
}
