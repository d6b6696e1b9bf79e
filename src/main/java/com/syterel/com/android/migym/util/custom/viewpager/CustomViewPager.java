/*
 * A ViewPager subclass that adds no behavior; its two constructors let it be created in code or
 * inflated from a layout with attributes.
 */
package com.syterel.com.android.migym.util.custom.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The image gallery pager of the home screen image tile (tile_migym_home_screen_image), paged by
 * ViewPagerAdapter.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
