/*
 * Adds nothing to ExpandableGroup but fixes its child type to NewsAndInfoCategory, so one
 * category's title and its page rows travel to the expandable list as one group.
 */
package com.syterel.com.android.migym.features.newsandinfo.viewholder;

import com.syterel.com.android.migym.data.room.entity.NewsAndInfoCategory;
import com.syterel.com.android.migym.util.recyclerview.ExpandableGroup;

import java.util.List;

/**
 * One News & Info category as an expandable group: the category name is the header title and the
 * category's pages are the child rows.
 */
public class ExpandableNewsAndInfoHeaderModel extends ExpandableGroup<NewsAndInfoCategory> {

    public ExpandableNewsAndInfoHeaderModel(String title, List<NewsAndInfoCategory> items) {
        super(title, items);
    }
}
