package com.syterel.com.android.migym.features.articles.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.room.entity.Article;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ArticleItemBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for displaying a list of articles.
 * This adapter binds article data to the ArticleItem views in the RecyclerView.
 * It handles article list item click events and provides interaction with the user.
 * Users can view the article content by clicking on list items.
 *
 */
public class ArticleListRecyclerAdapter extends RecyclerView.Adapter<ArticleListRecyclerAdapter.MyViewHolder> {
    private final List<Article> objects;
    private final int appTextColor;
    /**
     * Held weakly so the adapter does not keep the Context alive. get() returns null once the
     * Context is collected.
     */
    private final WeakReference<Context> context;
    private final ArticleListListener articleListListener;

    /**
     * The constructor always replaces this with the configured tint.
     */
    private int iconTintColor = Color.WHITE;

    public ArticleListRecyclerAdapter(final Context context, final List<Article> objects,
                                      ArticleListListener articleListListener) {
        // The copy keeps later changes to the caller's list out of the adapter. A null list throws
        // here.
        this.objects = new ArrayList<>(objects);
        this.context = new WeakReference<>(context);
        appTextColor = GymConfig.getInstance().getThemeTextColor();
        this.iconTintColor = GymConfig.getInstance().getIconTintColor();
        this.articleListListener = articleListListener;
    }

    /**
     * Method to get an article from the list at the specified position.
     *
     */
    public Article getItem(final int position) {
        if (objects == null) {
            return null;
        } else {
            // Positions outside 0..size-1 throw IndexOutOfBoundsException.
            return objects.get(position);
        }
    }

    /**
     * Method to get the number of items in the list.
     *
     * @return Returns the number of items in the list.
     */

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Article article = objects.get(position);

        holder.binding.articleTitleText.setTypeface(ResourcesCompat.getFont(context.get(), R.font.migym_bold_font));
        holder.binding.articleTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

        // This replaces, on every bind, the background colour the holder set when it was created.
        holder.binding.articlesMainLayout.setBackgroundColor(MiGymColorUtil.getSecondaryColor());

        // Views are recycled, so the position tags are rewritten on every bind.
        holder.binding.articleDownIcon.setTag(position);
        holder.binding.articleTitleText.setTag(position);
        holder.binding.articleTitleText.setText(article.getTitle());
        holder.binding.articleBlankText.setText("");
        holder.binding.articleBlankText.setVisibility(View.INVISIBLE);
        // Title and icon fire the same callback. It reads getAdapterPosition() at click time, so
        // the value reflects moves since binding and is -1 (NO_POSITION) while the item is being
        // removed.
        holder.binding.articleTitleText.setOnClickListener(v -> articleListListener.onArticleListClicked(true, article, holder.getAdapterPosition()));
        holder.binding.articleDownIcon.setOnClickListener(v -> articleListListener.onArticleListClicked(true, article, holder.getAdapterPosition()));
    }

    /**
     * Method to create a new ViewHolder for the RecyclerView.
     *
     * @param parent   The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return Returns the created ViewHolder.
     */
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ArticleItemBinding itemView = ArticleItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Method to get the item ID for the given position.
     *
     */
    @Override
    public long getItemId(final int position) {
        return 0;
    }

    /**
     * ViewHolder class to hold and bind views for article list items.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ArticleItemBinding binding;

        /**
         * Text colours, icon font and size are set once per holder. They never change between
         * binds, so onBindViewHolder does not repeat them.
         */
        public MyViewHolder(final ArticleItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            itemView.articleTitleText.setTextColor(appTextColor);
            itemView.articleDownIcon.setTextColor(iconTintColor);
            itemView.articleDownIcon.setTypeface(Utilities.getCustomFontAwesome(ArticleListRecyclerAdapter
                    .this.context.get()), Typeface.BOLD);
            itemView.articleDownIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            itemView.articlesMainLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
        }

    }

    /**
     * Interface for handling article list item click events.
     */
    public interface ArticleListListener {
        /**
         * This adapter always passes true for showArticleDetail.
         */
        void onArticleListClicked(final boolean showArticleDetail, final Article article,
                                  final int position);
    }

}
