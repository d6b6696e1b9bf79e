/*
 * Binds an expandable list of news-and-info groups to RecyclerView rows: one header row per group
 * and one data row per item in that group. All six colours are read once, in the constructor, from
 * the list-item and header-section colour schemes. They are then handed to every view holder
 * created, so a later scheme change only reaches adapters built afterwards. The base adapter calls
 * the create methods to inflate view-binding layouts and the bind methods to fill rows. Headers
 * get their group title, and child rows get the item at childIndex of their group.
 */
package com.syterel.com.android.migym.features.newsandinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syterel.com.android.migym.features.newsandinfo.viewholder.ExpandableNewsAndInfoHeaderModel;
import com.syterel.com.android.migym.features.newsandinfo.viewholder.ExpandableNewsAndInfoHeaderViewHolder;
import com.syterel.com.android.migym.features.newsandinfo.viewholder.NewsAndInfoRecyclerViewDataHolder;
import com.syterel.com.android.migym.util.color.schemes.list.HeaderSectionColorScheme;
import com.syterel.com.android.migym.util.color.schemes.list.ListItemColorScheme;
import com.syterel.com.android.migym.util.recyclerview.ExpandableGroup;
import com.syterel.com.android.migym.util.recyclerview.ExpandableRecyclerViewAdapter;
import com.syterel.com.migym.memberme.databinding.NewsAndInfoListChildLayoutBinding;
import com.syterel.com.migym.memberme.databinding.NewsAndInfoListParentLayoutBinding;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewsAndInfoExpandableRecyclerAdapter extends ExpandableRecyclerViewAdapter<ExpandableNewsAndInfoHeaderViewHolder, NewsAndInfoRecyclerViewDataHolder> {
    /**
     * The -1 starting values never reach a view holder, because the constructor overwrites every
     * colour field before any row is created.
     */
    private int accessoryColor = -1;
    /**
     * Held weakly so the adapter does not keep the context alive; get() returns null once the
     * context has been collected.
     */
    private final WeakReference<Context> mContext;
    private final int backgroundColor;
    private final int textColor;
    private int listHeaderBackgroundColor = -1;
    private int listHeaderTextColor = -1;
    private int listHeaderAccessoryColor = -1;

    public NewsAndInfoExpandableRecyclerAdapter(List<? extends ExpandableGroup> groups, Context context) {
        super(groups);
        mContext = new WeakReference<>(context);

        textColor = ListItemColorScheme.getTextColor();
        backgroundColor = ListItemColorScheme.getBackgroundColor();
        accessoryColor = ListItemColorScheme.getAccessoryColor();

        listHeaderBackgroundColor = HeaderSectionColorScheme.getBackgroundColor();
        listHeaderTextColor = HeaderSectionColorScheme.getTextColor();
        listHeaderAccessoryColor = HeaderSectionColorScheme.getAccessoryColor();
    }

    @Override
    public void onBindChildViewHolder(NewsAndInfoRecyclerViewDataHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // This assumes every group is an ExpandableNewsAndInfoHeaderModel and every item a
        // NewsAndInfoCategory; any other type throws ClassCastException.
        holder.setupNewsAndInfoListRow(((ExpandableNewsAndInfoHeaderModel)group).getItems().get(childIndex));
    }

    @Override
    public void onBindGroupViewHolder(ExpandableNewsAndInfoHeaderViewHolder holder, int flatPosition, ExpandableGroup group) {
        // Only groups of the news-and-info header model get a title, so a recycled holder bound to
        // any other group keeps the text it showed before.
        holder.setHeaderText(group);
    }

    @Override
    public NewsAndInfoRecyclerViewDataHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters, but attachToParent is false because
        // RecyclerView attaches the returned view itself.
        NewsAndInfoListChildLayoutBinding binding = NewsAndInfoListChildLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Passes whatever the weak reference holds right now, which can be null if the context is
        // gone.
        return new NewsAndInfoRecyclerViewDataHolder(binding, textColor, backgroundColor, mContext.get(), accessoryColor);
    }

    @Override
    public ExpandableNewsAndInfoHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        NewsAndInfoListParentLayoutBinding binding = NewsAndInfoListParentLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ExpandableNewsAndInfoHeaderViewHolder(binding, listHeaderBackgroundColor, listHeaderTextColor, listHeaderAccessoryColor);
    }
}
